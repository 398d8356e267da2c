/*
 * Gives the profile screen the logged user's data as LiveData and starts a user refresh on the io
 * scheduler.
 */
package com.cyvino.athlete.ui.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.ui.base.BaseViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProfileViewModel @Inject
constructor(
    val userRepository: UserRepository
) : BaseViewModel() {

    fun getLoggedUserData(): LiveData<Resource<UserData>> {
        return userRepository.loggedUserData.asLiveData()
    }

    fun syncLoggedUser() {
        // The fetch result is discarded here; the fragment reads user data only through
        // getLoggedUserData.
        userRepository.currentUser().subscribeOn(Schedulers.io()).subscribe()
    }
}
