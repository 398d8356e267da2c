/*
 * Describes one field of DactylMultipleTextInput: widthInPercentage becomes its layout weight, and
 * each null setting leaves the field's default untouched.
 */
package com.cyvino.athlete.ui.utils

import android.text.InputType

data class DactylMultipleItem(
    val widthInPercentage: Float,
    val inputText: String? = null,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    var labelText: String? = null,
    var boxStrokeColor: Int? = null,
    var lines: Int? = null,
    var minLines: Int? = null,
    var maxLines: Int? = null,
    var minHeight: Int? = null,
)
