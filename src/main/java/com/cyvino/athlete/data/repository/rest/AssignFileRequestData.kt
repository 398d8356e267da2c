/*
 * Moshi-mapped request linking a file to an attribute, for a user or a user group.
 */
package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

/**
 * The JSON key FileId fills fieldId.
 */
data class AssignFileRequestData(
  @Json(name = "FileId")
  val fieldId: String,

  @Json(name = "AttributeId")
  val attributeId: Int,

  @Json(name = "UserId")
  val userId: Int? = null,

  @Json(name = "UserGroupId")
  val userGroupId: Int? = null,

  @Json(name = "State")
  val state: String,

  @Json(name = "Date")
  val date: String,
)
