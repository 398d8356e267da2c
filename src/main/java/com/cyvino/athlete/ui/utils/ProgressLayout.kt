/*
 * A compound view that shows an optional label over a background layer whose color and alpha can
 * be set from XML attributes or from setters. Each value lives in a field and is pushed to the
 * binding by a matching handle method, so the inflation hook and every setter share the same apply
 * path. Null or out-of-range input falls back to defaults: no text hides the label, a null color
 * becomes 0 and alpha is clamped to the range 0 through 1.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.ViewProgressBinding
import kotlin.math.max
import kotlin.math.min

class ProgressLayout : BaseCompoundView<ViewProgressBinding> {

    private var backgroundColorRef: Int = 0
    private var textRef: String? = null
    private var alphaRef: Float = 1f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Only this constructor reads XML attributes, and the two-argument one delegates here; the
        // one-argument path keeps the field defaults.
        handleAttributes(context, attrs)
    }

    override fun bindingInflater(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewProgressBinding =
        ViewProgressBinding.inflate(inflater, parent, attach)

    override fun onLayoutInflated() {
        handleLabelVisibility()
        handleBackgroundColor()
        handleBackgroundAlpha()
    }

    private fun handleLabelVisibility() {
        with(binding.text) {
            text = textRef ?: ""
            visibility = if (textRef.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun handleBackgroundColor() {
        binding.backgroundHolder.setBackgroundColor(backgroundColorRef)
    }

    private fun handleBackgroundAlpha() {
        binding.backgroundHolder.alpha = alphaRef
    }

    fun setText(text: String?) {
        textRef = text
        handleLabelVisibility()
    }

    fun setBackgroundOverlayColor(color: Int?) {
        backgroundColorRef = color ?: 0
        handleBackgroundColor()
    }

    fun setBackgroundAlpha(alpha: Float?) {
        alphaRef = (alpha ?: 1f).trimToAlphaValues()
        handleBackgroundAlpha()
    }

    private fun handleAttributes(context: Context, attrs: AttributeSet) {
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressLayout, 0, 0)) {
            // The typed array is recycled in finally, so it is released even if reading an
            // attribute throws.
            try {
                textRef = getString(R.styleable.ProgressLayout_progressText)
                backgroundColorRef = getColor(R.styleable.ProgressLayout_progressBackgroundColor, 0)
                alphaRef = getFloat(R.styleable.ProgressLayout_progressAlpha, 1f).trimToAlphaValues()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Clamps to the valid alpha range; for example, 1.5 becomes 1 and -0.2 becomes 0.
     */
    private fun Float.trimToAlphaValues(): Float = min(max(this, 0f), 1f)

}
