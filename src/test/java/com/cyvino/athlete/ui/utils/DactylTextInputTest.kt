/*
 * Tests DactylTextInput and DactylTextInputLarge as the app's layouts declare them, inside a
 * ThemedActivity. Each state is read through validationState.value only after idleMain has run
 * what was posted to the main looper. The login layout's e-mail input validates as text changes,
 * while the forgotten-password layout's input validates only when performManualValidation is
 * called. declare shows which input type and validation mode come from attributes alone.
 */
package com.cyvino.athlete.ui.utils

import android.text.InputType
import android.view.View
import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.ActivityTextInputBinding
import com.cyvino.athlete.databinding.FragmentForgottenPasswordBinding
import com.cyvino.athlete.databinding.FragmentLoginCredentialsBinding
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator.Companion.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DactylTextInputTest {

    private val activity = ThemedActivity.start()

    /**
     * idleMain follows each setText so that work the input posted to the main thread has run
     * before the state or the error view is checked.
     */
    private fun DactylTextInput.type(text: String) = setText(text).also { idleMain() }

    private val DactylTextInput.error get() = binding.dactylTextInputError

    @Test
    fun automaticModeValidatesEMailAsTyped() {
        val email = FragmentLoginCredentialsBinding.inflate(activity.layoutInflater).inputEmail
        idleMain()
        // Automatic mode marks an empty field invalid but keeps the error hidden until something
        // is typed.
        assertTrue("empty: invalid, no error shown", email.validationState.value!!.status is Status.Invalid)
        assertEquals(View.GONE, email.error.visibility)

        email.type("athlete")
        assertTrue(email.validationState.value!!.status is Status.Invalid)
        assertEquals(View.VISIBLE, email.error.visibility)
        assertEquals(activity.getString(R.string.input_email_error), email.error.text.toString())

        email.type("athlete@team.example")
        assertTrue(email.validationState.value!!.status is Status.Valid)
        assertEquals(View.GONE, email.error.visibility)
        assertEquals("athlete@team.example", email.text)
        // In automatic mode performManualValidation returns null, so it cannot be used to force a
        // check.
        assertNull("not on demand", email.performManualValidation())
    }

    @Test
    fun passwordTypeHasTheToggleAndMustNotBeEmpty() {
        val password = FragmentLoginCredentialsBinding.inflate(activity.layoutInflater).inputPassword
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputField!!.inputType)
        assertTrue(password.binding.dactylTextInputLayout.isPasswordVisibilityToggleEnabled)
        assertEquals(activity.getString(R.string.input_password_label), password.binding.dactylTextInputLabel.text.toString())

        password.type("secret")
        assertTrue(password.validationState.value!!.status is Status.Valid)
        password.type("")
        assertTrue(password.validationState.value!!.status is Status.Invalid)
        assertEquals("an empty field shows no error", View.GONE, password.error.visibility)
    }

    @Test
    fun onDemandModeValidatesOnlyWhenAsked() {
        val email = FragmentForgottenPasswordBinding.inflate(activity.layoutInflater).inputEmail
        email.type("athlete")
        // On-demand mode leaves typed text NotChecked and shows no error until asked.
        assertTrue(email.validationState.value!!.status is Status.NotChecked)
        assertEquals(View.GONE, email.error.visibility)

        // performManualValidation returns its result at once, while the LiveData value and the
        // error view change only after idleMain.
        assertTrue(email.performManualValidation()!!.status is Status.Invalid)
        idleMain()
        assertTrue(email.validationState.value!!.status is Status.Invalid)
        assertEquals(View.VISIBLE, email.error.visibility)

        email.type("athlete@team.example")
        val result = email.performManualValidation()!!
        assertTrue(result.status is Status.Valid)
        assertEquals("athlete@team.example", result.value)
        assertEquals(View.GONE, email.error.visibility)
    }

    @Test
    fun largeInputValidatesAnyTextAndKeepsItsLayoutSettings() {
        val input = ActivityTextInputBinding.inflate(activity.layoutInflater).input
        val field = input.inputField!!
        assertEquals(5, field.minLines)
        // A bitwise test: the multi-line flag must be set among whatever other input type bits the
        // layout gives.
        assertTrue(field.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)

        input.setText("Felt strong\nlegs tired")
        idleMain()
        val state = input.validationState.value!!
        assertTrue(state.status is Status.Valid)
        assertEquals("Felt strong\nlegs tired", state.value)
        assertFalse(input.binding.dactylTextInputError.isShown)
    }

    @Test
    fun layoutTypesApplyWhenDeclaredAndEMailIsValidated() {
        // Without attributes neither class has an input type, so any type a layout shows comes
        // from its attributes.
        assertNull("no type declared", activity.declare<DactylTextInput>().inputType)
        assertNull(activity.declare<DactylTextInputLarge>().inputType)

        val email = arrayOf(android.R.attr.inputType to "textEmailAddress", R.attr.validationMode to "automatic")
        val small = activity.declare<DactylTextInput>(*email).apply { type("athlete") }
        assertTrue(small.validationState.value!!.status is Status.Invalid)
        // The same e-mail attributes give the large input the same checking as the small one.
        val large = activity.declare<DactylTextInputLarge>(*email).apply { setText("athlete"); idleMain() }
        assertTrue(large.validationState.value!!.status is Status.Invalid)
        large.setText("athlete@demo.test")
        idleMain()
        assertTrue(large.validationState.value!!.status is Status.Valid)
    }
}
