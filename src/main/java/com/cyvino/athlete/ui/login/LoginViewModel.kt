package com.cyvino.athlete.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.ui.base.BaseViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class LoginViewModel @Inject constructor(
    val userRepository: UserRepository
) : BaseViewModel() {

    // ----------------------------------------------------
    // Vars & Vals - LiveData
    // ----------------------------------------------------
    
    val globalUserState: LiveData<Resource<User>> =
        userRepository.loggedUser.asLiveData()
    
    // ----------------------------------------------------
    // Methods
    // ----------------------------------------------------
    
    fun syncLoggedUser() {
        // The returned value is discarded here; the work runs on the IO scheduler and outlives
        // this screen, which closes at once. A failure is logged.
        userRepository.currentUser().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) })
    }
}
