/*
 * Puts StatsViewModel into the singleton-component ViewModel map, keyed by its class, making it
 * available to DaggerViewModelFactory without a hand-written provider method.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.stats.StatsViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class StatsModule {
    @Binds
    @IntoMap
    @ViewModelKey(StatsViewModel::class)
    abstract fun bindsStatsViewModel(viewModel: StatsViewModel): ViewModel
}
