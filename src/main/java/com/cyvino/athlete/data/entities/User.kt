/*
 * Carries an access token and its type, lifetime and issue and expiry stamps, mapped from JSON
 * keys by the Json annotations.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json

data class User (
    var id: Long = -1,
    @Json(name = "token_type") var tokenType: String? = "",
    @Json(name = "userName") var userName: String? = "",
    @Json(name = "access_token") var accessToken: String? = "",
    @Json(name = "expires_in") var expiresIn: Long? = -1,
    @Json(name = ".issued") var issued: String? = "",
    @Json(name = ".expires") var expires: String? = "")
