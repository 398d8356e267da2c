/*
 * Adds LoginCredentialsViewModel to the multibound ViewModel map under its own class key.
 * DaggerViewModelFactory can then build it whenever that exact class is requested.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.login.credentials.LoginCredentialsViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginCredentialsModule {
    @Binds
    @IntoMap
    @ViewModelKey(LoginCredentialsViewModel::class)
    abstract fun bindsLoginEmailViewModel(viewModel: LoginCredentialsViewModel): ViewModel
}
