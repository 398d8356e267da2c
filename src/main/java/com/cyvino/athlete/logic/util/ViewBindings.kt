/*
 * Links Android views to LiveData properties. Each binding first copies the current value into the
 * view. Then it observes the property under the lifecycle, writes user edits back to it, or does
 * both. The two-way bindings compare an incoming value with what the view already shows before
 * setting it. findItemPosition looks up an item in a Spinner's adapter.
 */
package com.cyvino.athlete.logic.util

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.text.NumberFormat

fun CheckBox.bind(lifecycleOwner: LifecycleOwner, property: MutableLiveData<Boolean>) {
    isChecked = property.value ?: false

    property.observe(lifecycleOwner) { isChecked = it ?: false }

    if (isClickable) {
        // Toggles the property rather than the view, and the observer then copies the new state
        // into isChecked.
        setOnClickListener { property.value = !(property.value ?: false) }
    }
}

fun EditText.bind(property: MutableLiveData<String?>) {
    if (property.value != null) {
        setText(property.value.toString())
    }

    afterTextChange { property.value = text.toString() }
}
/**
 * Returns the first adapter index whose item equals the argument. It returns 0 for a null item, a
 * missing adapter or no match, so 0 also stands for not found.
 */
fun <T> Spinner.findItemPosition(item: T?): Int {
    if (item == null) return 0
    if (this.adapter == null) return 0

    (0 until this.adapter.count)
        .map {
            if (item == this.adapter.getItem(it)) {
                return it
            }
        }

    return 0
}

fun EditText.bind(lifeCycleOwner: LifecycleOwner, property: MutableLiveData<String?>) {
    if (property.value != null) {
        setText(property.value.toString())
    }

    afterTextChange { property.value = text.toString() }

    property.observe(lifeCycleOwner) { value ->
        if (value == text.toString()) return@observe
        setText(value)
    }
}

/**
 * Does nothing if the layout has no EditText.
 */
fun TextInputLayout.bind(property: MutableLiveData<String?>) {
    if (property.value != null) {
        editText?.setText(property.value.toString())
    }
    editText?.afterTextChange { property.value = editText?.text.toString() }
}

fun TextInputLayout.bind(lifecycleOwner: LifecycleOwner, property: MutableLiveData<String?>) {
    if (property.value != null) {
        editText?.setText(property.value.toString())
    }
    editText?.afterTextChange { property.value = editText?.text.toString() }

    property.observe(lifecycleOwner) { value ->
        if (value != editText?.text.toString()) {
            editText?.setText(value)
        }
    }
}

fun TextInputLayout.bindErrorEnabled(
    lifeCycleOwner: LifecycleOwner,
    property: LiveData<Boolean?>,
    enabledValue: Boolean = true
) {
    // Null and false give the same result. For example, with enabledValue false, true turns the
    // error off and null turns it on.
    property.observe(lifeCycleOwner) { value -> isErrorEnabled = if (value == true) enabledValue else !enabledValue }
}

fun TextView.bind(lifeCycleOwner: LifecycleOwner, property: LiveData<String?>) {
    if (property.value != null) {
        text = property.value.toString()
    }

    property.observe(lifeCycleOwner) { value ->
        if (value == text.toString()) return@observe
        text = value
    }
}

fun TextView.bind(lifeCycleOwner: LifecycleOwner, property: LiveData<BigDecimal?>, format: NumberFormat) {
    if (property.value != null) {
        text = format.format(property.value)
    }
    property.observe(lifeCycleOwner) { value ->
        text = if (value == null) format.format(BigDecimal.ZERO) else format.format(value)
    }
}

fun View.bindEnabled(lifeCycleOwner: LifecycleOwner, property: LiveData<Boolean>) {
    isEnabled = property.value ?: false
    property.observe(lifeCycleOwner) { isEnabled = it ?: false }
}

fun View.bindVisibility(
    lifeCycleOwner: LifecycleOwner,
    property: LiveData<Boolean>,
    visibleValue: Boolean = true,
    hiddenState: Int = View.INVISIBLE
) {
    // Null matches neither true nor false, so it hides the view. The default INVISIBLE keeps the
    // view's layout space, and GONE would remove it. For example, visibleValue false with a value
    // of false shows the view.
    visibility = if (property.value == visibleValue) View.VISIBLE else hiddenState
    property.observe(lifeCycleOwner) { if (it == visibleValue) visibility = View.VISIBLE else visibility = hiddenState }
}
