/*
 * Turns a list of strings into JSON text and back with a Moshi adapter built once per converter
 * instance.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ValueArrayStringTypeConverters {
    private val adapter = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java))

    /**
     * Null or empty text gives an empty list without parsing, and so does the JSON literal null;
     * malformed text makes Moshi throw.
     */
    fun stringToStrings(json: String?): List<String> {
        if (json.isNullOrEmpty())
            return listOf()
        else
            return adapter.fromJson(json) ?: emptyList()
    }

    /**
     * An empty list is written as "[]".
     */
    fun stringsToString(data: List<String>): String {
        return adapter.toJson(data)
    }
}
