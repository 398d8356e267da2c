/*
 * Adds PlanViewModel to the class-keyed ViewModel multibinding, so DaggerViewModelFactory.create
 * finds it by direct lookup when PlanViewModel is requested.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.plan.PlanViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class PlanModule {
    @Binds
    @IntoMap
    @ViewModelKey(PlanViewModel::class)
    abstract fun bindsPlanViewModel(viewModel: PlanViewModel): ViewModel
}
