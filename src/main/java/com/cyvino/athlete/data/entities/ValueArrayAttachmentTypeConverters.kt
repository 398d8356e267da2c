/*
 * Turns a list of attachments into JSON text and back with a Moshi adapter built once per
 * converter instance.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ValueArrayAttachmentTypeConverters {
    private val adapter = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter<List<Attachment>>(Types.newParameterizedType(MutableList::class.java, Attachment::class.java))

    /**
     * Null or empty text gives an empty list without parsing, and so does the JSON literal null;
     * malformed text makes Moshi throw.
     */
    fun stringToAttachments(json: String?): List<Attachment> {
        if (json.isNullOrEmpty())
            return listOf()
        else
            return adapter.fromJson(json) ?: emptyList()
    }

    /**
     * An empty list is written as "[]".
     */
    fun attachmentsToString(data: List<Attachment>): String {
        return adapter.toJson(data)
    }
}
