/*
 * validate computes a result that isValid then reports, so call validate first.
 */
package com.cyvino.athlete.logic.util.validations

interface DataValidationLogic {
    fun validate()

    fun isValid(): Boolean
}
