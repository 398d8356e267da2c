/*
 * Contract for building the agreement page address as a string.
 */
package com.cyvino.athlete.data.repository

interface AgreementRepository {
    fun agreementUrl(): String
}
