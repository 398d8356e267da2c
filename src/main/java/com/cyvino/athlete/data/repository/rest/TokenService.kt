package com.cyvino.athlete.data.repository.rest

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Token refresh service */
interface TokenService {

    /**
     * Request refreshed token and return it or error
     * @param url api endpoint
     * @param accessToken current access token
     */
    @GET
    fun refreshToken(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String): Single<Response<TokenRefreshResponse>>

}
