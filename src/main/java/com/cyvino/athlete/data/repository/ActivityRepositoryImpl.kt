/*
 * Serves activity items straight from the local database and posts new activity values to the REST
 * API. The constructor starts two coroutines in the base repository's scope. They copy the latest
 * logged-in user and user data into fields. saveActivity reads those fields, so a call made before
 * both have emitted takes its error path. API responses pass through the base class's
 * sync-operation helper and are reduced to Resource<Boolean>.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.entities.UserData
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.AddActivityRequestData
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource

import io.reactivex.Single

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import retrofit2.Retrofit

class ActivityRepositoryImpl @Inject constructor(
    private val api: RestService,
    db: MVVMAndroidDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    val userRepository: UserRepository
) :
    BaseRepository(db, basicPersistence, retrofit), ActivityRepository {

    /**
     * Queried once at construction; getActivityItems hands every caller this same Flow.
     */
    private val activityItems = db.activityItemDao().listAll()

    /**
     * Both fields are overwritten on every emission, so either goes back to null when a later
     * Resource carries no data.
     */
    private var user: User? = null
    private var userData: UserData? = null

    /**
     * Collection runs asynchronously, so right after construction both fields can still be null.
     */
    init {
        scope.launch {
            userRepository.loggedUser.collect { user = it.data }
        }
        scope.launch {
            userRepository.loggedUserData.collect { userData = it.data }
        }
    }

    override fun getActivityItems(): Flow<List<ActivityItem>> = activityItems

    /**
     * Fails with an Authentication error and never calls the API until both the user and its
     * userId have been received. The stored access token is sent, so a refreshed one is used. The
     * entry is stamped with the current device date and type R, and success data becomes true.
     */
    override fun saveActivity(id: Long, value: Double): Single<Resource<Boolean>> =
        user?.let { loggedUser ->
            userData?.userId?.let { userID ->
                api.addTrainingDayActivity(
                        createDynamicUrl("api/TrainingDayActivity"),
                        "Bearer ${basicPersistence.getAccessTokenFromSharedPreferences()}",
                        AddActivityRequestData(
                            day = Calendar.getInstance().timeInMillis.toApiTimeFormat(),
                            activityItemId = id,
                            userId = userID,
                            value = value,
                            state = "R"
                        )
                    ).asSyncOperation().map { resource ->
                    resource.mapData { true }
                }
            }
        } ?: Single.just(Resource.error(ErrorIdentification.Authentication(), false))
}
