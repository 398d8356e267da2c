/*
 * Adapts Android's TextWatcher to a single callback that receives the full current text on every
 * change and ignores the before and after hooks.
 */
package com.cyvino.athlete.logic.util

import android.text.Editable
import android.text.TextWatcher

class BasicTextWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text reaches the callback as the string "null", because toString is called on a
        // nullable value.
        onTextChanged.invoke(text.toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
