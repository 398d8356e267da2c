/*
 * Tests the OnSiteTextValidations rules applied directly to strings, and OnSiteValidator, which
 * ties rules to an EditText. Each rule's isValid takes nullable text, and each rule checked here
 * with null rejects it. The validator publishes an input state that follows typing only while
 * validation on update is on. When it is off, performInputValidation checks on demand and returns
 * the result.
 */
package com.cyvino.athlete.logic.util

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteTextValidations
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator.Companion.Status
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnSiteValidationsTest {

    @Test
    fun emailNeedsAWholeAddress() {
        val email = OnSiteTextValidations.Email()
        assertTrue(email.isValid("athlete@team.example"))
        // An address needs both the part before @ and a domain, and a space instead of @ fails.
        assertFalse(email.isValid("athlete@"))
        assertFalse(email.isValid("athlete team.example"))
        assertFalse(email.isValid(null))
    }

    @Test
    fun notEmptyRejectsBlankAndNull() {
        val notEmpty = OnSiteTextValidations.NotEmpty()
        assertTrue(notEmpty.isValid("secret"))
        assertFalse(notEmpty.isValid("   "))
        assertFalse(notEmpty.isValid(null))
    }

    @Test
    fun numbersAreDigitsOnlyAndIntegersFitAnInt() {
        assertTrue(OnSiteTextValidations.IsNumber().isValid("42"))
        // Only digits pass, so a minus sign or a decimal point fails.
        assertFalse(OnSiteTextValidations.IsNumber().isValid("-5"))
        assertFalse(OnSiteTextValidations.IsNumber().isValid("1.5"))
        // 2147483647 is Int.MAX_VALUE. One more no longer fits an Int and fails.
        assertTrue(OnSiteTextValidations.IsInteger().isValid("2147483647"))
        assertFalse(OnSiteTextValidations.IsInteger().isValid("2147483648"))
    }

    @Test
    fun timeIsTwoDigitPairsWithMinutesBelowSixty() {
        val time = OnSiteTextValidations.Time()
        // Both parts need two digits. Hours may reach 99, minutes at most 59, and a one-digit hour
        // fails.
        assertTrue(time.isValid("01:30"))
        assertTrue(time.isValid("99:59"))
        assertFalse(time.isValid("01:60"))
        assertFalse(time.isValid("7:05"))
        assertFalse(time.isValid(null))
    }

    @Test
    fun lengthBoundsAreInclusiveAndNullBoundsOpen() {
        assertTrue(OnSiteTextValidations.Length(3, 5).isValid("abcde"))
        assertFalse(OnSiteTextValidations.Length(3, 5).isValid("ab"))
        assertFalse(OnSiteTextValidations.Length(3, 5).isValid("abcdef"))
        // Null bounds leave the length open, so even empty text passes.
        assertTrue(OnSiteTextValidations.Length(null, null).isValid(""))
    }

    @Test
    fun namesAndCharacterClasses() {
        // A hyphen may join name parts but may not lead.
        assertTrue(OnSiteTextValidations.IsValidName().isValid("Anne-Marie"))
        assertFalse(OnSiteTextValidations.IsValidName().isValid("-Ann"))
        // A single word fails as a full name; two words pass.
        assertTrue(OnSiteTextValidations.IsValidFullName().isValid("Ab Cd"))
        assertFalse(OnSiteTextValidations.IsValidFullName().isValid("Ab"))
        // An underscore counts as a special character; letters and digits alone do not.
        assertTrue(OnSiteTextValidations.ContainsSpecialCharacter().isValid("pass_word"))
        assertFalse(OnSiteTextValidations.ContainsSpecialCharacter().isValid("password1"))
        assertTrue(OnSiteTextValidations.ContainsNumber().isValid("pass1"))
        assertTrue(OnSiteTextValidations.ContainsLetter().isValid("1a"))
    }

    @Test
    fun validatorFollowsTypingOnlyWhenValidatingOnUpdate() {
        val input = EditText(RuntimeEnvironment.getApplication())
        // true turns on validation while typing, and the two rules are given together.
        val validator = OnSiteValidator(input, true, OnSiteTextValidations.NotEmpty(), OnSiteTextValidations.Email())
        input.setText("athlete@team.example")
        // Idling the main looper lets anything the text change queued run before the state is
        // read.
        ShadowLooper.idleMainLooper()
        assertTrue(validator.inputState.value!!.status is Status.Valid)
        input.setText("athlete")
        ShadowLooper.idleMainLooper()
        assertTrue(validator.inputState.value!!.status is Status.Invalid)

        // With on-update validation off, new text leaves the state NotChecked until
        // performInputValidation is called.
        validator.setValidationOnUpdate(false)
        input.setText("athlete@team.example")
        ShadowLooper.idleMainLooper()
        assertTrue(validator.inputState.value!!.status is Status.NotChecked)
        assertTrue(validator.performInputValidation().status is Status.Valid)
    }
}
