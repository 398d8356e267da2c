/*
 * Registers the login and password reset ViewModels in the class-keyed ViewModel map that
 * DaggerViewModelFactory reads.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.login.LoginViewModel
import com.cyvino.athlete.ui.login.reset.PasswordResetViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginModule {
    /**
     * Each key must be unique across all modules in the component, or Dagger rejects the map for
     * holding duplicate keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindsLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PasswordResetViewModel::class)
    abstract fun bindsPasswordResetViewModel(viewModel: PasswordResetViewModel): ViewModel
}
