/*
 * A multi-line text input view that pairs an input box with its own label, error text and bottom
 * hint, all held in the inflated binding. When built from XML, the styled attributes are first
 * copied into the fields, and handleLayoutSettings then pushes those fields onto the inner views.
 * Validation runs through an OnSiteValidator whose logic is chosen from inputType. In automatic
 * mode its inputState is observed, and in on-demand mode performManualValidation runs it. Both
 * paths end in handleValidationState, which updates the error display and posts to
 * validationState. The label colour and border drawable are derived from the focus, validity and
 * emptiness state that the focus listener and showError keep up to date.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData

import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.DactylTextInputLargeBinding
import com.cyvino.athlete.logic.util.setSelectionEnd
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteTextValidations
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidationLogic
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator

class DactylTextInputLarge : BaseCompoundView<DactylTextInputLargeBinding> {

    /**
     * Default for every attribute lookup, so any attribute whose value equals -1 is handled as if
     * it were not set.
     */
    private val noValue: Int = -1
    var labelText: String? = null
    private var errorMessage: String? = null
    var hint: String? = null
    var bottomHint: String? = null
    var labelStyle: Int? = null
    /**
     * Set only by showError, and read by getLabelTextColor and getBoxStrokeDrawable to choose the
     * error styling.
     */
    private var isInputValid: Boolean = true
    /**
     * True only when the XML input type is exactly the text class combined with the password
     * variation; an extra flag makes the comparison false.
     */
    private var isPasswordToggleVisible: Boolean = false
    var boxStrokeColor: Int? = null
    var inputTextColor: Int? = null
    var passwordToggleDrawable: Int? = null
    /**
     * Passed to setLines on every handleLayoutSettings call, unlike the nullable fields, which are
     * skipped when null.
     */
    var lines: Int = Int.MAX_VALUE
    var minLines: Int? = null
    var maxLines: Int? = null
    var imeOptions: Int? = null
    var minHeight: Int? = null
    var inputType: Int? = null
    private var validator: OnSiteValidator? = null
    /**
     * Compared against the companion constants; the styled attribute's integer is stored here as
     * it is.
     */
    var validationMode: Int = VALIDATION_NONE
    var showErrorOnEmpty: Boolean = false
    /**
     * Updated by the focus listener, so focus-based styling reflects the last focus event.
     */
    private var isInputFocused: Boolean = false
    var hintEnabled: Boolean = false

    /**
     * The JvmName keeps this property's getter from clashing with the getValidationState()
     * function, which has the same JVM name and signature. Values are set with postValue, so
     * observers receive them later on the main thread.
     */
    @get:JvmName("getValidationStateLiveData")
    val validationState: MutableLiveData<OnSiteValidator.Companion.ValidationStatus> =
        MutableLiveData()

    companion object {
        private const val VALIDATION_NONE = 0
        private const val VALIDATION_AUTOMATIC = 1
        private const val VALIDATION_ON_DEMAND = 2
    }

    /**
     * Without attributes, setFieldsFromAttributes is never called, so every field keeps its
     * default.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // setFieldsFromAttributes reads the current box stroke colour, text colour and line counts
        // from binding, so the binding must already exist at this point.
        setFieldsFromAttributes(attrs)
    }

    override fun bindingInflater(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean,
    ) = DactylTextInputLargeBinding.inflate(inflater, parent, attach)

    /**
     * setupAutoValidations selects its logic from the inputType field, not from the EditText, and
     * resets the validator each time it runs.
     */
    override fun onLayoutInflated() {
        handleLayoutSettings()
        initViews()
        setupAutoValidations()
    }

    /**
     * setOnFocusChangeListener replaces any listener already set on the EditText. On every focus
     * change the label colour and border are recomputed from the new focus state together with
     * isInputValid and emptiness.
     */
    private fun initViews() {
        // Hooks the onFocusChangeListener and sets the style of the border and the label
        binding.dactylTextInputLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            isInputFocused = hasFocus

            // Sets the style of the label
            binding.dactylTextInputLabel.setTextColor(getLabelTextColor())

            // Sets the style of the border
            binding.dactylTextInputLayout.background = getBoxStrokeDrawable()
        }
    }

    /**
     * Public, so it can be called again after the public properties change. Nullable properties
     * left null keep whatever the inner views already have.
     */
    fun handleLayoutSettings() {
        // Set the hint text
        binding.dactylTextInputLayout.editText?.hint = hint

        // Set the hintEnabled property
        binding.dactylTextInputLayout.isHintEnabled = hintEnabled

        // Handles the bottom hint visibility
        binding.dactylTextInputBottomHint.text = bottomHint
        // A null or empty bottomHint hides the row completely instead of leaving a blank line.
        binding.dactylTextInputBottomHint.visibility = if (bottomHint.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Handles the input stroke color
        boxStrokeColor?.let {
            binding.dactylTextInputLayout.boxStrokeColor = it
        }

        // Handles the input text color
        inputTextColor?.let {
            binding.dactylTextInputLayout.editText?.setTextColor(it)
        }

        // Special settings for large texts
        binding.dactylTextInputLayout.editText?.setLines(lines)
        minLines?.let { binding.dactylTextInputLayout.editText?.minLines = it }
        maxLines?.let { binding.dactylTextInputLayout.editText?.maxLines = it }

        // Handles standard input properties
        imeOptions?.let { binding.dactylTextInputLayout.editText?.imeOptions = it }
        minHeight?.let { binding.dactylTextInputLayout.editText?.minimumHeight = it }

        // Sets the style of the label
        labelStyle?.let { styleRes ->
            TextViewCompat.setTextAppearance(binding.dactylTextInputLabel, styleRes)
        }
        // The toggle is only ever switched on here and is never turned off again.
        if (isPasswordToggleVisible) {
            binding.dactylTextInputLayout.isPasswordVisibilityToggleEnabled = true
        }
        passwordToggleDrawable?.let { drawableRes ->
            binding.dactylTextInputLayout.setPasswordVisibilityToggleDrawable(drawableRes)
        }
        handleLabelVisibility() // Handles label visibility

        // Displays the error text
        binding.dactylTextInputError.text = errorMessage

        // Applies the input type while keeping the current typeface
        inputType?.let {
            // The typeface is saved and restored around the inputType change so that the input
            // type does not replace the typeface.
            val tf = binding.dactylTextInputLayout.editText?.typeface
            binding.dactylTextInputLayout.editText?.inputType = it
            binding.dactylTextInputLayout.editText?.typeface = tf

            // Set gravity to top for multiline input
            if (it and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
                binding.dactylTextInputLayout.editText?.isSingleLine = false
                binding.dactylTextInputLayout.editText?.gravity = Gravity.TOP
            }
        }
    }

    /**
     * Updates only the label; the other settings stay as handleLayoutSettings last applied them.
     */
    fun setLabel(label: String?) {
        labelText = label
        handleLabelVisibility()
    }

    private fun handleLabelVisibility() {
        if (!labelText.isNullOrEmpty()) {
            binding.dactylTextInputLabel.text = labelText
            binding.dactylTextInputLabel.visibility = View.VISIBLE
        } else {
            binding.dactylTextInputLabel.visibility = View.GONE
        }
    }

    /**
     * Resource-id attributes are kept only when they differ from noValue. The colour lookups
     * default to the view's current colour, so boxStrokeColor and inputTextColor always end up
     * non-null. The line counts default to the EditText's current values.
     */
    private fun setFieldsFromAttributes(attrs: AttributeSet) {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DactylTextInput,
            0, 0
        )
        try {
            // Attributes for the Label
            val resourceLabel = styledAttrs.getResourceId(R.styleable.DactylTextInput_label, noValue)
            if (resourceLabel != noValue) {
                labelText = context.getString(resourceLabel)
            }

            // Attributes for the Error Text
            val resourceError = styledAttrs.getResourceId(R.styleable.DactylTextInput_errorText, noValue)
            if (resourceError != noValue) {
                errorMessage = context.getString(resourceError)
            }

            // Attributes for the Hint Text
            val resourceHint = styledAttrs.getResourceId(R.styleable.DactylTextInput_hint, noValue)
            if (resourceHint != noValue) {
                hint = context.getString(resourceHint)
            }

            // Attributes for the Bottom Hint Text
            val resourceBottomHint =
                styledAttrs.getResourceId(R.styleable.DactylTextInput_bottomHint, noValue)
            if (resourceBottomHint != noValue) {
                bottomHint = context.getString(resourceBottomHint)
            }

            // Attributes for the Label Style
            val resourceLabelStyle =
                styledAttrs.getResourceId(R.styleable.DactylTextInput_labelTextStyle, noValue)
            if (resourceLabelStyle != noValue) {
                labelStyle = resourceLabelStyle
            }

            // Attributes for the input stroke color
            val currentBoxStrokeColor = binding.dactylTextInputLayout.boxStrokeColor
            // When the attribute is absent this copies the layout's own stroke colour, so
            // handleLayoutSettings later applies that same value back.
            boxStrokeColor = styledAttrs.getColor(R.styleable.DactylTextInput_boxStrokeColor, currentBoxStrokeColor)

            // Attributes for the input text color
            val currentTextColor = binding.dactylTextInputLayout.editText?.currentTextColor
                ?: ContextCompat.getColor(context, R.color.colorSecondary)
            inputTextColor = styledAttrs.getColor(R.styleable.DactylTextInput_textColor, currentTextColor)

            // Attributes for the toggle icon drawable
            val resourceToggleDrawable =
                styledAttrs.getResourceId(R.styleable.DactylTextInput_passwordToggleDrawable, noValue)
            if (resourceToggleDrawable != noValue) {
                passwordToggleDrawable = resourceToggleDrawable
            }

            // Attributes for number of lines
            lines = styledAttrs.getInt(R.styleable.DactylTextInput_lines, lines)

            // Attributes for min lines
            val currentMinLines = binding.dactylTextInputLayout.editText?.minLines ?: noValue
            // If the EditText exists, its current minLines is the default, so minLines is set even
            // when the attribute is missing.
            val overridedMinLines = styledAttrs.getInt(R.styleable.DactylTextInput_minLines, currentMinLines)
            if (overridedMinLines != noValue) {
                minLines = overridedMinLines
            }

            // Attributes for max lines
            val currentMaxLines = binding.dactylTextInputLayout.editText?.maxLines ?: noValue
            val overridedMaxLines = styledAttrs.getInt(R.styleable.DactylTextInput_maxLines, currentMaxLines)
            if (overridedMaxLines != noValue) {
                maxLines = overridedMaxLines
            }

            // Attributes for ime options
            val resourceImeOptions = styledAttrs.getInt(R.styleable.DactylTextInput_imeOption, noValue)
            if (resourceImeOptions != noValue) {
                imeOptions = resourceImeOptions
            }

            // Attributes for minimum height
            val resourceMinHeight =
                styledAttrs.getDimensionPixelSize(R.styleable.DactylTextInput_android_minHeight, noValue)
            if (resourceMinHeight != noValue) {
                minHeight = resourceMinHeight
            }

            // Attributes for input type
            val inputTypeFromAttrs = styledAttrs.getInt(R.styleable.DactylTextInput_android_inputType, noValue)
            // 0 (TYPE_NULL) is skipped along with noValue, so inputType stays null and
            // handleLayoutSettings leaves the XML-inflated type alone.
            if (inputTypeFromAttrs != 0 && inputTypeFromAttrs != noValue) {
                isPasswordToggleVisible =
                    inputTypeFromAttrs == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

                // Set other input types if needed
                inputType = inputTypeFromAttrs
            }

            // Attribute flags and checkers
            validationMode = styledAttrs.getInt(R.styleable.DactylTextInput_validationMode, VALIDATION_NONE)
            showErrorOnEmpty = styledAttrs.getBoolean(R.styleable.DactylTextInput_showErrorOnEmpty, false)
            hintEnabled = styledAttrs.getBoolean(R.styleable.DactylTextInput_hintEnabled, hintEnabled)

        } finally {
            // The recycle call sits in finally so the TypedArray is returned even when getString
            // throws for a bad resource id.
            styledAttrs.recycle()
        }
    }

    private fun setupAutoValidations() {
        // Removing the old validator's observers keeps repeated calls from stacking duplicate
        // handleValidationState callbacks.
        validator?.inputState?.removeObservers(lifecycleOwner)
        validationState.postValue(
            OnSiteValidator.Companion.ValidationStatus(
                OnSiteValidator.Companion.Status.NotChecked(),
                binding.dactylTextInputLayout.editText?.text?.toString()
            )
        )
        // With VALIDATION_NONE the validator stays null, so getValidationState returns null and
        // performManualValidation has nothing to run.
        validator = null

        if (validationMode == VALIDATION_NONE) return

        // The match is exact. For example, TYPE_CLASS_NUMBER combined with
        // TYPE_NUMBER_FLAG_DECIMAL is not equal to TYPE_CLASS_NUMBER, so it falls through to Void.
        val logic: OnSiteValidationLogic = when (inputType) {
            InputType.TYPE_CLASS_NUMBER -> OnSiteTextValidations.IsNumber()
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> OnSiteTextValidations.Email()
            else -> OnSiteTextValidations.Void()
        }

        binding.dactylTextInputLayout.editText?.let {
            validator = OnSiteValidator(
                it,
                validationMode == VALIDATION_AUTOMATIC,
                logic
            )
            validator?.let {
                // In on-demand mode the validator is created but not observed; results reach the
                // UI only through performManualValidation.
                if (validationMode == VALIDATION_AUTOMATIC) {
                    it.inputState?.observe(lifecycleOwner) { status ->
                        handleValidationState(status)
                    }
                }
            }
        }
    }

    // Empty input counts as valid unless showErrorOnEmpty is set
    private fun handleValidationState(it: OnSiteValidator.Companion.ValidationStatus) {
        // Example: with showErrorOnEmpty false, an empty value whose status is not Valid still
        // counts as OK and hides the error. validationState nonetheless receives the raw status.
        val isValidationOk =
            it.status is OnSiteValidator.Companion.Status.Valid || (!showErrorOnEmpty && it.value.isNullOrEmpty())

        // This uses the error message read from attributes; the message passed by the validator is
        // not shown.
        showError(isValidationOk, errorMessage)
        validationState.postValue(it)
    }

    fun performManualValidation() {
        // Does nothing in any other mode, including VALIDATION_AUTOMATIC, where the observer
        // already handles results.
        if (validationMode != VALIDATION_ON_DEMAND) return

        getValidationState()?.let {
            handleValidationState(it)
        }
    }

    /**
     * Validates the current text without touching the UI. Returns null when there is no EditText,
     * no validator (for example in VALIDATION_NONE), or validate returns null.
     */
    fun getValidationState(): OnSiteValidator.Companion.ValidationStatus? {
        binding.dactylTextInputLayout.editText?.let {
            val currentValue = it.text?.toString() ?: return null
            validator?.let {
                val status = it.validate(currentValue)
                if (status != null) {
                    return OnSiteValidator.Companion.ValidationStatus(status, currentValue)
                }
            }
        }
        return null
    }

    fun showError(isValid: Boolean, @StringRes errorResId: Int? = null) {
        // Resolves the string resource and delegates, so both overloads share the same display
        // logic.
        showError(isValid, errorResId?.let { context.getString(it) })
    }

    fun showError(isValid: Boolean, errorMessage: String? = null) {
        // Must be set before getBoxStrokeDrawable and getLabelTextColor run below, because both
        // branch on it.
        isInputValid = isValid
        // The bottom hint and the error take turns: an invalid state always hides the hint.
        binding.dactylTextInputBottomHint.visibility =
            if (isValid && !bottomHint.isNullOrEmpty()) View.VISIBLE else View.GONE

        if (!isValid) {
            // Sets the style of the label
            binding.dactylTextInputLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorInputErrorLabel
                )
            )

            // Sets the style of the border
            binding.dactylTextInputLayout.background = getBoxStrokeDrawable()

            // A null message leaves the error view's previous text and visibility unchanged.
            errorMessage?.let {
                binding.dactylTextInputError.visibility = View.VISIBLE
                binding.dactylTextInputError.text = it
            }
        } else {
            // Valid input restores the colour for the current focus and emptiness rather than a
            // fixed colour.
            binding.dactylTextInputLabel.setTextColor(getLabelTextColor())

            binding.dactylTextInputError.text = ""
            binding.dactylTextInputError.visibility = View.GONE

            // Sets the style of the border
            binding.dactylTextInputLayout.background = getBoxStrokeDrawable()
        }

        invalidate()
    }

    fun showKeyboard() {
        binding.dactylTextInputLayout.editText?.let { editText ->
            editText.post {
                editText.requestFocus()
                editText.setSelectionEnd()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    //Helpers
    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.dactylTextInputLayout.editText?.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        binding.dactylTextInputLayout.editText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Each call adds a new watcher that is never kept, so it cannot be removed with
     * removeTextChangedListener.
     */
    fun doAfterTextChange(action: (String)->Unit) {
        binding.dactylTextInputLayout.editText?.afterTextChange(action)
    }

    fun getText(): String {
        return binding.dactylTextInputLayout.editText?.text.toString()
    }

    fun setText(text: String) {
        binding.dactylTextInputLayout.editText?.setText(text)
    }

    // Methods
    fun setDisabledState(disabled: Boolean) {
        if (disabled) {
            binding.dactylTextInputLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorInputDisabledLabel
                )
            )
            binding.dactylTextInputLayout.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.dactyl_textinput_box_stroke_disabled
                )
        } else {
            binding.dactylTextInputLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorInputInactiveLabel
                )
            )
            binding.dactylTextInputLayout.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.dactyl_textinput_box_stroke_inactive
                )
        }
    }

    /**
     * Checked in order: focused and valid gives focused, then invalid gives error whether focused
     * or not, then empty gives inactive, otherwise activated. Example: unfocused, valid, text
     * "abc" gives the activated colour.
     */
    private fun getLabelTextColor(): Int {
        val isInputEmpty = binding.dactylTextInputLayout.editText?.text.isNullOrEmpty()
        return when {
            isInputFocused && isInputValid -> ContextCompat.getColor(
                context,
                R.color.textColorInputFocusedLabel
            )
            !isInputValid -> ContextCompat.getColor(context, R.color.textColorInputErrorLabel)
            isInputEmpty -> ContextCompat.getColor(context, R.color.textColorInputInactiveLabel)
            else -> ContextCompat.getColor(context, R.color.textColorInputActivatedLabel)
        }
    }

    /**
     * Uses the same priority order as getLabelTextColor so the border and label always show the
     * same state.
     */
    private fun getBoxStrokeDrawable(): Drawable? {
        val isInputEmpty = binding.dactylTextInputLayout.editText?.text.isNullOrEmpty()
        return when {
            isInputFocused && isInputValid -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_focused
            )
            !isInputValid -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_error
            )
            isInputEmpty -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_inactive
            )
            else -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_activated
            )
        }
    }

    private fun EditText.afterTextChange(action: (String)->Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed to action as "", so callers never receive null.
                action(s?.toString() ?: "")
            }
        })
    }

    /**
     * Direct access to the inner EditText for callers that need more than the helper methods.
     */
    val inputField: EditText? get() = binding.dactylTextInputLayout.editText
}
