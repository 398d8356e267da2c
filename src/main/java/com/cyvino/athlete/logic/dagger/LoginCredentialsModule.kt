package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.login.credentials.LoginCredentialsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LoginCredentialsModule {
    /**
     * Adds LoginCredentialsViewModel to the class-keyed map that DaggerViewModelFactory looks up.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginCredentialsViewModel::class)
    abstract fun bindsLoginEmailViewModel(viewModel: LoginCredentialsViewModel): ViewModel
}
