/*
 * Handles finger releases on URL spans in a TextView by passing the tapped link to a callback
 * instead of the default link handling.
 */
package com.cyvino.athlete.ui.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class VideoLinkMovementMethod(
    val onLinkClick: (String) -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }

        val x = event.x.toInt()
        val y = event.y.toInt()

        // Removing the padding and adding the scroll maps the touch onto the text layout, which
        // then gives the line and character offset.
        val xInText = x - widget.totalPaddingLeft
        val yInText = y - widget.totalPaddingTop

        val scrolledX = xInText + widget.scrollX
        val scrolledY = yInText + widget.scrollY

        val layout = widget.layout
        val line: Int = layout.getLineForVertical(scrolledY)
        val offset: Int = layout.getOffsetForHorizontal(line, scrolledX.toFloat())

        val link = buffer
            .getSpans(offset, offset, URLSpan::class.java)
            .firstOrNull()

        if (link != null) {
            // If the URL ends in digits after its last slash, only those digits are passed, so a
            // URL ending in /12345 yields 12345. Otherwise the full URL is passed.
            val videoId: String? = VIDEO_ID_PARSE_REGEX.find(link.url ?: "")?.groups?.get(1)?.value
            onLinkClick.invoke(videoId ?: link.url)
        }
        // Every release is consumed, including one that hits no link.
        return true
    }

    companion object {
        private val VIDEO_ID_PARSE_REGEX = "/([0-9]+)$".toRegex()
    }
}
