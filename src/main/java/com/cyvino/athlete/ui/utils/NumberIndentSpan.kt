/*
 * Reserves a leading margin of twice the text size and draws the paragraph's number followed by a
 * dot inside it.
 */
package com.cyvino.athlete.ui.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.widget.TextView

internal class NumberIndentSpan(textView: TextView, private val index: Int) : LeadingMarginSpan {

    private val leadWidth = textView.paint.textSize
    private val gapWidth = textView.paint.textSize / 2

    override fun getLeadingMargin(first: Boolean) = (leadWidth * 2).toInt()

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout?
    ) {
        val spanned = text as Spanned
        val spanStart: Int = spanned.getSpanStart(this)

        // Only the line where this span starts gets the marker; later wrapped lines keep just the
        // indent.
        if (spanStart == start) {
            val style: Paint.Style = p.style
            p.style = Paint.Style.FILL

            val markerToDraw = "$index."
            val wid = p.measureText(markerToDraw)
            // Right-aligns the marker half a text size before the margin's end. Text size 40 and a
            // marker width of 30 put it at x + 80 - 30 - 20 = x + 30.
            c.drawText(
                markerToDraw,
                (x + leadWidth * 2 - wid - gapWidth) * dir,
                bottom - p.descent(), p
            )
            p.style = style
        }
    }
}
