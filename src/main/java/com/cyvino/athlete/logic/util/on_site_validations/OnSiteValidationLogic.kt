/*
 * A single text rule; each implementation decides how to treat null input.
 */
package com.cyvino.athlete.logic.util.on_site_validations

interface OnSiteValidationLogic {
    fun isValid(input : String?): Boolean
}
