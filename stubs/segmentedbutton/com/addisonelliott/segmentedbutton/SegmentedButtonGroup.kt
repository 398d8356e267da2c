// A small stand-in for the library com.addisonelliott:SegmentedButton, which no registry serves.
// It holds only what fragment_today and TodayFragment use: a row of buttons, the selected
// position, setPosition(position, animate) and an OnPositionChangedListener.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    var position: Int = 0
        private set
    private var listener: OnPositionChangedListener? = null

    fun setOnPositionChangedListener(listener: OnPositionChangedListener?) {
        this.listener = listener
    }

    /** Selects the button at [position] (no animation here) and tells the listener of a change. */
    fun setPosition(position: Int, animate: Boolean) {
        val changed = position != this.position
        this.position = position
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
        if (changed) listener?.onPositionChanged(position)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isSelected = indexOfChild(child) == position
    }
}
