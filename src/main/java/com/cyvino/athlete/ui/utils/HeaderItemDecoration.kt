package com.cyvino.athlete.ui.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a header view above the list: the first row is pushed below it, and the header is drawn
 * over the rows at the top while they scroll.
 */
class HeaderItemDecoration(parent: RecyclerView, private val header: View) : RecyclerView.ItemDecoration() {

    init {
        // The header is laid out again whenever the list changes its size.
        parent.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ -> layoutHeader(right - left) }
    }

    private fun layoutHeader(width: Int) {
        header.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            if (header.width != parent.width) layoutHeader(parent.width)
            outRect.top = header.measuredHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        header.draw(c)
    }
}
