/*
 * Wraps an Android string resource id or literal text behind one interface; companion factories
 * build the private implementations, and resolve turns either into text.
 */
package com.cyvino.athlete.data.utils

import android.content.Context

interface StringResource {
    fun resolve(context: Context): String

    companion object {
        fun fromInt(resId: Int): StringResource {
            return IntStringResource(resId)
        }

        fun fromString(text: String): StringResource {
            return TextStringResource(text)
        }
    }

    private data class IntStringResource(val resId: Int) : StringResource {
        override fun resolve(context: Context): String {
            // Lookup waits until a Context is supplied, so an unknown id throws here rather than
            // at creation.
            return context.getString(resId)
        }
    }

    private data class TextStringResource(val text: String) : StringResource {
        override fun resolve(context: Context): String {
            return text
        }
    }
}
