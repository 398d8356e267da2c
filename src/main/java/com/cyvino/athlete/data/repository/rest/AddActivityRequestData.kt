/*
 * Request body recording one activity value for a user on a day.
 */
package com.cyvino.athlete.data.repository.rest

data class AddActivityRequestData(
    var day: String,
    var activityItemId: Long,
    var userId: Long,
    var value: Double,
    var state: String,
    )
