/*
 * Holds the login screen's validation flags and runs the login request. The fragment reports each
 * field's validity through validateEmail and validatePassword, which store the flag and post the
 * AND of both to finalValidation. login echoes the credentials into LiveData, then pushes loading,
 * success or error Resources through a relay that the fragment reads as
 * userCredentialsStateObservable.
 */
package com.cyvino.athlete.ui.login.credentials

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.ui.base.BaseViewModel
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class LoginCredentialsViewModel @Inject constructor(val userRepository: UserRepository) :
        BaseViewModel() {

    // ----------------------------------------------------
    // Vals & Vars
    // ----------------------------------------------------

    val userCredentialsStateObservable: Observable<Resource<User>>

    /**
     * A relay never terminates, so an error from one login attempt does not end the stream for
     * later attempts.
     */
    private val userCredentialsPublishRelay = PublishRelay.create<Resource<User>>()

    /**
     * Both flags start false, so finalValidation only becomes true after each field has reported
     * valid at least once.
     */
    private var emailValidation: Boolean = false
    private var passwordValidation: Boolean = false

    // ----------------------------------------------------
    // Vals & Vars - LiveData
    // ----------------------------------------------------

    var finalValidation: MutableLiveData<Boolean> = MutableLiveData()

    var userEmail: MutableLiveData<String> = MutableLiveData()
    var userPassword: MutableLiveData<String> = MutableLiveData()

    // ----------------------------------------------------
    // Init
    // ----------------------------------------------------

    init {
        // Exposing the relay as a plain Observable keeps callers from pushing states into it.
        userCredentialsStateObservable = userCredentialsPublishRelay
    }

    // ----------------------------------------------------
    // Methods
    // ----------------------------------------------------

    fun validateEmail(emailValidation: Boolean) {
        this.emailValidation = emailValidation
        validate(emailValidation, passwordValidation)
    }

    fun validatePassword(passwordValidation: Boolean) {
        this.passwordValidation = passwordValidation
        validate(emailValidation, passwordValidation)
    }

    /**
     * For example, validateEmail(true) while passwordValidation is false posts false; a later
     * validatePassword(true) posts true. postValue may be called from any thread, and delivery
     * happens on the main thread.
     */
    private fun validate(emailValidation: Boolean, passwordValidation: Boolean) {
        finalValidation.postValue(emailValidation && passwordValidation)
    }

    fun login(email: String, password: String) {
        userEmail.postValue(email)
        userPassword.postValue(password)

        // The loading state is emitted when the request is subscribed, before any result arrives.
        compositeDisposable.add(userRepository.login(email, password)
                .doOnSubscribe { userCredentialsPublishRelay.accept(Resource.loading()) }
                .subscribe(/* onNext = */
                        { user ->
                            when {
                                // A success without data is treated as an error, keeping the
                                // repository's error identification and data.
                                user.status is SuccessStatus && user.data != null -> {
                                    userCredentialsPublishRelay.accept(Resource.success(user.data!!))
                                }
                                else -> {
                                    userCredentialsPublishRelay.accept(
                                            Resource.error(user.errorIdentification, user.data))
                                }
                            }
                        },
                        { error ->
                            Timber.e(error)
                            // Any thrown error becomes an Unknown error state; the relay stays
                            // open, so another login can still be tried.
                            userCredentialsPublishRelay.accept(
                                    Resource.error<User>(ErrorIdentification.Unknown()))
                        }))
    }

    // ----------------------------------------------------
    // Companions
    // ----------------------------------------------------

    companion object {

        const val USER_NAME = "user@mail.example"
        const val USER_PASSWORD = "PASSWORD_PLACEHOLDER"
    }
}
