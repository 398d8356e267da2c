/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back, with null
 * passing through unchanged.
 */
package com.cyvino.athlete.data.entities

import androidx.room.TypeConverter
import java.util.Date

class DateConverters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let {
            Date(it)
        }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
