/*
 * Holds one attribute value for a date, read from JSON by Moshi.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json

class DayAttribute {

    @Json(name = "AttributeItemId")
    var attributeItemId: String = ""

    @Json(name = "Date")
    var date: String = ""

    /**
     * Typed Any? so Moshi keeps whatever JSON type arrives.
     */
    @Json(name = "Value")
    var value: Any? = null
}
