/*
 * Contributes ProfileViewModel to the shared ViewModel map under its own class key.
 * DaggerViewModelFactory calls the provider stored there on each create request.
 */
package com.cyvino.athlete.logic.dagger

import androidx.lifecycle.ViewModel
import com.cyvino.athlete.ui.main.profile.ProfileViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
abstract class ProfileModule {
    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindsProfileViewModel(viewModel: ProfileViewModel): ViewModel
}
