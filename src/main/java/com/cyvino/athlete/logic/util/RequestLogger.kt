/*
 * Keeps a bounded, newest-first history of request records and renders it as text. addLog pushes
 * each record to the front and trims the oldest; toString and listLogs read under the same lock,
 * so readers never see a half-trimmed list.
 */
package com.cyvino.athlete.logic.util

import androidx.collection.CircularArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class RequestLogger @Inject constructor() {

    class RequestLog(
        val method: String,
        val url: String,
        val statusCode: Int,
        val time: Long
    ) {
        /**
         * Formatted once, at construction, from epoch milliseconds in the default time zone.
         */
        private val date = SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT).format(Date(time))

        override fun toString() = "$date $method($statusCode): $url"
    }

    companion object {
        private const val MAX_URL_LOG_SIZE = 20
        private const val MAX_URL_LOG_LENGTH = 16000
        const val LAST_URLS = "LastURLS"
        const val REQUEST_CALL_TIME = "requestCallTime"
    }

    /**
     * The constructor argument is only an initial capacity, so the array can grow past twenty
     * entries.
     */
    private val urlLog = CircularArray<RequestLog>(MAX_URL_LOG_SIZE)

    @Synchronized
    fun addLog(log: RequestLog) {
        urlLog.addFirst(log)

        if (urlLog.size() > MAX_URL_LOG_SIZE)
            // Drops the oldest entry when a 21st record arrives.
            urlLog.removeFromEnd(urlLog.size() - MAX_URL_LOG_SIZE)
    }

    @Synchronized
    override fun toString(): String {
        val urls = StringBuilder()

        for (index in 0 until urlLog.size()) {
            urls.append(urlLog[index]).append("\n")
            // Checked after appending, so the output can run past the limit by one entry.
            if (urls.length > MAX_URL_LOG_LENGTH) break
        }

        return urls.toString()
    }

    @Synchronized
    fun listLogs() = (0 until urlLog.size()).map { urlLog[it] }.filterNotNull()
}
