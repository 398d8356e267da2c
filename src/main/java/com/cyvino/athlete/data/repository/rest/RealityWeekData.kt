package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

/** Reality week request */
data class RealityWeekData(
    @Json(name = "UserId") var userId: Long,
    @Json(name = "StartDate") var startDate: String,
    @Json(name = "EndDate") var endDate: String
)
