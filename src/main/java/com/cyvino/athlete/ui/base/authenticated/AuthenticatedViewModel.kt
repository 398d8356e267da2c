/*
 * Exposes the repository's logged-user flow as LiveData and builds download requests that carry
 * the user's credentials.
 */
package com.cyvino.athlete.ui.base.authenticated

import android.app.DownloadManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.ui.base.BaseViewModel
import com.cyvino.athlete.ui.utils.DownloadManagerRequestBuilder

import kotlinx.coroutines.flow.first

abstract class AuthenticatedViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val loggedUser: LiveData<Resource<User>> = userRepository.loggedUser.asLiveData()

    fun hasUserEverBeenLogged() = userRepository.hasUserEverBeenLogged()

    /**
     * Suspends until teamUrl emits its first value. It then passes the URL, a Bearer header built
     * from the stored auth token, that value and the name to the request builder.
     */
    suspend fun prepareFileDownloadRequest(url: String, name: String): DownloadManager.Request {
        return DownloadManagerRequestBuilder.createRequest(
            url,
            "Bearer ${userRepository.getAuthToken()}",
            userRepository.teamUrl.first().value,
            name
        )
    }

}
