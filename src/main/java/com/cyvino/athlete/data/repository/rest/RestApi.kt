package com.cyvino.athlete.data.repository.rest

/** API url strings */
object RestApi {
    /** Request url */
    const val REQUEST_URL = "https://{TEAM_KEY}.api.sportsplan.example/"

    /** Request url, replaced by the system property api.url when it is set (e.g. http://127.0.0.1:8080/{TEAM_KEY}/) */
    val requestUrl: String
        get() = System.getProperty("api.url") ?: REQUEST_URL

    /** Team key placeholder */
    const val REQUEST_TEAM_KEY = "{TEAM_KEY}"

    /** Default team key */
    const val REQUEST_TEAM_KEY_DEFAULT = "demo"

    /** Root url to customer web-site */
    const val LINKS_URL = "https://$REQUEST_TEAM_KEY.sportsplan.example"
    /** Endpoint to request a password reset */
    const val ENDPOINT_PASSWORD_RESET = "api/Account/ForgotPassword"
    /** Endpoint to login request */
    const val ENDPOINT_LOGIN = "token"
    /** Endpoint to logout request */
    const val ENDPOINT_LOGOUT = "api/Account/Logout"
    /** Endpoint to check user auth status */
    const val ENDPOINT_CURRENT_USER = "api/Account/CurrentUser"
    /** Header parameter name which contains token **/
    const val HEADER_AUTHORIZATION = "access-token"

    /** Bearer prefix before token */
    const val TOKEN_BEARER_PREFIX = "Bearer "
    /** Header parameter name which contains bearer token **/
    const val HEADER_AUTHORIZATION_BEARER = "Authorization"

    /** Refresh token rest API endpoint **/
    const val ENDPOINT_REFRESH_TOKEN = "api/Account/RegenerateToken"
    /** Login grant type field parameter **/
    const val GRANT_TYPE = "password"
    /** URL for file upload request */
    const val URL_UPLOAD_ATTACHMENT = "https://filestorage.ms.sportsplan.example/api/upload"
    /** Activity items endpoint relative url */
    const val ENDPOINT_ACTIVITY_ITEM = "api/ActivityItemV3MA"
    /** Attribute items endpoint relative url */
    const val ENDPOINT_ATTRIBUTEITEM = "api/AttributeItem"
    /** Week plan endpoint relative url */
    const val ENDPOINT_WEEK_PLAN = "api/PlanV2/Week/Athlete"
    /** Week reality endpoint relative url */
    const val ENDPOINT_WEEK_REALITY = "api/RealityV2/Week/Athlete"
    /** Copy plan to reality endpoint relative url */
    const val ENDPOINT_COPY_PLAN_TO_REALITY = "api/Plan/Week/Copy/UserPlanToReality"
    /** Training day activity endpoint relative url */
    const val ENDPOINT_ACTIVITY_ITEM_SET = "api/TrainingDayActivity"
    /** Training day attribute endpoint relative url */
    const val ENDPOINT_ATTRIBUTEITEM_SET = "api/TrainingDayAttribute"
    /** Attachment endpoint relative url */
    const val ENDPOINT_ATTACHMENT = "api/TrainingDayAttributeAttachment"
    /** Attachment assign endpoint relative url */
    const val ENDPOINT_ATTACHMENT_ASSIGN = "api/TrainingDayAttributeAttachment/assign"
    /** Video url endpoint relative url */
    const val ENDPOINT_VIDEO_URL = "api/Video"
    /** Static strings data endpoint relative url */
    const val ENDPOINT_STRINGS = "api/Dictionary/"
    /** General config data endpoint relative url */
    const val ENDPOINT_GENERAL_CONFIG = "api/Configuration"
    /** Agreement data endpoint relative url */
    const val ENDPOINT_AGREEMENT = "settings/personal"

    /** Required for upload files header */
    const val HEADER_ORIGIN = "Origin"
}
