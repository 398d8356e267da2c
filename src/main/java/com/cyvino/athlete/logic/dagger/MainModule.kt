package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainModule {
    /**
     * Adds MainViewModel to the class-keyed map read by DaggerViewModelFactory.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindsMainViewModel(viewModel: MainViewModel): ViewModel
}
