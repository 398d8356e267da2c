/*
 * Registers MainViewModel and AgreementViewModel in the shared class-keyed ViewModel map, which
 * DaggerViewModelFactory resolves.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.MainViewModel
import com.cyvino.athlete.ui.agreement.AgreementViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class MainModule {
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindsMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AgreementViewModel::class)
    abstract fun bindsAgreementViewModel(viewModel: AgreementViewModel): ViewModel
}
