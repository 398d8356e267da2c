/*
 * Keeps the athlete's reality data for today in the local database. Once a logged-in user id
 * arrives, it fetches a week of reality from the REST service, from today through seven days
 * later, and stores it. Two combined flows then pick today's day attributes and day activities out
 * of that stored week, join them with the stored attribute and activity items, and save the
 * matched rows into their own tables, which readers observe through the returned flows. userId is
 * set only by the login collector, so a fetch does nothing and a plan copy fails with an
 * authentication error until then.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.Attachment
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.RealityTodayActivity
import com.cyvino.athlete.data.entities.RealityTodayItem
import com.cyvino.athlete.data.entities.WeekReality
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.CopyPlanRequestData
import com.cyvino.athlete.data.repository.rest.RealityWeekData
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.logic.util.collectInScope
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import retrofit2.Retrofit
import timber.log.Timber

class RealityRepositoryImpl @Inject constructor(
    private val api: RestService,
    db: MVVMAndroidDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    userRepository: UserRepository,
    attributeRepository: AttributeRepository
) : BaseRepository(db, basicPersistence, retrofit), RealityRepository {

    /**
     * Read-only view of _syncInProgress, which is true from the subscription of a week fetch until
     * it ends with success or error.
     */
    override val syncInProgress: StateFlow<Boolean>
        get() = _syncInProgress.asStateFlow()

    companion object {
        const val TIME_FORMAT = "yyyy-MM-dd"
        // Appended to a yyyy-MM-dd day so the string takes the form yyyy-MM-ddT00:00:00, which is
        // the form the date comparisons and the request dates use.
        const val MIDNIGHT_TIME = "T00:00:00"
        // Days added to the current day of month for the request's end date; the lenient Calendar
        // rolls an overflow into the next month.
        const val AFTER_WEEK = 7
    }

    /**
     * Null until the login collector sees a successful emission that carries a user id, and
     * nothing here resets it to null afterwards.
     */
    private var userId: Long? = null

    // Today's activities of the stored week, joined with their activity items
    private val realityActivities: Flow<List<RealityTodayActivity>> = combine(
        db.weekRealityDao().listAll().filterNotNull(),
        db.activityItemDao().listAll()
    ) { weekReality, activitiesItemList ->
        Timber.d("daysSize ${weekReality.dayActivities.size}")
        // Entries whose date string is not exactly today's midnight string are dropped, so a
        // stored date in any other format never matches.
        weekReality.dayActivities.mapNotNull { dayActivity ->
            if (dayActivity.date != getTodayDate()) null
            else RealityTodayActivity(
                date = dayActivity.date,
                activityItem = activitiesItemList.findActivityItem(dayActivity.activityItemId.toLong()),
            ).apply {
                // The runtime type of the value decides which field is filled: a String goes to
                // valueString, a Double goes to valueDouble, and any other non-null value goes to
                // valueString as text.
                when (val data = dayActivity.value) {
                    is String -> {
                        Timber.d("data is String $data")
                        valueString = data
                    }
                    is Double -> {
                        Timber.d("data is Double $data")
                        valueDouble = data
                    }
                    else -> {
                        Timber.d("data is Unknown type  Else 2 $data")
                        // A null value stays null.
                        valueString = data?.toString()
                    }
                }
            }
        }
    }

    // Today's attributes of the stored week, joined with their attribute items
    private val realityItems: Flow<List<RealityTodayItem>> = combine(
        db.weekRealityDao().listAll().filterNotNull(),
        db.attributeItemDao().listAll()
    ) { weekReality, attributeItems ->
        weekReality.dayAttributes.mapNotNull { dayAttribute ->
            if (dayAttribute.date != getTodayDate()) null
            else RealityTodayItem().apply {
                date = dayAttribute.date
                attributeItem = attributeItems.findAttributeItem(dayAttribute.attributeItemId.toLong())
                when (val data = dayAttribute.value) {
                    is String -> {
                        Timber.d("data is String $data")
                        valueString = data
                    }
                    is ArrayList<*> -> {
                        Timber.d("data is ArrayList ${data.getOrNull(0)} with type ${data.getOrNull(0)?.javaClass}")
                        // A list of maps holds attachments, anything else is a list of strings
                        if (data.getOrNull(0) is Map<*, *>) {
                            Timber.d("data is ArrayList $data with type ${data.javaClass}")
                            // Only maps that carry TrainingDayAttributeId become attachments. An
                            // id that is not a Double becomes -1, and a missing name or URL
                            // becomes an empty string; for example, 12.0 becomes id 12.
                            valueAttachment = data.filterIsInstance<Map<String, Any?>>()
                                .filter { it.containsKey("TrainingDayAttributeId") }
                                .map {
                                    Attachment(
                                        trainingDayAttributeId = (it["TrainingDayAttributeId"] as? Double)?.toLong() ?: -1L,
                                        fileName = it["FileName"]?.toString() ?: "",
                                        fileUrl = it["FileUrl"]?.toString() ?: "",
                                    )
                                }
                        }
                        else {
                            Timber.d("data is String")
                            // Null elements become empty strings, so the list keeps its length.
                            valueArrayString = data.map { it?.toString() ?: "" }
                        }
                    }
                    else -> {
                        Timber.d("data is Unknown type  Else 2 $data")
                        valueString = data?.toString()
                    }
                }
            }
        }
    }

    /**
     * Replaced with the latest list each time attributeRepository emits.
     */
    private var attributeItems: List<AttributeItem> = emptyList()

    private val _syncInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // Every successful emission with a user id stores that id and starts a new week fetch, so
        // repeated login emissions fetch again.
        userRepository.loggedUserData.collectInScope(scope) {
            if (it.status is SuccessStatus) {
                val userData = it.data
                if (userData?.userId != null) {
                    userId = userData.userId
                    getWeekReality()
                }
            }
        }
        attributeRepository.attributeItems.collectInScope(scope) {
            attributeItems = it
        }
        realityItems.collectInScope(scope) {
            // Rows whose attribute id matched no stored attribute item are not saved.
            val resultList = it.filter { it.attributeItem != null }
            db.realityTodayItemDao().saveRealityTodayItems(resultList)
        }
        realityActivities.collectInScope(scope) {
            // Rows whose activity id matched no stored activity item are not saved.
            val resultList = it.filter { it.activityItem != null }
            db.realityTodayActivityDao().saveRealityTodayActivity(resultList)
        }
    }

    /**
     * Without a known user nothing is fetched; the flag is forced to false so an observer stops
     * showing a sync.
     */
    override fun triggerRefresh() {
        if (userId != null)
            getWeekReality()
        else
            _syncInProgress.value = false
    }

    /**
     * Reads the stored rows synchronously on the calling thread and returns the first row for this
     * attribute dated today, or null when there is none.
     */
    override fun getRealityTodayItemByAttrId(attributeId: Long): RealityTodayItem? {
        return db.realityTodayItemDao()
            .getRealityTodayItem(attributeId, getTodayDate()).getOrNull(0)
    }

    override fun getRealityTodayItems(): Flow<List<RealityTodayItem>> {
        return db.realityTodayItemDao().listAll().flowOn(Dispatchers.IO)
    }

    override fun getRealityTodayActivities(): Flow<List<RealityTodayActivity>> {
        return db.realityTodayActivityDao().listAll().flowOn(Dispatchers.IO)
    }

    /**
     * The token is read again on every call. The flag goes true on subscription and false after
     * the request ends either way. On success the week is saved, which makes the combined flows
     * rebuild today's tables. Both subscribe handlers are empty, so a failure leaves the stored
     * data as it was.
     */
    override fun getWeekReality() {
        val url = createDynamicUrl("api/RealityV2/Week/Athlete")
        val token = "Bearer " + basicPersistence.getAccessTokenFromSharedPreferences()
        userId?.let { id ->
                api.getRealityWeek(
                    url,
                    token,
                    getRealityWeekRequestData(id)
                )
                    .doOnSubscribe { _syncInProgress.value = true }
                    .doAfterTerminate { _syncInProgress.value = false }
                    .asSyncOperation().performSuccessAction {
                it?.saveWeekReality()

            }.toFlowable().subscribe({}, {})
        }
    }

    /**
     * Saving makes the week DAO's flow emit again, which drives both realityItems and
     * realityActivities.
     */
    private fun WeekReality.saveWeekReality() {
        db.weekRealityDao().saveReality(this)
    }

    /**
     * The requested range runs from today's midnight to the midnight seven days later.
     */
    private fun getRealityWeekRequestData(userId: Long): RealityWeekData {
        return RealityWeekData(
            userId,
            getTodayDate(),
            getEndDate()
        )
    }

    private fun getTodayDate(): String {
        val dateFormatTo = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        val c = Calendar.getInstance()
        return dateFormatTo.format(c.time) + MIDNIGHT_TIME
    }

    private fun getEndDate(): String {
        val dateFormatTo = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        val c = Calendar.getInstance()
        // With a lenient Calendar, day 28 of a 30-day month plus 7 gives day 35, which is
        // formatted as the 5th of the next month.
        c[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH] + AFTER_WEEK
        return dateFormatTo.format(c.time) + MIDNIGHT_TIME
    }

    /**
     * Linear search that returns the first item with a matching id, or null.
     */
    private fun List<AttributeItem>.findAttributeItem(attributeItemId: Long): AttributeItem? {
        return this.find { it.id == attributeItemId }
    }

    private fun List<ActivityItem>.findActivityItem(activityItemId: Long): ActivityItem? {
        return this.find { it.id == activityItemId }
    }

    /**
     * With no known user this returns an authentication error holding false and makes no request;
     * otherwise a successful copy has its data mapped to true.
     */
    override fun copyTodayPlanToReality(): Single<Resource<Boolean>> {
        return userId?.let { id ->
            api.copyPlanToReality(
                createDynamicUrl("api/Plan/Week/Copy/UserPlanToReality"),
                "Bearer " + basicPersistence.getAccessTokenFromSharedPreferences(),
                CopyPlanRequestData(
                    userId = id,
                    day = Calendar.getInstance().timeInMillis.toApiTimeFormat()
                )
            ).asSyncOperation().map { it.mapData { true } }
        } ?: Single.just(Resource.error<Boolean>(ErrorIdentification.Authentication(), false))
    }
}
