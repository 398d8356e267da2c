/*
 * Lays out a row of DactylTextInput fields that share one error line. Each constructor first
 * inflates the layout and finds both views, which the other methods need. addViews keeps appending
 * across calls and weights each field by its item. Each field that another field follows gets an
 * 8dp end margin and Next, and the last field gets Done. clearViews empties both the row and the
 * list.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvino.athlete.R
import kotlin.math.roundToInt

class DactylMultipleTextInput : LinearLayout {
    constructor(context: Context) : super(context) { initViews(context) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initViews(context) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initViews(context) }

    /**
     * Holds the fields added since the last clearViews, in order; showError indexes into it, and
     * addViews returns this same list.
     */
    private val views = mutableListOf<DactylTextInput>()

    private lateinit var dactylMultipleTextInputLayout: LinearLayout
    private lateinit var dactylMultipleTextInputError: TextView

    /**
     * Converts 8dp to pixels at the current density, e.g. 16 px at density 2.0, and computes it on
     * first use.
     */
    private val marginEnd8dp: Int by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).roundToInt() }


    private fun initViews(context: Context) {
        View.inflate(context, R.layout.dactyl_multiple_text_input, this).run {
            dactylMultipleTextInputLayout = findViewById(R.id.dactylMultipleTextInputLayout)
            dactylMultipleTextInputError = findViewById(R.id.dactylMultipleTextInputError)
        }
    }

    fun addViews(dactylInputItems: List<DactylMultipleItem>): MutableList<DactylTextInput> {
        dactylInputItems.forEachIndexed { index, item ->
            // A field that was last before this call is now followed by one: Next and a margin.
            if (index == 0) views.lastOrNull()?.apply {
                binding.dactylTextInputLayout.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
                layoutParams = (layoutParams as LayoutParams).apply { marginEnd = marginEnd8dp }
            }
            val dactylTextInput = DactylTextInput(context).apply {
                inputType = item.inputType
                item.inputText?.let { setText(it) }
                item.labelText?.let { labelText = it }
                item.boxStrokeColor?.let { boxStrokeColor = it }
                item.lines?.let { lines = it }
                item.minLines?.let { minLines = it }
                item.maxLines?.let { maxLines = it }
                item.minHeight?.let { minHeight = it }

                binding.dactylTextInputLayout.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT

                handleLayoutSettings()
            }

            // A width of 0 lets the weights share out the free width by ratio, e.g. 0.3 and 0.7
            // split it 30/70.
            val weightParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, item.widthInPercentage)
            dactylMultipleTextInputLayout.addView(dactylTextInput, weightParams)

            // The cast relies on addView having just set LinearLayout params; the last item of a
            // batch gets its margin only when a later call appends more.
            if (index < dactylInputItems.size - 1) {
                (dactylTextInput.layoutParams as LayoutParams).apply {
                    marginEnd = marginEnd8dp
                    dactylTextInput.layoutParams = this
                }
            }

            views.add(dactylTextInput)
        }
        // Only the last field in the whole list ends with Done.
        views.lastOrNull()?.binding?.dactylTextInputLayout?.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        return views
    }

    fun clearViews() {
        dactylMultipleTextInputLayout.removeAllViewsInLayout()
        views.clear()
    }

    /**
     * position must index views; a given errorResId also shows on the shared line, and a valid
     * field hides that line even while another field is invalid.
     */
    fun showError(position: Int, isValid: Boolean, errorResId: Int? = null) {
        if (isValid.not()) {
            views[position].showError(false, errorResId)
            errorResId?.let {
                dactylMultipleTextInputError.visibility = VISIBLE
                dactylMultipleTextInputError.text = context.getString(it)
            }
        } else {
            // The cast picks the showError overload that takes a String.
            views[position].showError(true, null as String?)
            dactylMultipleTextInputError.text = ""
            dactylMultipleTextInputError.visibility = GONE
        }
        invalidate()
    }
}
