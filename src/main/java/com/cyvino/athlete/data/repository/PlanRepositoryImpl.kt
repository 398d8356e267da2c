/*
 * Keeps a local copy of the athlete's training plan in sync with the server. getWeekPlan fetches
 * the plan from today to seven days ahead and stores it as a WeekPlan row. Three combined flows
 * rebuild derived rows from that stored plan and from the attribute and activity catalogs, and
 * init saves each result to its own table. The public flows read those tables, so screens see new
 * data only after the derived lists are saved. syncInProgress is true while a week request runs,
 * and lastUserId lets triggerRefresh repeat the fetch for the last logged-in athlete.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.base.BaseRepository
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.Attachment
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.entities.PlanItem
import com.cyvino.athlete.data.entities.PlanTodayActivity
import com.cyvino.athlete.data.entities.PlanTodayItem
import com.cyvino.athlete.data.entities.WeekPlan
import com.cyvino.athlete.data.repository.database.MVVMAndroidDatabase
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface
import com.cyvino.athlete.data.repository.rest.PlanWeekData
import com.cyvino.athlete.data.repository.rest.RestService
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.logic.util.collectInScope

import io.reactivex.Flowable
import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

import retrofit2.Retrofit

import timber.log.Timber

class PlanRepositoryImpl @Inject constructor(
    private val api: RestService,
    db: MVVMAndroidDatabase,
    basicPersistence: PersistenceInterface,
    retrofit: Retrofit,
    val userRepository: UserRepository
) : BaseRepository(db, basicPersistence, retrofit), PlanRepository {

    /**
     * Starts false. It is set to true when a week request is subscribed and back to false when the
     * request ends, whether it succeeds or fails. tryEmit on a MutableStateFlow never fails, so
     * every change takes effect.
     */
    private val _syncInProgress = MutableStateFlow(false)
    override val syncInProgress: StateFlow<Boolean>
        get() = _syncInProgress.asStateFlow()
    /**
     * These exposed flows read the saved tables. They are filled by the collectors in init, not by
     * the private combine flows directly.
     */
    override val planTodayItems: Flow<List<PlanTodayItem>> = db.planTodayItemDao().listAll()
    override val planWeekItems: Flow<List<PlanItem>> = db.planItemDao().listAllOrderByDate()
    override val planTodayActivities: Flow<List<PlanTodayActivity>> =
        db.planTodayActivityDao().listAll()

    companion object {
        // Dates are sent to the server and compared locally as this day pattern followed by
        // MIDNIGHT_TIME. Both sides must use exactly this text for the string equality checks
        // below to match.
        const val TIME_FORMAT = "yyyy-MM-dd"
        const val MIDNIGHT_TIME = "T00:00:00"
        // The number of calendar days added to today to get the end of the requested range.
        const val AFTER_WEEK = 7
    }

    /**
     * Set only when logged-in user data arrives with a success status. Until then it is null and
     * triggerRefresh cannot fetch.
     */
    private var lastUserId: Long? = null

    /**
     * The subscription is not kept, and errors are only logged. With no known user, the flag is
     * reset to false so anything waiting on syncInProgress stops waiting.
     */
    override fun triggerRefresh() {
        lastUserId?.let { userId ->
            getWeekPlan(userId = userId).subscribe({
                Timber.d(TIMBER_TAG, "refresh performed")
            }, {
                Timber.e(it)
            })
        } ?: _syncInProgress.tryEmit(false)
    }

    /**
     * Emits one entry per catalog activity item, including items with nothing planned today. For
     * those, the value fields stay unset. The plan's activityItemId is a string, so the match uses
     * the item id converted with toString.
     */
    private val planActivities: Flow<List<PlanTodayActivity>> = combine(
        db.weekPlanDao().listAll().filterNotNull(),
        db.activityItemDao().listAll()
    ) { plan, items ->
        Timber.d("daysSize ${plan.dayActivities.size}")

        // Today is read once per emission. The flow reruns only when either table emits, so after
        // midnight the old day is used until the data changes.
        val planToday = getTodayDate()

        items.map { activityItem ->
            PlanTodayActivity().apply {
                val todayActivity =
                    plan.dayActivities.firstOrNull { activity -> activity.date == planToday && activity.activityItemId == activityItem.id.toString() }
                date = planToday
                this.activityItem = activityItem
                // String and Double values are stored as they are, and any other type is stored as
                // its text form. A null value leaves both fields empty.
                when (val data = todayActivity?.value) {
                    null -> Timber.d("no data planned")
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
                        valueString = data.toString()
                    }
                }
            }
        }
    }

    /**
     * Keeps only today's attributes. attributeItem is null when the catalog has no matching id,
     * and the init collector drops those rows before saving.
     */
    private val planItems: Flow<List<PlanTodayItem>> = combine(
        db.weekPlanDao().listAll().filterNotNull(),
        db.attributeItemDao().listAll()
    ) { plan, items ->
        plan.dayAttributes.mapNotNull { dayAttribute ->
            if (dayAttribute.date != getTodayDate()) {
                null
            } else
                PlanTodayItem().apply {
                    date = dayAttribute.date
                    attributeItem = findAttributeItem(items, dayAttribute.attributeItemId.toLong())
                    when (val data = dayAttribute.value) {
                        is String -> {
                            Timber.d("data is String $data")
                            valueString = data
                        }
                        is ArrayList<*> -> {
                            Timber.d("data is ArrayList ${data.getOrNull(0)} with type ${data.getOrNull(0)?.javaClass}")
                            when {
                                data.getOrNull(0) is Map<*, *> -> {
                                    val typed = data.filterIsInstance<Map<*, *>>()
                                    // Maps without TrainingDayAttributeId are dropped. The id is
                                    // read only when it is a Double; any other type becomes -1.
                                    // Missing names or URLs become empty strings.
                                    val list =  typed.filter { it.containsKey("TrainingDayAttributeId") }.map {
                                        Attachment(
                                            trainingDayAttributeId = (it["TrainingDayAttributeId"] as? Double)?.toLong() ?: -1,
                                            fileName = it["FileName"]?.toString() ?: "",
                                            fileUrl = it["FileUrl"]?.toString() ?: ""
                                        )
                                    }
                                    valueAttachment = list
                                }
                                else -> {
                                    Timber.d("data is String")
                                    // Null elements become empty strings, so the list keeps the
                                    // same length as the source.
                                    valueArrayString = data.map {
                                        it?.toString() ?: ""
                                    }
                                }
                            }

                        }
                        else -> {
                            Timber.d("data is Unknown type  Else 2 $data")
                            // A null value gives a null valueString here.
                            valueString = data?.toString()
                        }
                    }
                }
        }
    }

    /**
     * Uses the same value mapping as planItems, but for every day in the stored plan, not just
     * today.
     */
    private val weekPlanItems: Flow<List<PlanItem>> = combine(
        db.weekPlanDao().listAll().filterNotNull(),
        db.attributeItemDao().listAll()
    ) { plan, items ->
        plan.dayAttributes.map { dayAttribute ->
            PlanItem().apply {
                date = dayAttribute.date
                attributeItem = findAttributeItem(items, dayAttribute.attributeItemId.toLong())
                when (val data = dayAttribute.value) {
                    is String -> {
                        Timber.d("data is String $data")
                        valueString = data
                    }
                    is ArrayList<*> -> {
                        Timber.d("data is ArrayList ${data.getOrNull(0)} with type ${data.getOrNull(0)?.javaClass}")
                        when {
                            data.getOrNull(0) is Map<*, *> -> {
                                val typed = data.filterIsInstance<Map<*, *>>()
                                val list =  typed.filter { it.containsKey("TrainingDayAttributeId") }.map {
                                    Attachment(
                                        trainingDayAttributeId = (it["TrainingDayAttributeId"] as? Double)?.toLong() ?: -1,
                                        fileName = it["FileName"]?.toString() ?: "",
                                        fileUrl = it["FileUrl"]?.toString() ?: ""
                                    )
                                }
                                valueAttachment = list
                            }
                            else -> {
                                Timber.d("data is String")
                                valueArrayString = data.map {
                                    it?.toString() ?: ""
                                }
                            }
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
     * Each collector starts on the base scope. The login collector triggers a fetch, the fetch
     * saves a WeekPlan, and that save makes the three combined flows emit and rewrite their
     * tables.
     */
    init {
        userRepository.loggedUserData.collectInScope(scope) {
            when (it.status) {
                is SuccessStatus -> {
                    it.data?.userId?.let { athleteId ->
                        lastUserId = athleteId
                        // Both result and error are ignored here. Progress is visible only through
                        // syncInProgress and the saved tables.
                        getWeekPlan(userId = athleteId).subscribe(
                            {},
                            {}
                        )
                    }
                }
                else -> {}
            }
        }

        planItems.collectInScope(scope) {
            // Rows without a matching attribute item are dropped before saving.
            db.planTodayItemDao().savePlanTodayItems(it.filter { it.attributeItem != null })
        }

        weekPlanItems.collectInScope(scope) {
            db.planItemDao().savePlanItems(it.filter { it.attributeItem != null })
        }

        planActivities.collectInScope(scope) {
            db.planTodayActivityDao().savePlanTodayActivities(it.filter { it.activityItem != null })
        }
    }

    /**
     * Nothing is sent until the result is subscribed. The token comes from shared preferences and
     * is sent with a "Bearer " prefix. The plan is saved only when the success response carries
     * data, and that save is what feeds the derived flows.
     */
    override fun getWeekPlan(userId: Long): Flowable<Resource<WeekPlan>> {
        val request = api
            .getPlanWeek(
                url = createDynamicUrl("api/PlanV2/Week/Athlete"),
                accessToken = "Bearer " + basicPersistence.getAccessTokenFromSharedPreferences(),
                getPlanWeekRequestData(userId)
            )
            .doOnSubscribe { _syncInProgress.tryEmit(true) }.doAfterTerminate {
                _syncInProgress.tryEmit(false)
            }
        return request.asSyncOperation().performSuccessAction {
            it?.let { response -> saveWeekPlan(plan = response) }
        }.toFlowable()
    }

    private fun saveWeekPlan(plan: WeekPlan) {
        db.weekPlanDao().savePlan(plan)
    }

    /**
     * The range runs from today to AFTER_WEEK days later, both in the midnight string form.
     */
    private fun getPlanWeekRequestData(userId: Long): PlanWeekData {
        return PlanWeekData(
            userId = userId,
            startDate = getTodayDate(),
            endDate = getEndDate()
        )
    }

    private fun getTodayDate(): String {
        val date: Date = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        return dateFormat.format(date) + MIDNIGHT_TIME
    }

    private fun getEndDate(): String {
        // Calendar is lenient by default, so a day past the month's end rolls over. For example,
        // day 28 plus 7 in a 30-day month becomes day 5 of the next month.
        val endDate: Date = Calendar.getInstance().apply {
            val dayOfMonth = get(Calendar.DAY_OF_MONTH)
            set(Calendar.DAY_OF_MONTH, dayOfMonth + AFTER_WEEK)
        }.time

        val dateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        val dateString = dateFormat.format(endDate) + MIDNIGHT_TIME
        Timber.d("getEndDate: $dateString")

        return dateString
    }

    private fun findAttributeItem(
        items: List<AttributeItem>,
        attributeItemId: Long
    ): AttributeItem? {
        return items.find { it.id == attributeItemId }
    }

    private fun findActivityItem(items: List<ActivityItem>, activityItemId: Long): ActivityItem? {
        return items.find { it.id == activityItemId }
    }

    /**
     * Calls the video endpoint with the same bearer token and keeps only the fileUrl of the
     * response data in the returned resource.
     */
    override fun fetchVideoUrl(id: Long): Single<Resource<String>> = api.getVideoUrl(
            url = createDynamicUrl("api/Video"),
            accessToken = "Bearer " + basicPersistence.getAccessTokenFromSharedPreferences(),
            id = id
    ).asSyncOperation().map { resource ->
        resource.mapData { it.fileUrl }
    }
}
