package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.login.team.LoginTeamViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LoginTeamModule {
    /**
     * Adds LoginTeamViewModel to the class-keyed map that DaggerViewModelFactory looks up.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginTeamViewModel::class)
    abstract fun bindsLoginTeamViewModel(viewModel: LoginTeamViewModel): ViewModel
}
