package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json
import com.cyvino.athlete.data.entities.GeneralConfig

data class ConfigResponseItem(

  @Json(name = "Code")
  val code: String,

  @Json(name = "Value")
  val value: Any,

  @Json(name = "DataType")
  val dataType: String
) {
  /**
   * At most one of b, s, i is non-null: the one dataType names, if value has that type (JSON numbers
   * arrive as Double and become Int). An unknown dataType gives all nulls.
   */
  fun toDatabaseEntity(): GeneralConfig {
    val b = if (dataType == TYPE_BOOLEAN) value as? Boolean else null
    val s = if (dataType == TYPE_STRING) value as? String else null
    val i = if (dataType == TYPE_INT) (value as? Number)?.toInt() else null
    return GeneralConfig(code, b, s, i)
  }

  companion object {
    private const val TYPE_BOOLEAN = "bool"
    private const val TYPE_STRING = "string"
    private const val TYPE_INT = "int"
  }
}
