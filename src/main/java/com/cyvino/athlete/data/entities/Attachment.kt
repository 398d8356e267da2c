package com.cyvino.athlete.data.entities

import com.squareup.moshi.JsonClass

/**
 * The property names are also the JSON keys, so renaming one changes the wire format.
 */
@JsonClass(generateAdapter = true)
data class Attachment (
    var TrainingDayAttributeId: Long,
    var FileName: String,
    var FileUrl: String,
)
