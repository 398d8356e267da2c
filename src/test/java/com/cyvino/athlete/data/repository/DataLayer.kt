/*
 * Builds the app's data layer by calling AppModule's provide methods by hand, each one receiving
 * objects built on earlier lines, so tests run the real repositories against a local server.
 * Kotlin runs property initialisers and the init block top to bottom. So api.url and Firebase are
 * set up before any provide call. persistence, db and the repositories are public so tests can
 * read tokens and write rows directly. awaitValue lets tests wait for the asynchronous results
 * those repositories post to the main looper.
 */
package com.cyvino.athlete.data.repository

import android.content.Context
import android.os.Looper
import com.cyvino.athlete.data.repository.preferences.PersistenceImpl
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.utils.RefreshTokenInterceptor
import com.cyvino.athlete.logic.app_life.AppLifeTrackerImpl
import com.cyvino.athlete.logic.dagger.AppModule
import com.cyvino.athlete.logic.util.RequestLogger
import com.cyvino.athlete.stubs.server.TeamServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data layer built through AppModule's provide methods in dependency order, as Hilt will build
 * it, with api.url pointing at the given team server.
 */
class DataLayer(server: TeamServer) {
    private val app = RuntimeEnvironment.getApplication()
    private val module = AppModule()

    init {
        // This runs before every provide call below, because initialisers run in declaration
        // order.
        System.setProperty("api.url", server.apiUrl)
        // Crashlytics collection is off in tests only, so no settings request leaves this machine.
        app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // Drops any FirebaseApp left from an earlier test, so the provider below can initialise a
        // new one for this application.
        FirebaseApp.clearInstancesForTest()
        // Robolectric creates and attaches the provider, and its onCreate initialises Firebase for
        // the app.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    val persistence: PersistenceInterface = PersistenceImpl(module.provideSharedPreferences(app))
    val db = module.provideDatabase(app)
    private val client = module.provideOkHttpClient(RequestLogger())
    private val retrofit = module.provideRetrofit(client, module.provideMoshi())
    private val tokenService = module.provideTokenService(retrofit)
    /**
     * The token repository comes before the REST service, because the refresh interceptor handed
     * to that service needs it.
     */
    val tokenRepository = module.provideTokenRepository(
        TokenRepositoryImpl(tokenService, db, persistence, retrofit, module.provideLifeTracker(AppLifeTrackerImpl())))
    private val api = module.provideRestService(retrofit, client, RefreshTokenInterceptor(persistence, tokenRepository))
    val userRepository = module.provideUserRepository(UserRepositoryImpl(api, tokenService, db, persistence, retrofit))
    /**
     * configRepository is private; here it is only a dependency of attributeRepository.
     */
    private val configRepository = module.provideConfigRepository(ConfigRepositoryImpl(api, db, persistence, retrofit,
        userRepository, module.provideConnectionObserver(app), module.provideLanguageTracker(persistence, app)))
    val attributeRepository = module.provideAttributeRepository(AttributeRepositoryImpl(api, db, persistence, retrofit,
        configRepository, userRepository, module.provideContentResolver(app)))
    val planRepository = module.providePlanRepository(PlanRepositoryImpl(api, db, persistence, retrofit, userRepository))
    val realityRepository = module.provideRealityRepository(RealityRepositoryImpl(api, db, persistence, retrofit,
        userRepository, attributeRepository))

    /** Runs the main looper until the condition holds; the repositories' observers post to it. */
    fun <T> awaitValue(read: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat is inline, this return leaves awaitValue itself with the first
            // non-null value.
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("No value within 30 s")
    }
}
