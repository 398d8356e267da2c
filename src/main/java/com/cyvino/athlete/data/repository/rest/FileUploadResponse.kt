/*
 * Server reply describing an uploaded file; the JSON key FileId fills fieldId.
 */
package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

data class FileUploadResponse(
  @Json(name = "FileId")
  val fieldId: String,

  @Json(name = "FileName")
  val fileName: String,

  @Json(name = "FileUrl")
  val fileUrl: String,

  @Json(name = "DateAdded")
  val dateAdded: String,
)
