package com.cyvino.athlete.data.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.ErrorResponse
import com.cyvino.athlete.data.repository.rest.RestApi
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Base class for repositories. Provides support for interacting with the API using Retrofit and RxJava.
 * Includes functionality to synchronize local and remote data.
 *
 * @param db object for generating database connections
 * @param basicPersistence android's preferences wrapper for the stored key & value data
 * @param retrofit interface allows retrofit to retrieve information from API
 */
abstract class BaseRepository(
    val db: MVVMAndroidDatabase,
    // Preferences
    protected val basicPersistence: PersistenceInterface,
    // Server calls
    protected val retrofit: Retrofit
) {

    // Retrofit

    /**
     * Creates reference of Moshi, used for serializing/deserializing objects into JSON
     */
    protected val moshi: Moshi by lazy {
        Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    protected val TIMBER_TAG = this::class.java.simpleName + ": %s"

    // Coroutines

    protected val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Performs configurable request operation with [Single] stream. Executes this Single's
     * subscription on the [Schedulers.io], a larger thread pool than the computation thread pool.
     * Once the timeout is reached, onError sends [TimeoutException].
     *
     * If [Throwable] is thrown, data are parsed to [Resource.error] with
     * a variant of [ErrorIdentification].
     */
    protected fun <U, T : Response<U>> Single<T>.asVoidSyncOperation(
        retries: Long = SYNC_RETRY_ATTEMPTS,
    ): Single<Resource<Any>> {
        // The response body is discarded. The success carries a placeholder Any.
        val successCallback: (response: T) -> Resource<Any> = { response ->
            if (response.isSuccessful) {
                Resource.success(Any())
            } else {
                parseFailedResponse(response).voidData()
            }
        }
        // The order matters. Timeout sits before retry, so each attempt gets its own 15 s. With
        // retries = 3 that is up to 4 attempts, about 60 s worst case. Retry only resubscribes on
        // thrown errors. A non-2xx Response arrives as a success and is mapped once, never
        // retried. onErrorReturn turns every error into a Resource, so this Single never signals
        // onError.
        return timeout(SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .retry(retries)
            .map(successCallback)
            .onErrorReturn { parseErrorReturn(it) }
            .subscribeOn(Schedulers.io())
            .doOnDispose { Timber.d(TIMBER_TAG, "Call with void data disposed") }
    }

    /**
     * Performs configurable request operation with [Single] stream. Executes this Single's
     * subscription on the [Schedulers.io], a larger thread pool than the computation thread pool.
     * Once the timeout is reached, onError sends [TimeoutException].
     *
     * If [Throwable] is thrown, data are parsed to [Resource.error] with
     * a variant of [ErrorIdentification].
     *
     * @param retries is set to how many times onError resubscribe will be executed.
     * E.g. retries = 2 means 2 times resubscription
     * @param failedResponseParser lambda expression for separate custom error
     * data processing from default
     * @param errorHandler lambda expression for separate custom [onError] data parsing
     */
    protected fun <U, T : Response<U>> Single<T>.asSyncOperation(
        retries: Long = SYNC_RETRY_ATTEMPTS,
        failedResponseParser: ((response: Response<U>) -> Resource<U>?)? = null,
        errorHandler: ((throwable: Throwable) -> Resource<U>?)? = null,
    ): Single<Resource<U>> {

        val onSuccess: (response: T) -> Resource<U> = { response ->
            if (response.isSuccessful) {
                Resource.success(response.body())
            } else {
                // A custom parser that returns null falls back to the default parsing.
                failedResponseParser?.invoke(response) ?: run {
                    parseFailedResponse(response)
                }
            }
        }

        // Logged at ERROR, so every failure is also recorded in Crashlytics by the application's
        // Timber tree.
        val onError: (throwable: Throwable) -> Resource<U> = {
            Timber.e(IOException("Repository error", it))
            errorHandler?.invoke(it) ?: run {
                parseErrorReturn(it)
            }
        }
        return timeout(SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .retry(retries)
            .map(onSuccess)
            .onErrorReturn(onError)
            .subscribeOn(Schedulers.io())
            .doOnDispose { Timber.d(TIMBER_TAG, "Call disposed") }
    }

    /**
     * Custom way of processing successfully retrieved, but wrong response
     * to [Resource.error] with a variant of [ErrorIdentification].
     */
    private fun <T> parseFailedResponse(response: Response<T>): Resource<T> {
        // Any failure here, such as a missing body, invalid JSON or a null result, falls to the
        // catch. There a 400 always becomes BadRequest, whatever its body says.
        return try {
            val errorJsonAdapter = moshi.adapter(ErrorResponse::class.java)
            val data = errorJsonAdapter.fromJson(response.errorBody()!!.string())!!
            // Blocks the calling thread until the strings table emits once. mapToError uses that
            // list to build the error.
            val error = data.mapToError(response.code(), runBlocking {
                db.stringsDao().listAll().first()
            })
            Resource.error(error, null)
        } catch (e: Exception) {
            if (response.code() == 400) {
                Resource.error(ErrorIdentification.BadRequest())
            } else {
                try {
                    // If this parse throws as well, the result is Unknown.
                    parseErrorBody(response.code(), response.errorBody()!!)
                } catch (e: Exception) {
                    Resource.error(ErrorIdentification.Unknown(), null)
                }
            }
        }
    }

    /**
     * Custom way of processing value, which means that some kind of an error has occurred
     *
     * @return [Resource.error] with a variant of [ErrorIdentification]
     */
    private fun <T> parseErrorReturn(throwable: Throwable): Resource<T> {
        Timber.i(throwable)
        return when (throwable) {
            is UnknownHostException -> {
                Resource.error(
                    ErrorIdentification.Connection(), null
                )
            }
            is HttpException -> {
                // 401 and 400 are decided by status alone, before any body is read.
                when {
                    throwable.code() == ErrorResponse.CODE_UNAUTHORIZED -> {
                        Resource.error(
                            ErrorIdentification.Authentication(), null
                        )
                    }
                    throwable.code() == 400 -> {
                        Resource.error(
                            ErrorIdentification.BadRequest(), null
                        )
                    }
                    throwable.response()?.errorBody() != null -> {
                        parseErrorBody(
                            throwable.code(),
                            throwable.response()!!.errorBody()!!
                        )
                    }
                    else -> {
                        Resource.error(ErrorIdentification.Unknown(), null)
                    }
                }
            }
            is TimeoutException -> {
                Resource.error(
                    ErrorIdentification.Timeout(), null
                )
            }
            is JsonDataException -> {
                Resource.error(
                    ErrorIdentification.DataError(), null
                )
            }
            else -> {
                Resource.error(ErrorIdentification.Unknown(), null)
            }
        }
    }

    /**
     * Default method for parsing errors with an error body
     *
     * @return [Resource.error] with a variant of [ErrorIdentification]
     */
    private fun <T> parseErrorBody(status: Int, errorBody: ResponseBody): Resource<T> {
        // The converter is built from the Retrofit instance's own converter factories. A null
        // result throws on the !! below.
        val converter = retrofit.responseBodyConverter<ErrorResponse>(
            ErrorResponse::class.java,
            ErrorResponse::class.java.annotations
        )
        val errorResponse = converter.convert(errorBody)
        val error = errorResponse!!.mapToError(status, runBlocking {
            db.stringsDao().listAll().first()
        })
        return Resource.error(error, null)
    }

    // ---------------------------------------------------------------------------------

    /**
     * Decorate the execution of the [Resource] stream to be successfully dealt with
     * when it was a [SuccessStatus]
     */
    protected fun <T> Single<Resource<T>>.performSuccessAction(action: (T?) -> Unit): Single<Resource<T>> {
        // The action runs inside the stream, so an exception it throws fails the Single.
        // Non-success results pass through untouched.
        return this.flatMap { res ->
            when (res.status) {
                is SuccessStatus -> {
                    Single.fromCallable {
                        action.invoke(res.data)
                        res
                    }
                }
                else -> Single.just(res)
            }
        }
    }

    /**
     * Decorate the execution of the [Resource] stream to be successfully dealt with
     * when it was a [ErrorStatus] with [ErrorIdentification.Authentication]
     */
    protected fun <T> Single<Resource<T>>.performUnauthorizedAction(action: (T?) -> Unit): Single<Resource<T>> {
        return this.flatMap { res ->
            when {
                // Fires only for results mapped to Authentication, which come from a 401
                // HttpException. Their data is null in the default parsing.
                res.status is ErrorStatus && res.errorIdentification is ErrorIdentification.Authentication -> {
                    Single.fromCallable {
                        action.invoke(res.data)
                        res
                    }
                }
                else -> Single.just(res)
            }
        }
    }

    /**
     * Decorate the execution of the [Resource] stream to be successfully dealt with
     * when it was a [ErrorStatus]
     */
    protected fun <T> Single<Resource<T>>.performErrorAction(
        action: (ErrorIdentification) -> Unit,
    ): Single<Resource<T>> {
        return this.flatMap { res ->
            when (res.status) {
                is ErrorStatus -> {
                    Single.fromCallable {
                        action.invoke(res.errorIdentification)
                        res
                    }
                }
                else -> Single.just(res)
            }
        }
    }

    // ---------------------------------------------------------------------------------

    /**
     * Create url to API for the stored team key
     * and with given [endpoint] return full string.
     *
     * @return string composed from api url, teamKey and endpoint
     */
    protected fun createDynamicUrl(endpoint: String): String {
        // With no stored team key, the "demo" team is used.
        return basicPersistence.getStringFromSharedPreferences("teamKey", "demo")
            .parseToUrl() + endpoint
    }

    /**
     * Creates url for connection based on this team key
     *
     * @return url to api or platform
     */
    fun String.parseToUrl(apiTarget: Boolean = true): String {
        return if (apiTarget) {
            RestApi.requestUrl.replaceFirst(RestApi.REQUEST_TEAM_KEY, this, true)
        } else {
            RestApi.LINKS_URL.replaceFirst(RestApi.REQUEST_TEAM_KEY, this, true)
        }
    }

    /**
     * Transforms regular time into transmissive API format,
     * using the device's default time zone
     *
     * @receiver original time that needs to be transformed (best point in Unix epoch)
     *
     * @return string composed into yyyy-MM-dd'T00:00:00.0000000'
     */
    fun Long.toApiTimeFormat(): String {
        // The time of day is discarded and the format prints a literal midnight. Only the date in
        // the device zone matters. For example, 0L gives "1970-01-01T00:00:00.0000000" in UTC+1
        // but "1969-12-31T00:00:00.0000000" in UTC-5.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this

        val zone = TimeZone.getDefault().id
        val sdf = SimpleDateFormat(API_TIME_FORMAT_STATIC_TIME, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone(zone)

        return sdf.format(calendar.time)
    }

    /**
     * Transforms time from API into UNIX epoch time in milliseconds
     *
     * @return long of time in milliseconds or null
     */
    fun String.fromApiTimeFormat(): Long? {
        // SimpleDateFormat reads the fraction as a count of milliseconds, so it is cut or padded to
        // three digits first: ".1234567" is read as 123 ms.
        return replace(Regex("\\.(\\d+)")) { "." + it.groupValues[1].padEnd(3, '0').take(3) }
            .fromApiTimeFormat(API_TIME_FORMAT)
    }

    /**
     * Calendar transform from this datetime string with given [format]
     *
     * @return long for timestamp or null
     */
    private fun String.fromApiTimeFormat(format: String): Long? {
        // The offset in the string decides the instant. XXX accepts "Z" or "+01:00". A parse
        // failure of any kind returns null.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return try {
            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(this)!!
            calendar.timeInMillis
        } catch (ex: Exception) {
            null
        }
    }

    companion object {

        private const val API_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSXXX"
        private const val API_TIME_FORMAT_STATIC_TIME = "yyyy-MM-dd'T00:00:00.0000000'"
        /**
         * Retry count, so 3 means up to 4 attempts in total.
         */
        const val SYNC_RETRY_ATTEMPTS = 3L
        const val SYNC_TIMEOUT_SECONDS = 15L
    }

}
