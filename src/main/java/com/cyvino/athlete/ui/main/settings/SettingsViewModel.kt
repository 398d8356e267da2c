/*
 * Logs the user out through UserRepository and reports progress as Resource values on a relay that
 * the settings screen observes, while also exposing the stored team URL as LiveData. A logout
 * emits loading when the request is subscribed, then success with a null user once it ends either
 * way.
 */
package com.cyvino.athlete.ui.main.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SharedPreferenceLiveData
import com.cyvino.athlete.ui.base.BaseViewModel
import io.reactivex.Observable
import javax.inject.Inject

class SettingsViewModel @Inject constructor(val userRepository: UserRepository) :
    BaseViewModel() {

    /**
     * A relay never terminates, so a failed logout cannot end the stream, and it replays nothing
     * to late subscribers.
     */
    private val userStatePublishRelay = PublishRelay.create<Resource<User?>>()
    val userStateObservable: Observable<Resource<User?>> = userStatePublishRelay
    val teamUrl: LiveData<SharedPreferenceLiveData.State<String>> = userRepository.teamUrl.asLiveData()

    fun logout() {
        compositeDisposable.add(
            userRepository.logout()
                .doOnSubscribe {
                    userStatePublishRelay.accept(Resource.loading())
                }
                // Logout counts as finished whether the request succeeds or fails
                .subscribe({
                    userStatePublishRelay.accept(Resource.success(null))
                }, {
                    userStatePublishRelay.accept(Resource.success(null))
                })
        )
    }
}
