/*
 * Contributes LoginTeamViewModel to the singleton-component ViewModel map, keyed by its class, so
 * the factory returns it when a screen asks for that class.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.login.team.LoginTeamViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginTeamModule {
    @Binds
    @IntoMap
    @ViewModelKey(LoginTeamViewModel::class)
    abstract fun bindsLoginTeamViewModel(viewModel: LoginTeamViewModel): ViewModel
}
