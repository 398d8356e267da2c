/*
 * Binds TodayViewModel into the class-keyed ViewModel map. Without this entry, creating it through
 * DaggerViewModelFactory throws IllegalArgumentException unless another registered class is its
 * subtype.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.today.TodayViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class TodayModule {
    @Binds
    @IntoMap
    @ViewModelKey(TodayViewModel::class)
    abstract fun bindsTodayViewModel(viewModel: TodayViewModel): ViewModel
}
