/*
 * Manages the signed-in user: team lookup, credential login, logout, password reset and refreshing
 * the current user over the REST service, with results kept in the local database and the
 * persistence layer. Each network call is turned by asSyncOperation into a Single of Resource, and
 * the base class's success, error and unauthorized hooks then write or wipe local state. A
 * successful login stores the access token, and an observer set up at construction watches that
 * token and refreshes the current user in the background whenever a non-empty one appears. Logout
 * and unauthorized responses share one routine that clears the tables, the token and the sync
 * timestamps. Callers read the stored user and user data as flows, which emit an error resource
 * when nothing is stored.
 */
package com.cyvino.athlete.data.repository

import androidx.lifecycle.asFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyvino.athlete.R
import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.PasswordResetRequestData
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.repository.rest.TokenService
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SharedPreferenceLiveData
import com.cyvino.athlete.data.utils.StringResource
import com.cyvino.athlete.data.utils.SuccessStatus
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import retrofit2.Retrofit

class UserRepositoryImpl @Inject constructor(
	private val api: RestService,
	private val tokenApi: TokenService,
	db: MVVMAndroidDatabase,
	basicPersistence: PersistenceInterface,
	retrofit: Retrofit
) : BaseRepository(db, basicPersistence, retrofit), UserRepository {

	/**
	 * Each team URL state keeps its other fields through copy, and only its value is passed
	 * through parseToUrl(false).
	 */
	override val teamUrl: Flow<SharedPreferenceLiveData.State<String>> = basicPersistence.observableTeamUrl
		.asFlow().map { state ->
			state.copy(value = state.value.parseToUrl(false))
		}

	init {
		// observeForever is never removed, so this runs for the repository's lifetime. It also
		// fires after performUserLogin stores a token, which re-fetches and saves the user data.
		basicPersistence.getAccessTokenLiveData().observeForever {
			if (it.defined && it.value?.isNotEmpty() == true) {
				refreshUser()
			}
		}
	}

	/**
	 * True only when the stored token is both non-null and non-empty.
	 */
	override fun hasUserEverBeenLogged(): Boolean {
		return basicPersistence.getAccessTokenFromSharedPreferences() !== null &&
				basicPersistence.getAccessTokenFromSharedPreferences()?.isNotEmpty() == true
	}

	override fun loginTeam(team: String): Flowable<Resource<String>> {
		// The message comes from the first cached string whose id is INSTANCE_NOT_ALLOWED_MSG_ID,
		// or null if none is cached. runBlocking blocks the calling thread until the strings list
		// first emits.
		val instanceNotAllowedAction = {
			val instanceNotAllowedMessage = runBlocking {
				db.stringsDao().listAll().first()
			}.firstOrNull { it.id == INSTANCE_NOT_ALLOWED_MSG_ID }?.value?.let {
				StringResource.fromString(it)
			}
			Resource.error<String>(ErrorIdentification.ErrorWithMessage("Instance not allowed", instanceNotAllowedMessage))
		}
		// HTTP 403 means the team's instance is not allowed for this app
		return api.loginTeam(team).asSyncOperation(
			failedResponseParser = { response ->
				if (response.code() == 403) instanceNotAllowedAction() else null
			},
			errorHandler = { error ->
				if ((error as? HttpException)?.code() == 403) instanceNotAllowedAction() else null
			}
		).map {
			// A BadRequest becomes an error with the login_invalid_team text, keeping the original
			// message.
			if (it.errorIdentification is ErrorIdentification.BadRequest) {
				Resource.error<String>(
					ErrorIdentification.ErrorWithMessage(it.errorIdentification.message, StringResource.fromInt(R.string.login_invalid_team))
				)
			} else {
				it
			}
		}.toFlowable()
	}


	override fun login(email: String, password: String): Flowable<Resource<User>> =
		api.login(createDynamicUrl("token"), username = email, password = password).asSyncOperation()
			.flatMap {
				// A failed token request is passed on unchanged, so its error reaches the caller.
				if (it.status !is SuccessStatus) {
					Single.just(it)
				} else {
					fetchCurrentUser(it.data?.accessToken ?: "")
						.map { userDataRes ->
							if (userDataRes.status is SuccessStatus) {
								// The original token resource passes only when isAthlete is true;
								// false or null data gives UserNotAthlete. A failed user fetch is
								// returned with its data dropped.
								when (userDataRes.data?.isAthlete) {
									true -> it
									else -> Resource.error<User>(ErrorIdentification.UserNotAthlete())
								}
							}
							else userDataRes.voidData()
						}
				}
			}.performSuccessAction { user ->
				FirebaseCrashlytics.getInstance().setUserId(email)
				// A null user on success wipes local state instead of saving it.
				when (user) {
					null -> performUserLogout()
					else -> performUserLogin(user)
				}
			}.toFlowable()

	/**
	 * Local state is cleared on success, on error and on an unauthorized response alike.
	 */
	override fun logout(): Flowable<Resource<Unit>> =
		api.logout(createDynamicUrl("api/Account/Logout"), "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}").asSyncOperation()
			.performErrorAction { performUserLogout() }
			.performSuccessAction { performUserLogout() }
			.performUnauthorizedAction { unauthorizedActionOccurred() }
			.toFlowable()

	private var userRefreshDisposable: Disposable? = null
	/**
	 * The result is ignored, and the call runs on the IO scheduler only for currentUser's side
	 * effects.
	 */
	private fun refreshUser() {
		currentUser()
			.subscribeOn(Schedulers.io())
			.subscribe()
	}

	override fun currentUser(): Single<Resource<UserData>> =
		fetchCurrentUser(basicPersistence.getAccessTokenFromSharedPreferences())
			.performSuccessAction { userData ->
				when {
					// Any success that is not an athlete, including null data, logs the user out.
					userData != null && userData.isAthlete -> saveUserData(userData)
					else -> performUserLogout()
				}
			}

	private fun fetchCurrentUser(token: String): Single<Resource<UserData>> =
		api.currentUser(createDynamicUrl("api/Account/CurrentUser"), "Bearer $token").asSyncOperation()

	private fun saveUserData(it: UserData) {
		db.userDataDao().saveUserData(it)
	}

	private fun performUserLogin(it: User) {
		basicPersistence.putAccessTokenToSharedPreferences(it.accessToken)
		db.userDao().saveUser(it)
	}

	private fun performUserLogout() {
		// Removing every row means loggedUser and loggedUserData find no first row and give
		// UserNotFoundOnDevice.
		db.clearAllTables()
		basicPersistence.removeAccessToken()
		basicPersistence.initAllSyncTimestamps()
	}

	override fun unauthorizedActionOccurred() {
		performUserLogout()
	}

	override fun getAuthToken(): String = basicPersistence.getAccessTokenFromSharedPreferences()

	override fun sendPasswordReset(email: String): Single<Resource<Any>> =
		api.sendPasswordRefresh(createDynamicUrl("api/Account/ForgotPassword"), PasswordResetRequestData(email)).asSyncOperation()

	/**
	 * Only the first stored row counts as the logged user, and the database is read on the IO
	 * dispatcher.
	 */
	override val loggedUser: Flow<Resource<User>> = db.userDao().listAll()
		.map {
			(it.firstOrNull()?.let {
				Resource.success(it)
			} ?: Resource.error(ErrorIdentification.UserNotFoundOnDevice(), null))
		}.flowOn(Dispatchers.IO)

	override val loggedUserData: Flow<Resource<UserData>> = db.userDataDao().listAll()
		.map {
			it.firstOrNull()?.let {
				Resource.success(it)
			} ?: Resource.error(ErrorIdentification.UserNotFoundOnDevice(), null)
		}

	companion object {
		private const val INSTANCE_NOT_ALLOWED_MSG_ID = "mobileApp.auth.login.instanceNotAllowed"
	}
}
