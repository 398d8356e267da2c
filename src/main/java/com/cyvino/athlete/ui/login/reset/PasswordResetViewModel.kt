/*
 * Runs the password reset request and reports its progress through requestStateRelay. A loading
 * resource is published when the request is subscribed, followed by either the repository's own
 * resource or an Unknown error if the stream fails. The subscription is held in the inherited
 * compositeDisposable.
 */
package com.cyvino.athlete.ui.login.reset

import com.jakewharton.rxrelay2.PublishRelay
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.ui.base.BaseViewModel
import javax.inject.Inject
import timber.log.Timber

class PasswordResetViewModel @Inject constructor(
        val userRepository: UserRepository
) : BaseViewModel() {

    val requestStateRelay = PublishRelay.create<Resource<Any>>()

    fun sendPasswordReset(email: String) {
        compositeDisposable.add(
                userRepository.sendPasswordReset(email)
                        .doOnSubscribe { requestStateRelay.accept(Resource.loading(null)) }
                        .subscribe { resource, throwable ->
                            if (throwable != null) {
                                // The throwable is only logged; the UI receives a generic Unknown
                                // error with no data.
                                Timber.e(throwable)
                                requestStateRelay.accept(Resource.error(ErrorIdentification.Unknown(), null))
                            } else {
                                requestStateRelay.accept(resource)
                            }
                        }
        )
    }

}
