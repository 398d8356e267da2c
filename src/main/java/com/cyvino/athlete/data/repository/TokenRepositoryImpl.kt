/*
 * Regenerates the API access token and keeps it in shared preferences. One shared, deferred Single
 * does all the work. It reads the stored token, calls the regenerate endpoint, and stores and
 * emits a returned token, or emits an empty string otherwise. refreshToken() and the foreground
 * observer both subscribe to this Single, so overlapping requests share one call.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.TokenService
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.logic.app_life.AppLifeTracker

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Retrofit

import timber.log.Timber

class TokenRepositoryImpl @Inject constructor(
    tokenApi: TokenService,
    db: MVVMAndroidDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    appLifeTracker: AppLifeTracker
) : BaseRepository(db, basicPersistence, retrofit), TokenRepository {

    /**
     * Holds only the latest foreground-triggered subscription.
     */
    private var tokenRefreshDisposable: Disposable? = null

    /**
     * share lets concurrent subscribers join one in-flight request; after it finishes, the next
     * subscription runs defer again, starting on the IO scheduler.
     */
    private val refreshToken =
        Single.defer {
            // Read inside defer, so each run uses the token stored at that moment.
            basicPersistence.getAccessTokenFromSharedPreferences().let { accessToken ->
                if (accessToken.isEmpty()) {
                    // With no stored token there is nothing to refresh, so an empty string is
                    // emitted without a network call.
                    Single.just("")
                } else {
                    tokenApi.refreshToken(createDynamicUrl("api/Account/RegenerateToken"), "Bearer $accessToken")
                        .asSyncOperation().let {
                        it.performErrorAction { error ->
                            if (error is ErrorIdentification.Authentication || error is ErrorIdentification.AuthenticationExpired) {
                                // Either authentication error clears every table, the stored token
                                // and all sync timestamps.
                                db.clearAllTables()
                                basicPersistence.removeAccessToken()
                                basicPersistence.initAllSyncTimestamps()
                            }
                        }
                    }.map {
                        // The emitted value is never null: a success without a token, an error or
                        // any other status all yield an empty string.
                        when (it.status) {
                            is SuccessStatus -> {
                                // Saved before it is emitted, so preferences already hold it when
                                // subscribers receive it.
                                it.data?.token?.let { token ->
                                    basicPersistence.putAccessTokenToSharedPreferences(token)
                                    token
                                }
                            }
                            is ErrorStatus -> {
                                Timber.e(TIMBER_TAG, it.errorIdentification)
                                ""
                            }
                            else -> ""
                        } ?: ""
                    }
                }
            }
        }
            .toObservable()
            .share()
            .singleOrError()
            .subscribeOn(Schedulers.io())

    /**
     * Every switch to the foreground starts a token refresh. This runs after refreshToken is
     * initialised, since appInForeground may deliver true at once.
     */
    init {
        appLifeTracker.appInForeground.observeForever {
            if (it) {
                selfRefreshToken()
            }
        }
    }

    private fun selfRefreshToken() {
        // Disposing drops the previous callback; the shared request is cancelled only if no other
        // subscriber remains.
        tokenRefreshDisposable?.dispose()
        tokenRefreshDisposable = refreshToken.subscribe { _, e ->
            if (e != null) {
                Timber.e(e)
            }
        }
    }

    /**
     * Returns the shared Single itself, so callers join any refresh already running.
     */
    override fun refreshToken(): Single<String> = refreshToken
}
