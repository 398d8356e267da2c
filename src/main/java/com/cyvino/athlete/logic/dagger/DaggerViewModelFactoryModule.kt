/*
 * Binds DaggerViewModelFactory as the app-wide ViewModelProvider.Factory, so injecting the
 * framework interface yields the singleton map-backed factory.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DaggerViewModelFactoryModule {
    @Binds
    internal abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
