/*
 * Request body naming a user and the source day of a plan to copy.
 */
package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

data class CopyPlanRequestData(
  @Json(name = "UserId")
  val userId: Long,
  @Json(name = "SourceDay")
  val day: String
)
