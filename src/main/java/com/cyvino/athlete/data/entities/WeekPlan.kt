/*
 * A week plan groups day activities and day attributes read from the DayActivities and
 * DayAttributes JSON keys. Two nested converter classes each turn one of those lists into JSON
 * text and back. Each builds its own Moshi adapter and reads null or empty text as an empty list.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class WeekPlan {
    /**
     * Defaults to -1; it has no Json annotation, so it maps only from a key named id.
     */
    var id: Int? = -1
    @Json(name="DayActivities") var dayActivities: List<DayActivity> = listOf()
    @Json(name="DayAttributes") var dayAttributes: List<DayAttribute> = listOf()

    /**
     * The reflective Kotlin adapter factory is added last, so Moshi's built-in adapters still
     * handle standard types.
     */
    class DayActivitiesTypeConverters {
        private val adapter = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<DayActivity>>(Types.newParameterizedType(MutableList::class.java, DayActivity::class.java))
        // Returns an empty list for null, empty or JSON null text; malformed text makes Moshi
        // throw.
        fun stringToVariables(json: String?): List<DayActivity> {
            if (json.isNullOrEmpty())
                return listOf()
            else
                return adapter.fromJson(json) ?: listOf()
        }
        fun variablesToString(data: List<DayActivity>): String {
            return adapter.toJson(data)
        }
    }

    /**
     * Mirrors the activities converter for attributes; its method names are the same, so only the
     * declared list type tells them apart.
     */
    class DayAttributesTypeConverters {
        private val adapter = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<DayAttribute>>(Types.newParameterizedType(MutableList::class.java, DayAttribute::class.java))
        fun stringToVariables(json: String?): List<DayAttribute> {
            if (json.isNullOrEmpty())
                return listOf()
            else
                return adapter.fromJson(json) ?: listOf()
        }
        /**
         * An empty list is written as "[]", which reads back as an empty list.
         */
        fun variablesToString(data: List<DayAttribute>): String {
            return adapter.toJson(data)
        }
    }
}
