package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

/** Plan week request */
data class PlanWeekData(
    @Json(name = "UserId") var userId: Long,
    @Json(name = "StartDate") var startDate: String,
    @Json(name = "EndDate") var endDate: String
)
