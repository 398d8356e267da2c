/*
 * Copies a styled string resource with all its spans, and colors each range annotated with the key
 * color using that annotation's value.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.graphics.Color
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import timber.log.Timber

fun Context.getColorSpannedString(@StringRes resId: Int): SpannableString {
    // A string resource without styling comes back as a String here, so this cast throws.
    val text = getText(resId) as SpannedString
    val annotations = text.getSpans(0, text.length, Annotation::class.java)
    val builder = SpannableString(text)

    for (annotation in annotations) {
        if (annotation.key == "color") {
            try {
                builder.setSpan(ForegroundColorSpan(Color.parseColor(annotation.value)),
                    text.getSpanStart(annotation), text.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (ex: Exception) {
                // A value that Color.parseColor rejects skips only that annotation; the others
                // still get colored.
                Timber.d("Color string parse failed: ${annotation.value}")
            }
        }
    }
    return builder
}
