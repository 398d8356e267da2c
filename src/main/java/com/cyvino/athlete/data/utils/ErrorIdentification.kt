/*
 * Models the kinds of request failure as a sealed class, so a `when` over them can be exhaustive.
 * The kinds without arguments carry neither message nor serverCode. Validation, BadEmailOrPassword
 * and NotFound carry only a message. ServerError carries both. ErrorWithMessage also holds a
 * StringResource description.
 */
package com.cyvino.athlete.data.utils

/**
 * What went wrong with a request; message and serverCode are set where the server gave them.
 */
sealed class ErrorIdentification(val message: String? = null, val serverCode: Int? = null) {
    /**
     * The kind that Resource.success and Resource.loading attach when nothing went wrong.
     */
    class None : ErrorIdentification()
    class Connection : ErrorIdentification()
    class Authentication : ErrorIdentification()
    class AuthenticationExpired : ErrorIdentification()
    class BadRequest : ErrorIdentification()
    class Timeout : ErrorIdentification()
    class DataError : ErrorIdentification()
    class Unknown : ErrorIdentification()
    class UserNotAthlete : ErrorIdentification()
    class UserNotFoundOnDevice : ErrorIdentification()
    class Validation(error: String?) : ErrorIdentification(error)
    class BadEmailOrPassword(error: String?) : ErrorIdentification(error)
    class NotFound(error: String?) : ErrorIdentification(error)
    /**
     * The status becomes serverCode. Unlike the other kinds that take a message, the error text
     * must not be null here.
     */
    class ServerError(status: Int, error: String) : ErrorIdentification(error, status)
    class ErrorWithMessage(message: String?, val description: StringResource?) : ErrorIdentification(message)
}
