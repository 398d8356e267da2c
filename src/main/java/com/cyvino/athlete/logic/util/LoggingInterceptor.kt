/*
 * OkHttp interceptor that records each call's method, URL, status and start time in a
 * RequestLogger. It then copies all logged entries into Crashlytics custom keys so crash reports
 * show recent traffic. A failed call is logged with status -1 and its exception is rethrown.
 */
package com.cyvino.athlete.logic.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException
import java.text.DecimalFormat

import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor(
    private val requestLogger: RequestLogger
): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Taken before proceed, so the logged time is when the request started, in epoch
        // milliseconds.
        val time = System.currentTimeMillis()
        try {
            chain.proceed(request).let {
                requestLogger.addLog(
                    RequestLogger.RequestLog(
                        method = request.method,
                        url = request.url.toString(),
                        statusCode = it.code,
                        time = time
                    )
                )
                return it
            }
        }
        catch (e: Throwable) {
            requestLogger.addLog(
                RequestLogger.RequestLog(
                    method = request.method,
                    url = request.url.toString(),
                    statusCode = -1,
                    time = time
                )
            )
            // Rethrown so OkHttp and the caller still receive the original failure.
            throw e
        }
        finally {
            // Runs after both success and failure. Keys are zero-padded, so index 3 becomes
            // LastURLS_03, and each call overwrites the key for every index.
            requestLogger.listLogs().forEachIndexed { index, requestLog ->
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "LastURLS_${DecimalFormat("00").format(index)}", requestLog.toString())
            }
        }
    }
}
