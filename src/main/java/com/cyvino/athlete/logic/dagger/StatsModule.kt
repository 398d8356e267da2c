package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.stats.StatsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class StatsModule {
    /**
     * Adds StatsViewModel to the class-keyed map that DaggerViewModelFactory looks up.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StatsViewModel::class)
    abstract fun bindsStatsViewModel(viewModel: StatsViewModel): ViewModel
}
