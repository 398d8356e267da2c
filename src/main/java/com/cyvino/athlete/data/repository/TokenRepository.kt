/*
 * Contract for regenerating the access token as a Single of String.
 */
package com.cyvino.athlete.data.repository

import io.reactivex.Single

interface TokenRepository {
    fun refreshToken(): Single<String>
}
