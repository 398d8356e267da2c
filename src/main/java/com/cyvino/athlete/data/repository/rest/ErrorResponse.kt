/*
 * Maps a server error body plus an HTTP status to an ErrorIdentification. mapToError tests
 * specific statuses first, so those branches ignore most of the body. Only statuses without their
 * own branch look at the body text, and then errorDescription is resolved against the
 * StringReference entries the caller supplies.
 */
package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json
import com.cyvino.athlete.data.entities.StringReference
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.StringResource

class ErrorResponse(
  @Json(name = "Message") val message: String?,
  val error: String?,
  @Json(name = "error_description")
  val errorDescription: String?,
) {

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_SUCCESS_CREATE = 201
        const val CODE_UNAUTHORIZED = 401
        const val CODE_NOT_FOUND = 404
        const val CODE_WRONG_ACCESS_TOKEN = 300
        const val CODE_LOGIN_ERROR = 301
        const val CODE_VALIDATION_ERROR = 400
        const val CODE_PHP_ERROR_500 = 500
        const val CODE_PHP_ERROR_501 = 501
        const val CODE_PHP_ERROR_502 = 502
        const val CODE_BAD_EMAIL_OR_PASSWORD = 403
        const val CODE_METHOD_NOT_ALLOWED = 405
    }

  /**
   * Returns error unless it is null, empty or whitespace-only, in which case message is used; both
   * may be null, giving null.
   */
  private fun getErrorMessage(): String? {

    val err = error ?: ""
    val errorMessage = err.ifBlank { null }

      return errorMessage ?: message
    }

  /**
   * Example: status 502 with error blank, message "Down", errorDescription "k1" and strings
   * holding id "k1" with value "X" gives ErrorWithMessage("Down", X). The same status with neither
   * error nor message gives Unknown.
   */
  fun mapToError(status: Int, strings: List<StringReference>?): ErrorIdentification {
        return when {
            status == CODE_SUCCESS -> ErrorIdentification.None()

            status == CODE_UNAUTHORIZED -> ErrorIdentification.Authentication()

            status == CODE_VALIDATION_ERROR -> ErrorIdentification.Validation(error)

            status == CODE_BAD_EMAIL_OR_PASSWORD -> ErrorIdentification.BadEmailOrPassword(error)

            status == CODE_SUCCESS_CREATE -> ErrorIdentification.None()

            status == CODE_NOT_FOUND -> ErrorIdentification.NotFound(error)

            status == CODE_PHP_ERROR_500 -> ErrorIdentification.ServerError(status, error ?: "")

            getErrorMessage()?.isNotEmpty() == true -> {
              // A null key, a null list or an unmatched id leaves the localized text null.
              val s = errorDescription?.let { key -> strings?.find { it.id == key }?.value }
              ErrorIdentification.ErrorWithMessage(getErrorMessage() ?: "", s?.let { message -> StringResource.fromString(message) })
            }

            else -> ErrorIdentification.Unknown()
        }
    }
}
