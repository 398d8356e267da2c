/*
 * Declares the authentication and user-state contract of the data layer. Login, team login,
 * logout, password reset and current-user lookup return RxJava Flowable or Single streams of
 * Resource, while the logged user, its data and the team URL are observed as coroutine Flows; the
 * token and logged-before checks answer synchronously.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SharedPreferenceLiveData
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    fun login(email: String, password: String) : Flowable<Resource<User>>
    fun sendPasswordReset(email: String) : Single<Resource<Any>>
    fun currentUser(): Single<Resource<UserData>>
    fun logout(): Flowable<Resource<Unit>>
    fun loginTeam(team: String) : Flowable<Resource<String>>
    fun getAuthToken(): String?
    val loggedUser: Flow<Resource<User>>
    val loggedUserData: Flow<Resource<UserData>>
    val teamUrl: Flow<SharedPreferenceLiveData.State<String>>
    fun hasUserEverBeenLogged(): Boolean
    fun unauthorizedActionOccurred()
}
