package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class DaggerViewModelFactoryModule {
    /**
     * Lets injection sites that ask for ViewModelProvider.Factory receive the single
     * DaggerViewModelFactory.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
