/*
 * Sends training-day attribute values and file attachments to a REST backend and exposes the
 * attribute list stored in the local database. The init block keeps the latest logged user and
 * user data in fields through collectInScope on the repository scope. saveAttribute and uploadFile
 * return an Authentication error until both values are present with a userId. An upload takes two
 * requests: the file is streamed as multipart to an upload URL read from the general config table,
 * and the fieldId in the reply is then assigned to the attribute. Each response passes through
 * asSyncOperation and is reduced to a Boolean Resource.
 */
package com.cyvino.athlete.data.repository

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.AddAttributeRequestData
import com.cyvino.athlete.data.repository.rest.AssignFileRequestData
import com.cyvino.athlete.data.repository.rest.RestApi
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.logic.util.collectInScope
import io.reactivex.Single
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import retrofit2.Retrofit
import timber.log.Timber

class AttributeRepositoryImpl @Inject constructor(
    private val api: RestService,
    db: MVVMAndroidDatabase,
    basicPersistence: PersistenceInterface, retrofit: Retrofit,
    val configRepository: ConfigRepository,
    val userRepository: UserRepository,
    val contentResolver: ContentResolver,
) : BaseRepository(db, basicPersistence, retrofit), AttributeRepository {

    /**
     * Part names for the multipart form; the file part is sent under PART_NAME_FILE.
     */
    companion object {
        private const val PART_NAME_FILE = "fileData"
        private const val PART_NAME_USER_ID = "userId"
        private const val PART_NAME_STATE = "state"
        private const val PART_NAME_DATE = "date"
        private const val PART_NAME_ATTRIBUTE_ID = "attributeId"
    }

    /**
     * Written only by the init collectors and read by the request methods, so calls made before
     * the user flows first emit fall through to the Authentication error.
     */
    private var user: User? = null
    private var userData: UserData? = null

    override val attributeItems: Flow<List<AttributeItem>>

    init {
        userRepository.loggedUser.collectInScope(scope) { user = it.data }
        userRepository.loggedUserData.collectInScope(scope) { userData = it.data }
        // The attribute list comes straight from the DAO flow and does not depend on the logged
        // user.
        attributeItems = db.attributeItemDao().listAll()
    }

    /**
     * Posts one string value stamped with the current time and state "R", and turns the response
     * data into true.
     */
    override fun saveAttribute(id: Long, value: String): Single<Resource<Boolean>> {
        user?.let {
            val userId = userData?.userId
            // The check needs both user and userData, with a non-null userId; otherwise control
            // leaves the let block and reaches the error return below.
            if (userData != null && userId != null) {
                val endpoint = createDynamicUrl("api/TrainingDayAttribute")
                return api.addTrainingDayAttribute(
                    url = endpoint,
                    accessToken = "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}",
                    data = AddAttributeRequestData(
                        date = Calendar.getInstance().timeInMillis.toApiTimeFormat(),
                        attributeId = id,
                        userId = userId,
                        value = value,
                        state = "R"
                    )
                ).asSyncOperation().map {
                    it.mapData { true }
                }
            }
        }

        return Single.just(Resource.error(ErrorIdentification.Authentication(), false))
    }

    /**
     * Same request as the string overload, but the whole list is sent as the value.
     */
    override fun saveAttribute(id: Long, values: List<Any>): Single<Resource<Boolean>> {
        user?.let {
            val userId = userData?.userId
            if (userData != null && userId != null) {
                val endpoint = createDynamicUrl("api/TrainingDayAttribute")
                return api.addTrainingDayAttribute(
                    url = endpoint, accessToken = "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}",
                    data = AddAttributeRequestData(
                        date = Calendar.getInstance().timeInMillis.toApiTimeFormat(),
                        attributeId = id,
                        userId = userId,
                        value = values,
                        state = "R"
                    )
                ).asSyncOperation().map {
                    it.mapData { true }
                }
            }
        }

        return Single.just(Resource.error(ErrorIdentification.Authentication(), false))
    }

    /**
     * For a camera name such as "camera_image1", this gives "camera_image1.jpg"; ".camera_image1"
     * becomes ".camera_image1.jpg" and then "camera_image1.jpg". Names without "camera_image" come
     * back unchanged, and null stays null.
     */
    private fun handleCameraFilename(uriArg: String?): String? {
        if (uriArg == null) return null
        var uri = uriArg
        if (isFileCameraImage(uri)) { // camera photo
            uri += ".jpg"
            if (uri[0] == '.') { // file name starts with '.' (dot) -> remove first char
                val sb = StringBuilder(uri)
                sb.deleteCharAt(0)
                uri = sb.toString()
            }
        }
        return uri
    }

    private fun isFileCameraImage(url: String): Boolean {
        return url.contains("camera_image")
    }

    /**
     * Streams the content URI straight into the request while OkHttp writes the body, instead of
     * reading the file into memory first.
     */
    private class InputStreamRequestBody(
        private val contentResolver: ContentResolver,
        private val uri: Uri,
    ) : RequestBody() {
        override fun contentType(): MediaType? {
            return (contentResolver.getType(uri) ?: "*/*").toMediaTypeOrNull()
        }

        override fun contentLength(): Long {
            // -1 tells OkHttp the length is unknown, so the file is not measured before sending.
            return -1
        }

        override fun writeTo(sink: BufferedSink) {
            // use closes the stream after copying; if the resolver cannot open the URI, the
            // IOException is thrown while the body is written and fails the upload request.
            contentResolver.openInputStream(uri)?.use { stream ->
                sink.writeAll(stream.source())
            } ?: throw IOException("file not found:${uri.path}")
        }
    }

    /**
     * Like every request here, deleting sends the token stored in shared preferences, so it does not
     * wait for loggedUser to emit.
     */
    override fun deleteFile(id: Long): Single<Resource<Boolean>> {
        return api.deleteAttachment(
            url = createDynamicUrl("api/TrainingDayAttributeAttachment"),
            accessToken = "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}",
            attachmentId = id
        ).asSyncOperation().map {
            it.mapData { true }
        }
    }

    override fun uploadFile(id: Long, uri: Uri): Single<Resource<Boolean>> {
        user?.let { currentUser ->
            val userId = userData?.userId

            if (userData != null && userId != null) {
                // Only logs the adjusted name; the same name is computed again for the form part
                // below.
                Timber.d("Filename = ${handleCameraFilename(contentResolver.getFileName(uri))}")

                // rxSingle bridges the suspend query into Rx: first() takes the first emission,
                // using the first row's stringValue or RestApi.URL_UPLOAD_ATTACHMENT when there is
                // no row or no value.
                return rxSingle {
                    db.generalConfigDao().getFileStorageUploadUrl()
                        .map { results ->
                            val result = results.firstOrNull()
                            result?.stringValue ?: RestApi.URL_UPLOAD_ATTACHMENT
                        }.first()
                }.flatMap { url ->
                    api.uploadFile(
                        url = url,
                        accessToken = "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}",
                        origin = runBlocking { userRepository.teamUrl.first() }.value,
                        filePart = MultipartBody.Part.createFormData(
                            PART_NAME_FILE,
                            contentResolver.getFileName(uri)?.let { uri ->
                                handleCameraFilename(
                                    uri
                                )
                            },
                            InputStreamRequestBody(contentResolver, uri)
                        )
                    )
                }.asSyncOperation().flatMap {
                    // Only a successful upload with data goes on to the assign call; the two error
                    // branches produce failed Singles, which the second asSyncOperation turns into
                    // an error Resource.
                    when {
                        it.status is SuccessStatus && it.data != null -> {
                            // Links the uploaded file's fieldId to this attribute and user, with
                            // today's date at midnight and no user group.
                            api.assignFile(
                                url = createDynamicUrl("api/TrainingDayAttributeAttachment/assign"),
                                accessToken = "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}",
                                data = AssignFileRequestData(
                                    fieldId = it.data.fieldId,
                                    attributeId = id.toInt(),
                                    userId = userId.toInt(),
                                    userGroupId = null,
                                    state = "R",
                                    date = getTodayDate()
                                )
                            )
                        }

                        it.status is SuccessStatus && it.data == null -> {
                            Single.error {
                                Throwable("File upload failed! Response data is null!")
                            }
                        }

                        else -> {
                            Single.error {
                                Throwable(
                                    "File upload failed! ${it.errorIdentification.serverCode} - ${it.errorIdentification.message}"
                                )
                            }
                        }
                    }
                }.asSyncOperation().map {
                    it.mapData { true }
                }
            }
        }

        // Reached when user, userData or userId is missing, so no request is sent.
        return Single.just(Resource.error(ErrorIdentification.Authentication()))
    }

    private fun getTodayDate(): String {
        // Formats the current day as yyyy-MM-dd in the default locale and time zone, and the fixed
        // suffix marks midnight, giving the date-time form the assign request uses.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Calendar.getInstance().time) + "T00:00:00"
    }

    private fun ContentResolver.getFileName(uri: Uri): String? {
        var name: String? = null
        // Reads DISPLAY_NAME from the first row of the query; if the query returns no cursor, name
        // stays null.
        query(uri, null, null, null, null)?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            name = it.getString(nameIndex)
        }
        return name
    }
}
