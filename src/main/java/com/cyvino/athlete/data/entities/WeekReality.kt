/*
 * Moshi fills the two lists from the DayActivities and DayAttributes JSON keys; both default to
 * empty.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json

class WeekReality {

    var id: Int? = -1

    @Json(name = "DayActivities")
    var dayActivities: List<DayActivity> = emptyList()

    @Json(name = "DayAttributes")
    var dayAttributes: List<DayAttribute> = emptyList()

}
