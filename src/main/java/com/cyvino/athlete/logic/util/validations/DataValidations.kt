/*
 * Runs each rule's validate and then isValid in order and ANDs the results. With stopOnInvalidData
 * it returns at the first failure; otherwise every rule still runs. No rules gives true.
 */
package com.cyvino.athlete.logic.util.validations

class DataValidations(vararg validations : DataValidationLogic) {
    private val validations = validations

    fun validate(stopOnInvalidData : Boolean = false) : Boolean {
        var result = true

        for (v in validations) {
            v.validate()
            result = result and v.isValid()

            if (stopOnInvalidData && !result) {
                return result
            }
        }

        return result
    }
}
