/*
 * Converts Date to and from JSON strings for Moshi using one fixed pattern. Input that fails to
 * parse is logged and read as null.
 */
package com.cyvino.athlete.logic.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class DateJsonAdapter : JsonAdapter<Date>() {

    @Synchronized
    override fun fromJson(reader: JsonReader): Date? {
        // A new formatter is built on each call. It uses the device's default time zone and
        // locale.
        val format = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss")
        return try {
            format.parse(reader.nextString())
        } catch (e: ParseException) {
            Timber.e(e)
            null
        }
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: Date?) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss")
        // A null Date is written as JSON null.
        writer.value(value?.let { format.format(it) })
    }
}
