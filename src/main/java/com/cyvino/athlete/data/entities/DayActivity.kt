/*
 * Holds one activity value for a date, read from JSON by Moshi.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json

class DayActivity {

    @Json(name = "ActivityItemId")
    var activityItemId: String = ""

    @Json(name = "Date")
    var date: String = ""

    /**
     * Typed Any? so Moshi keeps whatever JSON type arrives.
     */
    @Json(name = "Value")
    var value: Any? = null
}
