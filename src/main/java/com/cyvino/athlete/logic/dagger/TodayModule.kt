package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.today.TodayViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class TodayModule {
    /**
     * Adds TodayViewModel to the class-keyed map that DaggerViewModelFactory looks up.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TodayViewModel::class)
    abstract fun bindsTodayViewModel(viewModel: TodayViewModel): ViewModel
}
