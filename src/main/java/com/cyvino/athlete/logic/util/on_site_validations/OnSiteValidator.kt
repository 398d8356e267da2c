/*
 * Binds a list of text rules to an EditText and publishes each result, together with the text,
 * through inputState. Construction sets up the text watcher and posts a starting status. After
 * that, text changes post either a checked or a NotChecked status, and performInputValidation
 * forces a check on demand. Posts go through postValue, so observers see them later on the main
 * thread, and only the last of several quick posts may arrive.
 */
package com.cyvino.athlete.logic.util.on_site_validations

import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.cyvino.athlete.logic.util.afterTextChange

class OnSiteValidator(
    private val input: EditText,
    validateOnUpdate: Boolean,
    vararg validations : OnSiteValidationLogic
) {
    companion object {
        /**
         * Each call creates a new instance and these are not data classes, so compare statuses
         * with is rather than ==.
         */
        sealed class Status(private val id: Int) {
            class Invalid: Status(1)
            class Valid: Status(0)
            class NotChecked: Status(2)
        }

        data class ValidationStatus(val status: Status, val value: String?)
    }

    // Replacing the watcher detaches the previous one from the input
    private var watcher: TextWatcher? = null
        set(value) {
            watcher?.let { input.removeTextChangedListener(it) }
            field = value
        }

    val inputState = MutableLiveData<ValidationStatus>()
    /**
     * Assigned before init runs, so the first validate call already sees the rules.
     */
    private val validations: Array<out OnSiteValidationLogic> = validations

    init {
        setValidationOnUpdate(validateOnUpdate)

        val startValue = input.text?.toString()
        inputState.postValue(
            ValidationStatus(
                if (validateOnUpdate) validate(startValue)
                else Status.NotChecked(),
                startValue
            )
        )
    }

    //VALIDATIONS ON SITE

    fun setValidationOnUpdate(validateOnUpdate: Boolean) {
        // With validateOnUpdate false, every edit still posts, but as NotChecked with the new
        // text.
        watcher = input.afterTextChange {
            inputState.postValue(
                ValidationStatus(
                    if (validateOnUpdate) validate(it)
                    else Status.NotChecked(),
                    it
                )
            )
        }
    }

    /**
     * Rules run in the given order and stop at the first failure; with no rules the result is
     * Valid.
     */
    fun validate(input: String?): Status {
        validations.forEach {
            if (!it.isValid(input)) return Status.Invalid()
        }

        return Status.Valid()
    }

    /**
     * Checks the current text even when validateOnUpdate is false, and returns the status directly
     * because the posted copy arrives later.
     */
    fun performInputValidation(): ValidationStatus {
        val value = input.text?.toString()

        val status = validate(value)
        ValidationStatus(status, value).also {
            inputState.postValue(it)
            return(it)
        }
    }
}
