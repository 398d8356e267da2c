/*
 * Keeps the local database of attribute items, general config, activity items and dictionary
 * strings in step with the REST API, and exposes database-backed flows to readers. The init block
 * wires two pipelines. The first re-fetches user config for each new access token or on request.
 * The second re-fetches strings when the device is connected and the language changed, the last
 * sync is stale or a missing text was reported. Each refresh disposes its previous request before
 * subscribing again, and the readers' flows update when a refresh overwrites the tables.
 */
package com.cyvino.athlete.data.repository

import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.StringReference
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LanguageStateTracker
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.data.utils.combineLatestLiveData
import com.cyvino.athlete.logic.connection.ConnectionObserver
import com.cyvino.athlete.logic.util.collectInScope
import com.cyvino.athlete.logic.util.throttleFirst
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import retrofit2.Retrofit
import timber.log.Timber

class ConfigRepositoryImpl @Inject constructor(
        private val api: RestService, db: MVVMAndroidDatabase,
        basicPersistence: PersistenceInterface, retrofit: Retrofit,
        userRepository: UserRepository,
        connection: ConnectionObserver,
        val languageStateTracker: LanguageStateTracker): BaseRepository(db, basicPersistence, retrofit), ConfigRepository {

        companion object {
                /**
                 * 12 * 60 * 60 * 1000 = 43,200,000 ms, which is twelve hours and fits in an Int.
                 * It is compared against a Long difference of timestamps.
                 */
                private const val LANGUAGE_SYNC_THRESHOLD = 12 * 60 * 60 * 1000
        }

        /**
         * Each disposable holds the in-flight request of one refresh, so that starting a new
         * refresh cancels the request of the previous one.
         */
        private var configRefreshDisposable: Disposable? = null
        private var configRefreshDisposableActivities: Disposable? = null
        private var stringsRefreshDisposable: Disposable? = null

        /**
         * With replay 0, one buffer slot and DROP_OLDEST, tryEmit never fails or suspends. A burst
         * of signals collapses into one pending signal, and signals sent while nobody collects are
         * lost.
         */
        internal val notifyUserConfigInvalidFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        internal val notifyConfigInvalidFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        /**
         * Passed to every StringProvider as its reportMissing callback. Besides logging, it
         * signals the strings as invalid, which forces a dictionary fetch even when the language
         * and sync time would not, but only while connected.
         */
        internal val missingTextNotifier: (String) -> Unit = {
                FirebaseCrashlytics.getInstance().recordException(Exception("Missing text with id: $it"))
                notifyConfigInvalidFlow.tryEmit(Unit)
        }

        override val texts: Flow<StringProvider>

        init {
                // Only successful user states with data pass, and a repeated token does not
                // restart the pipeline.
                userRepository.loggedUser
                        .mapNotNull { it.takeIf { it.status is SuccessStatus }?.data }
                        .map { it.accessToken }
                        .distinctUntilChanged()
                        .transformLatest {
                                // transformLatest cancels the previous token's listener when the
                                // token changes. onStart fetches at once for each new token, and
                                // each later invalidation re-fetches. Each fetch sends the stored
                                // token, which a refresh may have replaced since the login.
                                emitAll(notifyUserConfigInvalidFlow.map { _ -> it }.onStart { emit(it) })
                        }.collectInScope(scope) { refreshUserConfig(basicPersistence.getAccessTokenFromSharedPreferences())}

                // Restarts whenever the connection state or the stored token changes, and each
                // restart first evaluates the staleness check once with false.
                combineLatestLiveData(connection, basicPersistence.getAccessTokenLiveData().distinctUntilChanged())
                        .asFlow()
                        .transformLatest { (connection, _) ->
                                emitAll(notifyConfigInvalidFlow.throttleFirst(10_000)
                                        .map { true }
                                        .onStart { emit(false) }
                                        .map {
                                                // Example: connected, language unchanged, last sync
                                                // 13 hours ago gives 46,800,000 > 43,200,000, so
                                                // true and a refresh. After a sync one hour ago it
                                                // stays false unless a throttled missing-text signal
                                                // arrives. Disconnected always gives false.
                                                when (connection) {
                                                        is ConnectionObserver.ConnectionState.Connected -> languageStateTracker.hasLanguageChanged() ||
                                                                Calendar.getInstance()
                                                                        .timeInMillis - basicPersistence.getLastLanguageSync() > LANGUAGE_SYNC_THRESHOLD || it
                                                        else -> false
                                                }
                                        })
                        }
                        .filter { it }
                        .collectInScope(scope) { refreshStrings(languageStateTracker.getSystemLanguage()) }

                // Eagerly started with an empty provider, so collectors get a value at once before
                // the database query returns.
                texts = db.stringsDao().listAll()
                        .map { StringProvider(resources = it.associate { it.id to it.value }, reportMissing = missingTextNotifier) }
                        .flowOn(Dispatchers.IO)
                        .stateIn(scope, SharingStarted.Eagerly, StringProvider(emptyMap(), missingTextNotifier))
        }

        /**
         * Falls back to the id itself, so an unknown "x" emits "x".
         */
        override fun text(id: String): Flow<String> = texts.map { it[id] ?: id }

        /**
         * Lazy, so the DAO flow is built once, on first access.
         */
        override val visibleAddActions: Flow<List<AttributeItem>> by lazy {
                db.attributeItemDao()
                        .visibleAddItems()
                        .flowOn(Dispatchers.IO)
        }

        /**
         * True only when a first row exists and its booleanValue is true. An empty table or a null
         * value gives false.
         */
        override val planCopyEnabled: Flow<Boolean> get() = db.generalConfigDao().getCopyPlanToReality().map { it.isNotEmpty() && it.first().booleanValue == true  }

        /**
         * Runs two independent requests that share the token. Attribute items and general config
         * form one chain, and through andThen the config call starts only after the attribute step
         * completes. Activity items run alongside on their own disposable.
         */
        private fun refreshUserConfig(accessToken: String) {
                configRefreshDisposable?.dispose()
                configRefreshDisposable = api.getAttributeItems(createDynamicUrl("api/AttributeItem"), "Bearer $accessToken").asSyncOperation()
                                .performSuccessAction { db.attributeItemDao().override(it ?: emptyList()) }
                                .performErrorAction { Timber.e(TIMBER_TAG, it) }
                                .ignoreElement()
                                .andThen(api.getGeneralConfig(createDynamicUrl("api/Configuration"), "Bearer $accessToken").asSyncOperation()
                                        .performSuccessAction { db.generalConfigDao().override(it?.map { it.toDatabaseEntity() } ?: emptyList()) }
                                        .performErrorAction { Timber.e(TIMBER_TAG, it) }
                                        .ignoreElement())
                                .subscribe({ Timber.d(TIMBER_TAG, "General config synced") }, { Timber.e(it) })

                configRefreshDisposableActivities?.dispose()
                // Activity items are requested for the current system language, so they are
                // re-fetched only when user config refreshes, not when strings do.
                configRefreshDisposableActivities = api.getActivityItems(createDynamicUrl("api/ActivityItemV3MA"), "Bearer $accessToken", languageStateTracker.getSystemLanguage()).asSyncOperation()
                        .subscribe { data, e ->
                                when {
                                        // A thrown error is checked before the status. Statuses
                                        // other than error or success are ignored.
                                        e != null -> Timber.e(e)
                                        data.status is ErrorStatus -> Timber.e(TIMBER_TAG, data.errorIdentification)
                                        data.status is SuccessStatus -> db.activityItemDao().override(data.data ?: emptyList())
                                }
                        }

        }

        private fun refreshStrings(language: String) {
                stringsRefreshDisposable?.dispose()
                // The language code is appended directly after the trailing slash of the
                // dictionary path.
                stringsRefreshDisposable = api.getDictionary(createDynamicUrl("api/Dictionary/") + language).asSyncOperation().subscribe { data, e ->
                        when {
                                e != null -> Timber.e(e)
                                data.status is ErrorStatus -> Timber.e(TIMBER_TAG, data.errorIdentification)
                                // Only on success are the saved language marked current and the
                                // sync time stored. The next staleness check then sees no change
                                // and a fresh timestamp, while a failed fetch leaves both so a
                                // later trigger retries.
                                data.status is SuccessStatus -> db.stringsDao().override(data.data?.map { StringReference(it.key, it.value) } ?: emptyList()).also {
                                        languageStateTracker.refreshSavedLanguage()
                                        basicPersistence.setLastLanguageSync(Calendar.getInstance().timeInMillis) }
                        }
                }
        }

        /**
         * The signal reaches a collector only after a logged user with a token has passed the
         * first pipeline. Before that it is dropped.
         */
        override fun triggerUserConfigRefresh() {
                notifyUserConfigInvalidFlow.tryEmit(Unit) // re-runs the config fetch for the current access token
        }

}
