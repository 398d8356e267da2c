package com.cyvino.athlete.data.repository.rest

import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.entities.WeekPlan
import com.cyvino.athlete.data.entities.WeekReality

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** Service methods required by rest api */
@Suppress("MaxLineLength")
interface RestService {

    /**
     * Request to url using retrofit and return login result data
     * @param url api endpoint
     * @param username user login
     * @param password user password
     * @return [User] data which contains token and other result fields or error
     */
    @FormUrlEncoded
    @POST
    fun login(@Url url: String,
              @Field("grant_type") grantType: String = RestApi.GRANT_TYPE,
              @Field("username") username: String,
              @Field("password") password: String): Single<Response<User>>

    /**
     * Request to log out the current user
     * @param url relative endpoint
     * @param accessToken current access token
     * @return empty result or error
     */
    @POST
    fun logout(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION)  accessToken: String): Single<Response<Unit>>

    /**
     * Request to get activity items
     * @param url api endpoint
     * @param accessToken current access token
     * @param language requested language
     * @return list of [ActivityItem] or error
     */
    @GET
    fun getActivityItems(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String, @Query("language")  language: String): Single<Response<List<ActivityItem>>>

    /**
     * Request to add training day attribute
     * @param url api endpoint
     * @param accessToken current access token
     * @param data attribute required data
     * @return result with success status code or error
     */
    @POST
    fun addTrainingDayAttribute(@Url url: String,
                                @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String,
                                @Body data: AddAttributeRequestData): Single<Response<Any>>

    /**
     * Request to add training day activity
     * @param url api endpoint
     * @param accessToken current access token
     * @param data activity required data
     * @return result with success status code or error
     */
    @POST
    fun addTrainingDayActivity(@Url url: String,
                               @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String,
                               @Body data: AddActivityRequestData): Single<Response<Any>>

    /**
     * Request to assign uploaded file
     * @param url api endpoint
     * @param accessToken current access token
     * @param data assign required data
     * @return result with success status code or error
     */
    @POST
    fun assignFile(@Url url: String,
                   @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String,
                   @Body data: AssignFileRequestData): Single<Response<Any>>

    /**
     * Request to get attribute items
     * @param url api endpoint
     * @param accessToken current access token
     * @return list of [AttributeItem] or error
     */
    @GET
    fun getAttributeItems(@Url url: String,
                          @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String): Single<Response<List<AttributeItem>>>

    /**
     * Request to get user data
     * @param url api endpoint
     * @param accessToken current access token
     * @return [UserData] field which contains user data and athletes or error
     */
    @GET
    fun currentUser(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String): Single<Response<UserData>>

    /**
     * Request to get attachment url
     * @param url api endpoint
     * @param accessToken current access token
     * @param id video file id
     * @return [FileUrlResponse] field which contains url to attachment file
     */
    @GET
    fun getVideoUrl(@Url url: String,
                    @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String,
                    @Query("id") id: Long): Single<Response<FileUrlResponse>>

    /**
     * Request to delete attachment
     * @param url api endpoint
     * @param accessToken current access token
     * @param attachmentId attachment id
     * @return result with success status code or error
     */
    @DELETE
    fun deleteAttachment(@Url url: String,
                 @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String,
                 @Query("attachmentId") attachmentId: Long): Single<Response<Any>>

    /**
     * Request to get week plan data
     * @param url api endpoint
     * @param accessToken current access token
     * @param data request filter data
     * @return [WeekPlan] field which contains week plan data or error
     */
    @POST
    fun getPlanWeek(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String, @Body data: PlanWeekData): Single<Response<WeekPlan>>

    /**
     * Request to get week reality data
     * @param url api endpoint
     * @param accessToken current access token
     * @param data request filter data
     * @return [WeekReality] field which contains week reality data or error
     */
    @POST
    fun getRealityWeek(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String, @Body data: RealityWeekData): Single<Response<WeekReality>>

    /**
     * Request to copy week plan to reality
     * @param url api endpoint
     * @param accessToken current access token
     * @param data request filter data
     * @return result with success status code or error
     */
    @POST
    fun copyPlanToReality(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String, @Body data: CopyPlanRequestData): Single<Response<Any>>

    /**
     * Request to get static strings from backend
     * @param url api endpoint
     * @return [Map]<[String],[String]> field which contains static text in preferred language
     */
    @GET
    fun getDictionary(@Url url: String): Single<Response<Map<String, String>>>

    /**
     * Request upload file and get created attachment field with file link as response
     *
     * @param url request endpoint
     * @param accessToken user token
     * @param origin origin header value
     * @param filePart file to upload
     * @return [FileUploadResponse] field which contains URL to attachment file
     */
    @Multipart
    @POST
    fun uploadFile(@Url url: String,
                   @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String,
                   @Header(RestApi.HEADER_ORIGIN) origin: String,
                   @Part filePart: MultipartBody.Part): Single<Response<FileUploadResponse>>


    /**
     * Request to reset password
     * @param url api endpoint
     * @param data request required fields
     * @return [Any] result with success status code or error
     */
    @POST
    fun sendPasswordRefresh(@Url url: String, @Body data: PasswordResetRequestData): Single<Response<Any>>


    /**
     * Request to get general configuration data
     * @param url api endpoint
     * @param accessToken current access token
     * @return list of [ConfigResponseItem] which contains general configuration data or error
     */
    @GET
    fun getGeneralConfig(@Url url: String, @Header(RestApi.HEADER_AUTHORIZATION_BEARER)  accessToken: String): Single<Response<List<ConfigResponseItem>>>

    /**
     * Request backend instance for the entered team
     * @param team requested team key
     * @return [String] response or error
     */
    @GET("instance/mobile-app-be/{instanceName}")
    fun loginTeam(@Path("instanceName") team: String): Single<Response<String>>
}
