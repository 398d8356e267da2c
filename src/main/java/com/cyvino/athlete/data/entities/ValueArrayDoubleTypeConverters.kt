/*
 * Turns a list of doubles into JSON text and back with a Moshi adapter built once per converter
 * instance.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ValueArrayDoubleTypeConverters {
    /**
     * The element type is the boxed Double, because a generic list cannot hold the primitive type.
     */
    private val adapter = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter<List<Double>>(Types.newParameterizedType(MutableList::class.java, Double::class.javaObjectType))

    /**
     * Null or empty text gives an empty list without parsing, and so does the JSON literal null;
     * malformed text makes Moshi throw.
     */
    fun stringToDouble(json: String?): List<Double> {
        if (json.isNullOrEmpty())
            return listOf()
        else
            return adapter.fromJson(json) ?: emptyList()
    }

    fun doubleToString(data: List<Double>): String {
        return adapter.toJson(data)
    }
}
