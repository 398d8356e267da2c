package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

/** Token refresh response: the new access token */
data class TokenRefreshResponse(
    @Json(name = "Token") val token: String?
)
