/*
 * Sends a team name to the user repository for login and reports the outcome as Resource values on
 * a relay that the UI observes through userTeamStateObservable. Each loginTeam call first posts
 * the team to userTeam, then emits loading on subscribe, then success or error. Only a success
 * with non-null data saves the team to preferences under "teamKey".
 */
package com.cyvino.athlete.ui.login.team

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.ui.base.BaseViewModel
import io.reactivex.Observable
import javax.inject.Inject

class LoginTeamViewModel @Inject constructor(private val userRepository: UserRepository,
                                             private val persistenceInterface: PersistenceInterface
) :
    BaseViewModel() {

    /**
     * The relay does not replay values, so an observer that subscribes after an emission misses it
     * and must be attached before loginTeam runs.
     */
    private val userTeamPublishRelay : PublishRelay<Resource<String>> = PublishRelay.create()
    val userTeamStateObservable : Observable<Resource<String>> = userTeamPublishRelay

    var userTeam : MutableLiveData<String> = MutableLiveData<String>()

    companion object{
        const val USER_TEAM = "demo"
    }

    fun loginTeam(team: String) {

        userTeam.postValue(team)

        compositeDisposable.add(userRepository.loginTeam(team)

            .doOnSubscribe {
                userTeamPublishRelay.accept(Resource.loading())
            }

            .subscribe({

                // Both checks are required: a success status with null data is reported as an
                // error that carries that null data.
                if (it.status is SuccessStatus && it.data != null) {
                    persistenceInterface.putStringToSharedPreferences("teamKey", team)
                    userTeamPublishRelay.accept(Resource.success(it.data))
                }

                else{
                    userTeamPublishRelay.accept(Resource.error(it.errorIdentification, it.data))
                }
            }, {
                // A failure of the stream itself, rather than an error result, is turned into an
                // Unknown error.
                userTeamPublishRelay.accept(
                    Resource.error(
                        ErrorIdentification.Unknown()
                    )
                )
            }))

    }

}
