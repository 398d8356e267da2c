/*
 * Sealed family of String checks, each taking a MutableLiveData<String> source, an optional
 * MutableLiveData<Boolean> result and an autoValidate flag, all passed unchanged to
 * LiveDataSingleValidation. Every subclass overrides only validation(data), which returns false
 * for null input before applying its own rule. The regex-based checks share MatchesRegex, which
 * must match the whole string, so the "contains" patterns wrap their character class in ".*".
 */
package com.cyvino.athlete.logic.util.validations

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import java.util.regex.Pattern

sealed class TextValidations {

  class NotEmpty(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : LiveDataSingleValidation<String>(validationProperty, resultProperty, autoValidate) {

    override fun validation(data: String?): Boolean {
      // Blank counts as empty, so "   " fails as well as "".
      return data != null && data.isNotBlank()
    }
  }

  class IsNumber(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : MatchesRegex(REGEX, validationProperty, resultProperty, autoValidate) {

    companion object {
      /**
       * Digits only, at least one: "123" passes, "" and "12a" fail.
       */
      private const val REGEX = "^\\d+$"
    }
  }

  class IsValidFullName(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : MatchesRegex(REGEX, validationProperty, resultProperty, autoValidate) {

    companion object {
      /**
       * Needs two or more whitespace-separated words that start and end with a letter: "Ann Lee"
       * passes and "Ann" fails. "Ann B" also fails, because the final \p{L} must follow the last
       * word's first letter.
       */
      private const val REGEX = "^\\p{L}(\\p{L}*\\s\\p{L}[\\pL-]*)+\\p{L}$"
    }
  }

  class ContainsSpecialCharacter(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : MatchesRegex(REGEX, validationProperty, resultProperty, autoValidate) {

    companion object {
      /**
       * Any character outside ASCII letters and digits counts, including a space or an accented
       * letter such as "é".
       */
      private const val REGEX = ".*[^a-zA-Z0-9].*"
    }
  }

  class ContainsNumber(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : MatchesRegex(REGEX, validationProperty, resultProperty, autoValidate) {

    companion object {
      private const val REGEX = ".*[0-9].*"
    }
  }

  class ContainsLetter(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : MatchesRegex(REGEX, validationProperty, resultProperty, autoValidate) {

    companion object {
      /**
       * Only ASCII letters count, so "é1" does not contain a letter here.
       */
      private const val REGEX = ".*[A-Za-z].*"
    }
  }

  class Email(
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : LiveDataSingleValidation<String>(validationProperty, resultProperty, autoValidate) {

    override fun validation(data: String?): Boolean {
      return data != null && Patterns.EMAIL_ADDRESS.matcher(data).matches()
    }
  }

  open class MatchesRegex(
      private val regex: String,
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : LiveDataSingleValidation<String>(validationProperty, resultProperty, autoValidate) {

    override fun validation(data: String?): Boolean {
      // Pattern.matches compiles the pattern on every call and must match the entire input, not a
      // substring.
      return data != null && Pattern.matches(regex, data)
    }
  }

  class Length(
      private val minimalLength: Int,
      // -1 means no upper limit
      private val maximumLength: Int = -1,
      validationProperty: MutableLiveData<String>,
      resultProperty: MutableLiveData<Boolean>? = null,
      autoValidate: Boolean = false
  ) : LiveDataSingleValidation<String>(validationProperty, resultProperty, autoValidate) {

    /**
     * Both bounds are inclusive: with minimalLength 2 and maximumLength 4, "ab" and "abcd" pass
     * while "a" and "abcde" fail.
     */
    override fun validation(data: String?): Boolean {
      return data != null &&
          data.length >= minimalLength &&
          (maximumLength == -1 || data.length <= maximumLength)
    }
  }

}
