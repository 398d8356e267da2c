package com.cyvino.athlete.data.utils

import com.cyvino.athlete.data.repository.TokenRepository
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.ErrorResponse
import com.cyvino.athlete.data.repository.rest.RestApi
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A request with a bearer token that gets 401 is sent once more, with the stored token, after the
 * token has been refreshed. When no new token comes, the 401 stands.
 */
class RefreshTokenInterceptor @Inject constructor(
    private val persistence: PersistenceInterface,
    private val tokenRepository: TokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code != ErrorResponse.CODE_UNAUTHORIZED || request.header(RestApi.HEADER_AUTHORIZATION_BEARER) == null ||
            tokenRepository.refreshToken().blockingGet().isEmpty()) {
            return response
        }
        response.close()
        return chain.proceed(request.newBuilder()
            .header(RestApi.HEADER_AUTHORIZATION_BEARER, RestApi.TOKEN_BEARER_PREFIX + persistence.getAccessTokenFromSharedPreferences())
            .build())
    }
}
