/*
 * Wraps a labelled text field with a bottom hint, an error line and a state-dependent box outline,
 * and can validate what the user types. XML attributes are read once into the public fields.
 * handleLayoutSettings then pushes those fields onto the inflated views, and onLayoutInflated runs
 * that step, the focus listener and the validator setup in order. Focus, validity and emptiness
 * together pick the label color and the outline drawable. A validation result goes through
 * handleValidationState, which redraws the error state and republishes the result on
 * validationState.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData

import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.DactylTextInputBinding
import com.cyvino.athlete.logic.util.setSelectionEnd
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteTextValidations
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator

class DactylTextInput : BaseCompoundView<DactylTextInputBinding> {

    /**
     * Validation modes are compared by equality, not as bit flags. The value comes from the
     * validationMode XML attribute.
     */
    companion object {
        private const val VALIDATION_AUTOMATIC = 1 shl 0
        private const val VALIDATION_NONE = 0
        private const val VALIDATION_ON_DEMAND = 1 shl 1
    }

    var labelText: CharSequence? = null
    var hint: String? = null
    var bottomHint: String? = null
    private var isInputFocused: Boolean = false
    private var isInputValid: Boolean = true
    var hintEnabled: Boolean = false
    private var errorMessage: String? = null
    var boxStrokeColor: Int? = null
    var inputTextColor: Int? = null
    var imeOptions: Int? = null
    var inputType: Int? = null
    var labelStyle: Int? = null
    var passwordToggleDrawable: Int? = null
    private var isPasswordToggleVisible: Boolean = false
    var lines: Int = Integer.MAX_VALUE
    var maxLines: Int? = null
    var minLines: Int? = null
    var minHeight: Int? = null
    /**
     * Set from attributes before layout settings are applied. setupAutoValidations reads it to
     * decide whether a validator is built and whether it is observed.
     */
    var validationMode: Int = VALIDATION_NONE
    private var validator: OnSiteValidator? = null
    var showErrorOnEmpty: Boolean = false
    /**
     * Sentinel passed as the default to TypedArray getters, so "attribute absent" can be told
     * apart from a real value.
     */
    private val noValue = -1
    /**
     * The JVM getter is renamed because a property getter named getValidationState would clash
     * with the getValidationState() function below.
     */
    @get:JvmName("getValidationStateLiveData")
    var validationState: MutableLiveData<OnSiteValidator.Companion.ValidationStatus> =
        MutableLiveData<OnSiteValidator.Companion.ValidationStatus>()
    val inputField: EditText?
        get() = binding.dactylTextInputLayout.editText


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setFieldsFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setFieldsFromAttributes(attrs)
    }

    override fun bindingInflater(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): DactylTextInputBinding = DactylTextInputBinding.inflate(inflater, parent, attach)

    /**
     * Order matters here: views get their settings first, then the focus listener, then a
     * validator built for the inputType that was just applied.
     */
    override fun onLayoutInflated() {
        handleLayoutSettings()
        initViews()
        setupAutoValidations()
    }

    private fun initViews() {
        // On each focus change the label color and outline are recomputed. This also overwrites
        // any colors set by setDisabledState.
        binding.dactylTextInputLayout.editText?.setOnFocusChangeListener { view, hasFocus ->
            isInputFocused = hasFocus
            binding.dactylTextInputLabel.setTextColor(getLabelTextColor())
            binding.dactylTextInputLayout.background = getBoxStrokeDrawable()
        }
    }

    fun handleLayoutSettings() {
        binding.dactylTextInputLayout.editText?.hint = hint
        binding.dactylTextInputLayout.isHintEnabled = hintEnabled
        binding.dactylTextInputBottomHint.text = bottomHint
        binding.dactylTextInputBottomHint.visibility =
            if (!bottomHint.isNullOrEmpty()) View.VISIBLE else View.GONE
        boxStrokeColor?.let {
            binding.dactylTextInputLayout.setBoxStrokeColor(it)
        }
        inputTextColor?.let { color ->
            binding.dactylTextInputLayout.editText?.setTextColor(color)
        }
        // setLines fixes both minimum and maximum line counts, so it runs first and the explicit
        // minLines and maxLines below can override it.
        binding.dactylTextInputLayout.editText?.setLines(lines)
        minLines?.let {
            binding.dactylTextInputLayout.editText?.minLines = it
        }
        maxLines?.let {
            binding.dactylTextInputLayout.editText?.maxLines = it
        }
        imeOptions?.let { binding.dactylTextInputLayout.editText?.imeOptions = it }
        minHeight?.let { binding.dactylTextInputLayout.editText?.minimumHeight = it }
        labelStyle?.let { TextViewCompat.setTextAppearance(binding.dactylTextInputLabel, it) }
        // The toggle is only ever switched on here, never off, so a later call with the flag false
        // leaves an earlier toggle in place.
        if (isPasswordToggleVisible) {
            binding.dactylTextInputLayout.isPasswordVisibilityToggleEnabled = true
        }

        passwordToggleDrawable?.let {
            binding.dactylTextInputLayout.setPasswordVisibilityToggleDrawable(it)
        }

        handleLabelVisibility()
        binding.dactylTextInputError.text = errorMessage
        // Changing inputType on an EditText can reset its typeface, so the typeface is saved
        // before and restored after.
        inputType?.let { inputType ->
            val oldTypeface = binding.dactylTextInputLayout.editText?.typeface
            binding.dactylTextInputLayout.editText?.inputType = inputType
            binding.dactylTextInputLayout.editText?.typeface = oldTypeface
            // Only an inputType with this flag gets multi-line layout and top gravity.
            if (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
                binding.dactylTextInputLayout.editText?.isSingleLine = false
                binding.dactylTextInputLayout.editText?.gravity = Gravity.TOP
            }
        }
    }

    /**
     * Re-runs the whole inflation setup so the focus listener and the validator are rebuilt to
     * match the new input type. For example, switching to a number type yields an IsNumber check.
     */
    fun changeInputType(inputType: Int) {
        this.inputType = inputType
        onLayoutInflated()
    }

    fun setLabel(text: CharSequence?) {
        labelText = text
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
     * Each resource attribute defaults to noValue and is copied into its field only when present,
     * so fields that were not set in XML keep their defaults.
     */
    private fun setFieldsFromAttributes(attrs: AttributeSet) {
        val styledAttrs: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DactylTextInput, 0, 0)

        try {
            val labelResId = styledAttrs.getResourceId(
                R.styleable.DactylTextInput_label,
                noValue
            )
            if (labelResId != noValue) {
                labelText = context.getString(labelResId)
            }

            val errorResId = styledAttrs.getResourceId(
                R.styleable.DactylTextInput_errorText,
                noValue
            )
            if (errorResId != noValue) {
                errorMessage = context.getString(errorResId)
            }

            val hintResId = styledAttrs.getResourceId(
                R.styleable.DactylTextInput_hint,
                noValue
            )
            if (hintResId != noValue) {
                this.hint = context.getString(hintResId)
            }

            val bottomHintResId = styledAttrs.getResourceId(
                R.styleable.DactylTextInput_bottomHint,
                noValue
            )
            if (bottomHintResId != noValue) {
                this.bottomHint = context.getString(bottomHintResId)
            }

            val textAppearanceId = styledAttrs.getResourceId(
                R.styleable.DactylTextInput_labelTextStyle,
                noValue
            )
            if (textAppearanceId != noValue) {
                this.labelStyle = textAppearanceId
            }

            // Defaults to the layout's current stroke color, so after this call boxStrokeColor is
            // never null.
            this.boxStrokeColor = styledAttrs.getColor(
                R.styleable.DactylTextInput_boxStrokeColor,
                binding.dactylTextInputLayout.boxStrokeColor
            )

            // Falls back first to the EditText's current text color, then to colorSecondary when
            // there is no EditText.
            this.inputTextColor = styledAttrs.getColor(
                R.styleable.DactylTextInput_textColor,
                binding.dactylTextInputLayout.editText?.currentTextColor
                    ?: ContextCompat.getColor(context, R.color.colorSecondary)
            )

            val passwordToggleDrawable =
                styledAttrs.getResourceId(R.styleable.DactylTextInput_passwordToggleDrawable, noValue)
            if (passwordToggleDrawable != noValue) {
                this.passwordToggleDrawable = passwordToggleDrawable
            }

            lines = styledAttrs.getInt(R.styleable.DactylTextInput_lines, lines)

            // When the attribute is absent, the EditText's existing minLines is stored instead, so
            // handleLayoutSettings reapplies that value.
            val minLinesValue = styledAttrs.getInt(
                R.styleable.DactylTextInput_minLines,
                binding.dactylTextInputLayout.editText?.minLines ?: noValue
            )

            if (minLinesValue != noValue) {
                minLines = minLinesValue
            }

            val maxLinesValue = styledAttrs.getInt(
                R.styleable.DactylTextInput_maxLines,
                binding.dactylTextInputLayout.editText?.maxLines ?: noValue
            )

            if (maxLinesValue != noValue) {
                maxLines = maxLinesValue
            }

            val imeOptions = styledAttrs.getInt(
                R.styleable.DactylTextInput_imeOption,
                noValue
            )
            if (imeOptions != noValue) {
                this.imeOptions = imeOptions
            }

            val minHeight = styledAttrs.getDimensionPixelSize(
                R.styleable.DactylTextInput_android_minHeight,
                noValue
            )

            if (minHeight != noValue) {
                this.minHeight = minHeight
            }

            val inputTypeValue = styledAttrs.getInt(
                R.styleable.DactylTextInput_android_inputType,
                noValue
            )

            // Both 0 and noValue mean no usable inputType. The password toggle needs an exact
            // match, so TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD plus any extra flag leaves
            // the toggle hidden.
            if (inputTypeValue != 0 && inputTypeValue != noValue) {
                isPasswordToggleVisible =
                    inputTypeValue == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                this.inputType = inputTypeValue
            }

            this.validationMode = styledAttrs.getInt(
                R.styleable.DactylTextInput_validationMode,
                VALIDATION_NONE
            )

            this.showErrorOnEmpty = styledAttrs.getBoolean(
                R.styleable.DactylTextInput_showErrorOnEmpty,
                false
            )

            this.hintEnabled = styledAttrs.getBoolean(
                R.styleable.DactylTextInput_hintEnabled,
                hintEnabled
            )

        } finally {
            // The TypedArray is recycled in finally so it is released even when a lookup throws.
            styledAttrs.recycle()
        }
    }

    /**
     * This can run more than once, through changeInputType. Observers of the previous validator
     * are removed first so an old validator stops driving handleValidationState.
     */
    private fun setupAutoValidations() {
        this.validator?.inputState?.removeObservers(lifecycleOwner)

        if (validationState == null) {
            validationState = MutableLiveData()
        }

        // postValue delivers on the main thread later, so observers first see NotChecked with the
        // text present at setup.
        validationState.postValue(
            OnSiteValidator.Companion.ValidationStatus(
                status = OnSiteValidator.Companion.Status.NotChecked(),
                value = binding.dactylTextInputLayout.editText?.text?.toString()
            )
        )

        // Cleared so that with VALIDATION_NONE there is no validator and getValidationState
        // returns null.
        this.validator = null

        if (validationMode != VALIDATION_NONE) {

            // Matching is by exact value. For example, TYPE_CLASS_NUMBER |
            // TYPE_NUMBER_FLAG_DECIMAL is not equal to TYPE_CLASS_NUMBER and falls through to
            // NotEmpty.
            val validationLogic = when (inputType) {
                InputType.TYPE_CLASS_NUMBER -> OnSiteTextValidations.IsNumber()
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> OnSiteTextValidations.Email()
                InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME -> OnSiteTextValidations.Time()

                else -> OnSiteTextValidations.NotEmpty()
            }

            // Without an EditText no validator is created, and getValidationState then returns
            // null.
            binding.dactylTextInputLayout.editText?.let {
                this.validator = OnSiteValidator(
                    it,
                    validationMode == VALIDATION_AUTOMATIC,
                    validationLogic
                )

                // Only automatic mode observes the validator's state. On-demand mode keeps the
                // validator but reacts only through performManualValidation.
                if (validationMode == VALIDATION_AUTOMATIC) {
                    this.validator?.inputState?.observe(lifecycleOwner) {
                        handleValidationState(it)
                    }
                }
            }
        }
    }

    /**
     * An empty value counts as valid unless showErrorOnEmpty is set. So an empty field under the
     * NotEmpty check shows no error by default, yet the failing status is still posted to
     * validationState.
     */
    private fun handleValidationState(it: OnSiteValidator.Companion.ValidationStatus) {
        showError(
            it.status is OnSiteValidator.Companion.Status.Valid
                    || (!showErrorOnEmpty && it.value.isNullOrEmpty()),
            errorMessage
        )

        validationState.postValue(it)
    }

    /**
     * Returns null outside on-demand mode, and also when there is no validator or no editable
     * text. Otherwise it runs the check synchronously, redraws the error state and returns the
     * same status it posted.
     */
    fun performManualValidation(): OnSiteValidator.Companion.ValidationStatus? {
        if (validationMode != VALIDATION_ON_DEMAND) {
            return null
        }
        val result = getValidationState() ?: return null
        handleValidationState(result)
        return result
    }

    fun getValidationState(): OnSiteValidator.Companion.ValidationStatus? {
        // Runs the validator on the current text and pairs the status with that text. It returns
        // null when the validator is missing, even if text exists.
        binding.dactylTextInputLayout.editText?.text?.let {
            val text = it.toString()
            val status = validator?.validate(text)
            return status?.let { status -> OnSiteValidator.Companion.ValidationStatus(status, text) }
        }
        return null
    }

    /**
     * Resolves the string resource and delegates. A null id passes a null message, which keeps
     * whatever error text is already shown.
     */
    fun showError(isValid: Boolean, errorMessageResId: Int? = null) {
        showError(isValid, errorMessageResId?.let { context.getString(it) })
    }

    fun showError(isValid: Boolean, errorMessage: String? = null) {
        // isInputValid is stored before redrawing because getBoxStrokeDrawable and
        // getLabelTextColor read it.
        isInputValid = isValid
        // The bottom hint and the error share space below the field. The hint shows only while
        // valid and non-empty.
        binding.dactylTextInputBottomHint.isVisible =
            isValid && !this.bottomHint.isNullOrEmpty()

        // In the invalid branch the label color is forced to the error color, regardless of focus.
        if (!isInputValid) {
            binding.dactylTextInputLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorInputErrorLabel
                )
            )

            binding.dactylTextInputLayout.background =
                getBoxStrokeDrawable()

            // A null message leaves the error view's current text and visibility unchanged.
            if (errorMessage != null) {
                binding.dactylTextInputError.visibility = View.VISIBLE
                binding.dactylTextInputError.text = errorMessage
            }
        } else {
            // The valid branch clears and hides the error, then derives the label and outline from
            // focus and emptiness again.
            binding.dactylTextInputLabel.setTextColor(getLabelTextColor())
            binding.dactylTextInputError.text = ""
            binding.dactylTextInputError.visibility = View.GONE
            binding.dactylTextInputLayout.background =
                getBoxStrokeDrawable()
        }
        invalidate()
    }

    fun showKeyboard() {
        // Posting defers the work until the EditText is attached. Focus is requested before
        // showSoftInput because the input method only opens for the focused view.
        binding.dactylTextInputLayout.editText?.post {
            binding.dactylTextInputLayout.editText?.requestFocus()
            binding.dactylTextInputLayout.editText?.setSelectionEnd()
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.dactylTextInputLayout.editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.dactylTextInputLayout.editText?.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        binding.dactylTextInputLayout.editText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Both doAfterTextChange overloads add a listener without removing earlier ones, so calling
     * them repeatedly stacks callbacks.
     */
    fun doAfterTextChange(action: (text: String) -> Unit) {
        binding.dactylTextInputLayout.editText?.afterTextChange(action)
    }

    fun doAfterTextChange(textWatcher: TextWatcher) {
        binding.dactylTextInputLayout.editText?.addTextChangedListener(textWatcher)
    }

    val text: String get() {
        return binding.dactylTextInputLayout.editText?.text.toString()
    }

    /**
     * With setSelection the cursor moves to the end of the new value. For example, "abc" places it
     * at index 3.
     */
    fun setText(value: String, setSelection: Boolean = false) {
        binding.dactylTextInputLayout.editText?.setText(value)
        if (setSelection) {
            binding.dactylTextInputLayout.editText?.setSelection(value.length)
        }
    }

    /**
     * Every existing LengthFilter is dropped and other filters keep their order. For example,
     * [AllCaps, LengthFilter(10)] with maxLength 5 becomes [AllCaps, LengthFilter(5)]. A null
     * maxLength removes the limit, since the null added by the plus is filtered out.
     */
    fun setMaxLength(maxLength: Int?) {
        binding.dactylTextInputLayout?.editText?.let {
            val oldFilters: List<InputFilter> = it.filters.toList()

            val oldLengthFilter = oldFilters.filterIsInstance<InputFilter.LengthFilter>()

            val filtersWithoutOld = oldFilters.filter { filter ->
                !oldLengthFilter.contains(filter)
            }

            val filters = filtersWithoutOld + maxLength?.let { InputFilter.LengthFilter(it) }

            it.filters = filters.filterNotNull().toTypedArray()
        }
    }

    /**
     * Only the label color and background change here. The EditText's enabled state and
     * isInputValid are not touched, and the next focus change recomputes both visuals.
     */
    fun setDisabledState(isDisabled: Boolean) {
        if (isDisabled) {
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

    @ColorInt
    private fun getLabelTextColor(): Int {
        val noText = binding.dactylTextInputLayout.editText?.text.isNullOrEmpty()
        return when {
            isInputFocused && isInputValid -> ContextCompat.getColor(
                context, R.color.textColorInputFocusedLabel
            )
            !isInputValid -> ContextCompat.getColor(
                context, R.color.textColorInputErrorLabel
            )
            noText -> ContextCompat.getColor(
                context, R.color.textColorInputInactiveLabel
            )
            else -> ContextCompat.getColor(
                context, R.color.textColorInputActivatedLabel
            )
        }
    }

    /**
     * Uses the same precedence as getLabelTextColor, so the outline and the label always reflect
     * the same state.
     */
    private fun getBoxStrokeDrawable(): Drawable? {
        val noText = binding.dactylTextInputLayout.editText?.text.isNullOrEmpty()
        return when {
            isInputFocused && isInputValid -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_focused
            )
            !isInputValid -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_error
            )
            noText -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_inactive
            )
            else -> ContextCompat.getDrawable(
                context,
                R.drawable.dactyl_textinput_box_stroke_activated
            )
        }
    }

    /**
     * Extension function to simplify setting an afterTextChanged action to EditText components.
     */
    private fun EditText.afterTextChange(afterTextChanged: (String) -> Unit) {
        // A null Editable is reported as an empty string, so the callback always receives a
        // non-null String.
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
    }
}
