package com.cyvino.athlete.data.repository.rest

import com.squareup.moshi.Json

/** Password reset request */
data class PasswordResetRequestData(
    @Json(name = "Email") val email: String
)
