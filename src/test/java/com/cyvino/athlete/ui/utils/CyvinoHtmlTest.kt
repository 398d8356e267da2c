/*
 * Checks that fromHtmlWithBackgroundClass turns server HTML into compact styled text for a
 * TextView in a themed activity. One sample covers collapsed spaces and newlines, bold text,
 * ordered and unordered lists, a background colour from an inline style, and a link. Each span is
 * checked by the text it covers.
 */
package com.cyvino.athlete.ui.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CyvinoHtmlTest {

    private inline fun <reified T> Spanned.spanned(): List<String> =
        getSpans(0, length, T::class.java).map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }

    @Test
    fun serverHtmlBecomesStyledCompactText() {
        val html = "<p>Run  <b>5 km</b>\n easy</p><ol><li>warm-up</li><li>drills</li></ol><ul><li>stretch</li></ul>" +
            "<p><span style=\"background-color: #FFFF00\">video</span>: <a href=\"https://videos.example/v/123\">watch</a></p>"
        val text = html.fromHtmlWithBackgroundClass(TextView(ThemedActivity.start()))

        assertEquals("Run 5 km easy\nwarm-up\ndrills\nstretch\nvideo: watch", text.toString())
        assertEquals(listOf("5 km"), text.spanned<StyleSpan>())
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length, StyleSpan::class.java)[0].style)
        assertEquals(listOf("stretch\n"), text.spanned<BulletSpan>())
        // BulletSpan implements LeadingMarginSpan, so the unordered item's bullet also matches
        // here next to the two numbered items.
        assertEquals("numbered items", listOf("warm-up\n", "drills\n", "stretch\n"), text.spanned<LeadingMarginSpan>())
        assertEquals(listOf("video"), text.spanned<BackgroundColorSpan>())
        assertEquals(Color.YELLOW, text.getSpans(0, text.length, BackgroundColorSpan::class.java)[0].backgroundColor)
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://videos.example/v/123", link.url)
    }
}
