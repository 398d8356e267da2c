/*
 * Wires the app's shared objects into Hilt's singleton component. Preferences, the Room database,
 * Moshi and one logging OkHttpClient are built once. The Retrofit built on that client serves
 * TokenService directly. RestService is built from a copy of both that adds
 * RefreshTokenInterceptor. The repository and tracker interfaces are bound to their
 * implementations, so each injection point gets the one shared instance.
 */
package com.cyvino.athlete.logic.dagger

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.cyvino.athlete.data.repository.ActivityRepository
import com.cyvino.athlete.data.repository.ActivityRepositoryImpl
import com.cyvino.athlete.data.repository.AgreementRepository
import com.cyvino.athlete.data.repository.AgreementRepositoryImpl
import com.cyvino.athlete.data.repository.AttributeRepository
import com.cyvino.athlete.data.repository.AttributeRepositoryImpl
import com.cyvino.athlete.data.repository.ConfigRepository
import com.cyvino.athlete.data.repository.ConfigRepositoryImpl
import com.cyvino.athlete.data.repository.PlanRepository
import com.cyvino.athlete.data.repository.PlanRepositoryImpl
import com.cyvino.athlete.data.repository.RealityRepository
import com.cyvino.athlete.data.repository.RealityRepositoryImpl
import com.cyvino.athlete.data.repository.TokenRepository
import com.cyvino.athlete.data.repository.TokenRepositoryImpl
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.repository.UserRepositoryImpl
import com.cyvino.athlete.data.repository.database.MIGRATION_4_5
import com.cyvino.athlete.data.repository.database.MIGRATION_5_6
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.RestApi
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.repository.rest.TokenService
import com.cyvino.athlete.data.utils.DeviceTracker
import com.cyvino.athlete.data.utils.LanguageStateTracker
import com.cyvino.athlete.data.utils.RefreshTokenInterceptor
import com.cyvino.athlete.logic.app_life.AppLifeTracker
import com.cyvino.athlete.logic.app_life.AppLifeTrackerImpl
import com.cyvino.athlete.logic.connection.ConnectionObserver
import com.cyvino.athlete.logic.util.DateJsonAdapter
import com.cyvino.athlete.logic.util.LoggingInterceptor
import com.cyvino.athlete.logic.util.RequestLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Date
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The application's singletons. The plain OkHttpClient and Retrofit serve TokenService and the
 * repositories' error parsing; only RestService's client refreshes the token on a 401, since the
 * refresh itself goes through TokenRepository and TokenService.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * The file name is the package name plus "_preferences", the same name PreferenceManager uses
     * for default preferences. Code using either API therefore sees the same values.
     */
    @Provides
    @Singleton
    internal fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * No destructive fallback is set, so opening a database whose version has no path through
     * these two migrations makes Room throw instead of wiping it.
     */
    @Provides
    @Singleton
    internal fun provideDatabase(@ApplicationContext context: Context): MVVMAndroidDatabase =
        Room.databaseBuilder(context, MVVMAndroidDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_4_5, MIGRATION_5_6)
            // MainActivity reads today's stored value on the main thread when an add option opens.
            .allowMainThreadQueries()
            .build()

    /**
     * This client carries only the logging interceptor. A 401 through it is returned as it is and
     * never retried.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpClient(requestLogger: RequestLogger): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(LoggingInterceptor(requestLogger)).build()

    /**
     * nullSafe lets JSON null map to a null Date without reaching DateJsonAdapter. addLast puts
     * reflection after the explicit adapters, so the Date adapter wins for Date fields.
     */
    @Provides
    @Singleton
    internal fun provideMoshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, DateJsonAdapter().nullSafe())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * The team placeholder in the request URL is filled with the default key, so every call
     * resolved through this Retrofit targets the default team's address.
     */
    @Provides
    @Singleton
    internal fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(RestApi.requestUrl.replace(RestApi.REQUEST_TEAM_KEY, RestApi.REQUEST_TEAM_KEY_DEFAULT))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Both builders copy their source. The new client keeps the logging interceptor, and adds the
     * refresh interceptor after it, while sharing the plain client's connection pool. The shared
     * Retrofit and client stay unchanged.
     */
    @Provides
    @Singleton
    internal fun provideRestService(retrofit: Retrofit, client: OkHttpClient, refreshTokenInterceptor: RefreshTokenInterceptor): RestService =
        retrofit.newBuilder()
            .client(client.newBuilder().addInterceptor(refreshTokenInterceptor).build())
            .build()
            .create(RestService::class.java)

    /**
     * Built on the plain Retrofit, so a 401 from a token call comes back unchanged instead of
     * starting another refresh.
     */
    @Provides
    @Singleton
    internal fun provideTokenService(retrofit: Retrofit): TokenService = retrofit.create(TokenService::class.java)

    /**
     * This and the bindings below hand out one shared implementation instance for each interface.
     */
    @Provides
    @Singleton
    internal fun provideUserRepository(impl: UserRepositoryImpl): UserRepository = impl

    @Provides
    @Singleton
    internal fun provideTokenRepository(impl: TokenRepositoryImpl): TokenRepository = impl

    @Provides
    @Singleton
    internal fun provideActivityRepository(impl: ActivityRepositoryImpl): ActivityRepository = impl

    @Provides
    @Singleton
    internal fun provideAgreementRepository(impl: AgreementRepositoryImpl): AgreementRepository = impl

    @Provides
    @Singleton
    internal fun provideAttributeRepository(impl: AttributeRepositoryImpl): AttributeRepository = impl

    @Provides
    @Singleton
    internal fun provideConfigRepository(impl: ConfigRepositoryImpl): ConfigRepository = impl

    @Provides
    @Singleton
    internal fun providePlanRepository(impl: PlanRepositoryImpl): PlanRepository = impl

    @Provides
    @Singleton
    internal fun provideRealityRepository(impl: RealityRepositoryImpl): RealityRepository = impl

    /**
     * A single instance matters because its started-activity counter is only right if one set of
     * callbacks sees every activity.
     */
    @Provides
    @Singleton
    internal fun provideLifeTracker(impl: AppLifeTrackerImpl): AppLifeTracker = impl

    /**
     * One shared observer means its network callback is registered once, however many places
     * observe it.
     */
    @Provides
    @Singleton
    internal fun provideConnectionObserver(@ApplicationContext application: Context): ConnectionObserver =
        ConnectionObserver(application)

    /**
     * Not scoped, so each injection reads contentResolver from the application context again.
     */
    @Provides
    internal fun provideContentResolver(@ApplicationContext context: Context): ContentResolver = context.contentResolver

    @Provides
    @Singleton
    internal fun provideLanguageTracker(persistence: PersistenceInterface, @ApplicationContext application: Context): LanguageStateTracker =
        LanguageStateTracker(persistence, application)

    /**
     * The DeviceTracker gets the same singleton LanguageStateTracker and persistence that other
     * classes inject.
     */
    @Provides
    @Singleton
    internal fun provideDeviceTracker(
        languageStateTracker: LanguageStateTracker,
        persistenceInterface: PersistenceInterface,
        @ApplicationContext application: Context
    ): DeviceTracker = DeviceTracker(languageStateTracker, persistenceInterface, application)

    companion object {
        // The database file name passed to Room.databaseBuilder.
        private const val DATABASE_NAME = "athlete.db"
    }
}
