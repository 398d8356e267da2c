package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON names are the wire format; the properties may be renamed freely.
 */
@JsonClass(generateAdapter = true)
data class Attachment (
    @Json(name = "TrainingDayAttributeId") var trainingDayAttributeId: Long,
    @Json(name = "FileName") var fileName: String,
    @Json(name = "FileUrl") var fileUrl: String,
)
