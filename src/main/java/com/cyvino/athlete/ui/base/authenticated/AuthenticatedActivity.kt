/*
 * Decides what an authenticated screen does when it binds its view model. If no user has ever
 * logged in, it calls onUserUnauthorized and returns without observing anything. Otherwise it
 * observes loggedUser: timeouts go to onAuthorizationTimedOut, other errors go to handleBaseError,
 * and any other status goes to setupAgentState. handleBaseError lets the base class try each error
 * first.
 */
package com.cyvino.athlete.ui.base.authenticated

import androidx.viewbinding.ViewBinding

import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.ui.base.BaseActivity

abstract class AuthenticatedActivity<T : AuthenticatedViewModel, V : ViewBinding> : BaseActivity<T, V>() {

    override fun bindViewModel() {
        // Because of this early return, a device with no past login never subscribes to
        // loggedUser.
        if (!viewModel.hasUserEverBeenLogged()) {
            onUserUnauthorized()
            return
        }

        viewModel.loggedUser.observe(this) {
            if (it == null) return@observe
            if (it.status is ErrorStatus) {
                when (it.errorIdentification) {
                    is ErrorIdentification.Timeout -> onAuthorizationTimedOut()
                    else -> handleBaseError(it.errorIdentification)
                }
                return@observe
            }

            // Any status that is not an error arrives here, even one whose data is null, which is
            // why setupAgentState takes a nullable User.
            setupAgentState(it.data)
        }
    }

    override fun handleBaseError(error: ErrorIdentification): Boolean {
        if (super.handleBaseError(error))
            return true

        // Reached only when the base class did not handle the error. Authentication errors, and
        // a user wiped from the device (logout, refused session), then count as handled.
        if (error is ErrorIdentification.Authentication || error is ErrorIdentification.UserNotFoundOnDevice) {
            onUserUnauthorized()
            return true
        }

        return false
    }

    protected abstract fun onUserUnauthorized()

    protected abstract fun onAuthorizationTimedOut()

    protected abstract fun setupAgentState(user: User?)

}
