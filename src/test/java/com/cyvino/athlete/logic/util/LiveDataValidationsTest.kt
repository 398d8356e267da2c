/*
 * Tests LiveData-backed validation rules. A single rule reads its MutableLiveData when validate()
 * is called and stores the result, and isValid reports the last stored result. Rules and
 * composites built with autoValidate react to each change of their source.
 * LiveDataCompositeValidation joins rules with OR or AND, and DataValidations runs a set of rules
 * in order, stopping early when asked.
 */
package com.cyvino.athlete.logic.util

import androidx.lifecycle.MutableLiveData
import com.cyvino.athlete.logic.util.validations.DataValidations
import com.cyvino.athlete.logic.util.validations.LiveDataCompositeValidation
import com.cyvino.athlete.logic.util.validations.LiveDataValidation
import com.cyvino.athlete.logic.util.validations.TextValidations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataValidationsTest {

    @Test
    fun singleRulesCheckTheirProperty() {
        val text = MutableLiveData("athlete@team.example")
        val email = TextValidations.Email(text)
        val notEmpty = TextValidations.NotEmpty(text)
        assertFalse("false until validated", email.isValid())
        email.validate()
        assertTrue(email.isValid())
        text.value = "athlete"
        email.validate()
        assertFalse(email.isValid())
        // Whitespace alone counts as empty.
        text.value = "  "
        notEmpty.validate()
        assertFalse(notEmpty.isValid())
    }

    @Test
    fun numberLengthAndLetterRules() {
        val text = MutableLiveData("12345")
        val number = TextValidations.IsNumber(text).apply { validate() }
        // The bounds are inclusive: five digits pass a maximum of 5, and six fail.
        val length = TextValidations.Length(3, 5, text).apply { validate() }
        val letter = TextValidations.ContainsLetter(text).apply { validate() }
        assertTrue(number.isValid())
        assertTrue(length.isValid())
        assertFalse(letter.isValid())
        text.value = "123456"
        length.validate()
        assertFalse(length.isValid())
        // With no maximum given, only the minimum of 3 applies, so six digits pass.
        assertTrue(TextValidations.Length(3, validationProperty = text).apply { validate() }.isValid())
    }

    @Test
    fun autoValidationWritesTheResultOnEveryChange() {
        val text = MutableLiveData("12")
        val result = MutableLiveData<Boolean>()
        // A field that already holds a value: the rule's own pattern is not set while it is built.
        TextValidations.IsNumber(text, result, autoValidate = true)
        // The letter makes the number check fail and write false. Going back to "12" writes true.
        text.value = "12a"
        assertEquals(false, result.value)
        text.value = "12"
        assertEquals(true, result.value)
    }

    @Test
    fun compositeCombinesWithOrAndAnd() {
        val email = MutableLiveData("athlete@team.example")
        val password = MutableLiveData("")
        val rules = arrayOf<LiveDataValidation>(TextValidations.Email(email), TextValidations.NotEmpty(password))
        val any = LiveDataCompositeValidation(rules, LiveDataCompositeValidation.OPERATOR_OR)
        val all = LiveDataCompositeValidation(rules, LiveDataCompositeValidation.OPERATOR_AND, autoValidate = true)
        any.validate()
        all.validate()
        // With OR, the valid email is enough. With AND, the empty password fails the whole rule.
        assertTrue(any.isValid())
        assertFalse(all.isValid())
        password.value = "secret"
        // The composite re-validates without another validate() call because it was built with
        // autoValidate.
        assertTrue("re-validated by the change", all.isValid())
    }

    @Test
    fun dataValidationsRunEveryRuleUnlessStopped() {
        val first = TextValidations.NotEmpty(MutableLiveData(""))
        val second = TextValidations.NotEmpty(MutableLiveData("x"))
        // Stopping at the first failure leaves the second rule unvalidated, so it still reports
        // false.
        assertFalse(DataValidations(first, second).validate(stopOnInvalidData = true))
        assertFalse("stopped before the second rule", second.isValid())
        // Without stopping, every rule runs and the second becomes valid, but the overall result
        // is still false.
        assertFalse(DataValidations(first, second).validate())
        assertTrue(second.isValid())
        // An empty set of rules validates as true.
        assertTrue(DataValidations().validate())
    }
}
