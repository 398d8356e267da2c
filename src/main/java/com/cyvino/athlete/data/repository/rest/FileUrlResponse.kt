package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

/** Attachment URL response */
data class FileUrlResponse(
    @Json(name = "FileId") val fieldId: String,
    @Json(name = "FileName") val fileName: String,
    @Json(name = "AzureLink") val fileUrl: String
)
