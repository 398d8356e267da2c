// Part of the stand-in for com.addisonelliott:SegmentedButton (see SegmentedButtonGroup.kt).
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** One button of a [SegmentedButtonGroup]: a click selects it; the selected one is opaque. */
class SegmentedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        isClickable = true
        gravity = Gravity.CENTER
    }

    override fun performClick(): Boolean {
        (parent as? SegmentedButtonGroup)?.let { it.setPosition(it.indexOfChild(this), true) }
        return super.performClick()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        alpha = if (selected) 1f else 0.5f
    }
}
