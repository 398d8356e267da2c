/*
 * Request body recording one attribute value for a user on a date.
 */
package com.cyvino.athlete.data.repository.rest

data class AddAttributeRequestData(
    var date: String,
    var attributeId: Long,
    var userId: Long,
    var value: Any, // Value type varies
    var state: String,
)
