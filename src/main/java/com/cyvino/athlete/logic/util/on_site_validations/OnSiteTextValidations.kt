/*
 * Supplies text rules that each answer isValid for a possibly null string; every rule except Void
 * rejects null. The regex-based rules subclass MatchesRegex and only supply a pattern, and
 * IsInteger narrows IsNumber by calling super first. The sealed class is only a namespace: its
 * nested classes implement OnSiteValidationLogic, not OnSiteTextValidations.
 */
package com.cyvino.athlete.logic.util.on_site_validations

import android.util.Patterns
import java.util.regex.Pattern

sealed class OnSiteTextValidations {
    open class Time: OnSiteValidationLogic {
        companion object{
            private const val regex = "\\d\\d:\\d\\d"
        }

        override fun isValid(input: String?): Boolean {
            // Only the seconds are range-checked: "05:59" passes and "05:60" fails, while the
            // first two digits may be anything, so "99:30" passes.
            return if (input != null && Pattern.matches(regex, input)) {
                val sec = input.substring(input.length - 2)
                sec.toInt() < 60
            } else {
                false
            }
        }
    }

    class Void: OnSiteValidationLogic {
        override fun isValid(input: String?) = true
    }

    class Email: OnSiteValidationLogic {
        override fun isValid(input: String?) = if (input != null) {
            Patterns.EMAIL_ADDRESS.matcher(input).matches()
        } else {
            false
        }
    }

    /**
     * Pattern.matches must match the whole input, so the patterns need no anchors, and the pattern
     * is compiled again on each call.
     */
    open class MatchesRegex(private val regex: String): OnSiteValidationLogic {
        override fun isValid(input: String?) = if (input != null) {
            Pattern.matches(regex, input)
        } else {
            false
        }
    }

    /**
     * Accepts one or more ASCII digits only, so a sign, a decimal point or an empty string fails.
     */
    open class IsNumber: MatchesRegex(REGEX) {
        companion object {
            private const val REGEX = "^\\d+$"
        }
    }

    class IsInteger: IsNumber() {
        /**
         * Rejects digit strings beyond Int range: "2147483648" passes IsNumber, but toIntOrNull
         * gives null; leading zeros such as "007" still pass.
         */
        override fun isValid(input: String?) = if (super.isValid(input)) {
            input?.toIntOrNull() != null
        } else {
            false
        }
    }

    /**
     * Needs at least two letters and must start and end with a letter, with hyphens allowed in
     * between: "Anne-Marie" passes, while "A" and "-Ann" fail.
     */
    class IsValidName: MatchesRegex(REGEX) {
        companion object {
            private const val REGEX = "^\\p{L}+[\\pL-]*\\p{L}\$"
        }
    }

    /**
     * Needs at least one whitespace between words, and the last word needs two or more characters:
     * "Jo Smith" passes, while "Jo" and "Jo S" fail.
     */
    class IsValidFullName: MatchesRegex(REGEX) {
        companion object {
            private const val REGEX = "^\\p{L}(\\p{L}*\\s\\p{L}[\\pL-]*)+\\p{L}\$"
        }
    }

    class NotEmpty: OnSiteValidationLogic {
        override fun isValid(input: String?) = if (input != null) {
            // Whitespace-only input counts as empty.
            input.isNotBlank()
        } else {
            false
        }
    }

    class ContainsLetter: MatchesRegex(REGEX) {
        companion object {
            private const val REGEX = ".*\\p{L}.*"
        }
    }

    class ContainsNumber: MatchesRegex(REGEX) {
        companion object {
            private const val REGEX = ".*[0-9].*"
        }
    }

    /**
     * Any character that is not a letter, number or whitespace counts, for example "!" or "_".
     */
    class ContainsSpecialCharacter: MatchesRegex(REGEX) {
        companion object {
            private const val REGEX = ".*[^\\p{L}\\p{N}\\s].*"
        }
    }

    /**
     * Bounds are inclusive and null means no limit; length counts UTF-16 chars, so with (2, 4)
     * "abc" passes and "a" fails.
     */
    class Length(private val minimalLength: Int?, private val maximumLength: Int?): OnSiteValidationLogic {
        override fun isValid(input: String?): Boolean {
            return if (input != null) {
                (minimalLength == null || input.length >= minimalLength) &&
                        (maximumLength == null || input.length <= maximumLength)
            } else {
                false
            }
        }
    }
}
