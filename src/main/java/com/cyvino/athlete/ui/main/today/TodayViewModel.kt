/*
 * Builds the today screen's state from config texts, the day's plan and the recorded reality, and
 * handles the user's actions on it. Plan and reality activities are paired by activity id and
 * date. Each pair becomes one row, either shown as it is or with values summed up from its child
 * activities. These sums and the editable checks are computed recursively, with per-emission
 * caches in PrecomputedValues. Saving an activity, copying the plan and deleting a file run as
 * reactive calls. Their progress goes out through a relay or through attachmentsState, which both
 * item lists read to hide deleted files and show spinners.
 */
package com.cyvino.athlete.ui.main.today

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.jakewharton.rxrelay2.PublishRelay
import com.cyvino.athlete.data.domain.ActivityRecord
import com.cyvino.athlete.data.domain.AddOption
import com.cyvino.athlete.data.domain.DialogData
import com.cyvino.athlete.data.domain.TrainingPlanItem
import com.cyvino.athlete.data.domain.TrainingRealityItem
import com.cyvino.athlete.data.entities.ActivityItem
import com.cyvino.athlete.data.entities.Attachment
import com.cyvino.athlete.data.entities.PlanTodayActivity
import com.cyvino.athlete.data.entities.RealityTodayActivity
import com.cyvino.athlete.data.entities.TodayActivity
import com.cyvino.athlete.data.repository.ActivityRepository
import com.cyvino.athlete.data.repository.AttributeRepository
import com.cyvino.athlete.data.repository.ConfigRepository
import com.cyvino.athlete.data.repository.PlanRepository
import com.cyvino.athlete.data.repository.RealityRepository
import com.cyvino.athlete.data.repository.StringProvider
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.logic.util.joinNewLine
import com.cyvino.athlete.logic.util.notEmpty
import com.cyvino.athlete.ui.base.authenticated.AuthenticatedViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sign

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * Exposes flows as LiveData or StateFlow for the screen, and takes commands that call the
 * repositories.
 */
class TodayViewModel @Inject constructor(
    userRepository: UserRepository,
    private val planRepository: PlanRepository,
    private val realityRepository: RealityRepository,
    private val configRepository: ConfigRepository,
    private val activityRepository: ActivityRepository,
    private val attributeRepository: AttributeRepository
) : AuthenticatedViewModel(userRepository) {

    /**
     * Keeps at most two decimals and drops trailing zeros: 2.50 gives "2.5" and 3.456 gives
     * "3.46". It uses the default locale, so the separator can be a comma, which
     * trimmedDecimalsString turns into a dot.
     */
    private val trimDecimalFormat = DecimalFormat("#.##")

    /**
     * Emits true while either repository is syncing; combine emits nothing until both sources have
     * emitted once.
     */
    val syncInProgress = realityRepository.syncInProgress
        .combine(planRepository.syncInProgress) { realitySyncInProgress, planSyncInProgress ->
            realitySyncInProgress || planSyncInProgress
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    val planCopyEnabled = configRepository
        .planCopyEnabled
        .flowOn(Dispatchers.IO)
        .asLiveData()

    val title = configRepository
        .text(TITLE_KEY)
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * Started eagerly with a null initial value so the delete dialog can read .value at once; it
     * stays null until the config text arrives.
     */
    val deleteFileDialogCancel = configRepository
        .text(DIALOG_CANCEL)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val deleteFileDialogDelete = configRepository
        .text(DIALOG_DELETE)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Maps an attachment's trainingDayAttributeId to a transient delete state; a missing entry
     * means the attachment is shown normally. deleteFile writes it, and planItems and realityItems
     * re-emit on each change.
     */
    private val attachmentsState = MutableStateFlow<Map<Long, AttachmentState>>(emptyMap())

    /**
     * A PublishRelay keeps no last value, so a subscriber sees only the states emitted after it
     * subscribes.
     */
    private val addActivityStatePublishRelay = PublishRelay.create<Resource<Boolean>>()
    val addActivityStateObservable: Observable<Resource<Boolean>> = addActivityStatePublishRelay

    /**
     * Recomputed whenever the texts, the plan or the reality emit.
     */
    val activitiesItems = combine(
        configRepository.texts,
        planRepository.planTodayActivities,
        realityRepository.getRealityTodayActivities()
    ) { provider, planActivities, realityTodayActivities ->
            var realityActivities = realityTodayActivities
            // Pair order: plan activities in plan order, then reality activities left unpaired.
            val pairs = mutableListOf<Pair<PlanTodayActivity?, RealityTodayActivity?>>()
            planActivities.mapTo(pairs) { planItem ->
                val realityItem = realityActivities.firstOrNull {
                    // Matches on activity item id and date; a plan and a reality that both lack an
                    // activity item match when their dates are equal. Only the first matching
                    // reality is taken.
                    it.activityItem?.id == planItem.activityItem?.id && it.date == planItem.date
                }
                planItem to realityItem
            }
            realityActivities.forEach {
                // A reality activity not yet paired (compared with ==) is added as a row with no
                // plan.
                if (pairs.none { pair -> pair.second == it }) {
                    pairs.add(null to it)
                }
            }
            val planActivitiesSorted = pairs.mapNotNull { it.first }
            // Realities are re-read from the pairs so they follow row order; the unpaired ones
            // come last.
            realityActivities = pairs.mapNotNull { it.second }
            // The pool of distinct activity items, by id, that summedValues looks child activities
            // up in.
            val allActivityItems = pairs
                .flatMap { listOf(it.first?.activityItem, it.second?.activityItem) }
                .filterNotNull()
                .distinctBy { it.id }
            // A new instance per emission, so the caches never outlive one set of source values.
            val precomputedValues = PrecomputedValues(
                planActivitiesSorted,
                realityActivities
            )
            // A row is separate when its plan activity has no children. That includes every row
            // without a plan, so reality-only rows are never summed.
            pairs.map { (planActivity, realityActivity) ->
                val separateItem = planActivity?.activityItem?.childrenActivityItemIds.isNullOrEmpty()
                // The plan's name key is used first only when the plan activity has a non-empty
                // tooltip key; otherwise the reality activity's, and the plan's when there is no
                // reality activity.
                val nameKey = if (!planActivity?.activityItem?.toolTipKey.isNullOrEmpty()) {
                    planActivity?.activityItem?.nameKey
                } else {
                    realityActivity?.activityItem?.nameKey ?: planActivity?.activityItem?.nameKey
                }
                if (separateItem) {
                    prepareSeparateActivityItem(
                        precomputedValues,
                        planActivity,
                        realityActivity,
                        provider[nameKey],
                        provider
                    )
                } else {
                    prepareSumItem(
                        allActivityItems,
                        precomputedValues,
                        planActivity,
                        realityActivity,
                        provider[nameKey],
                        provider
                    )
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    val planItems = combine(
        configRepository.texts,
        planRepository.planTodayItems,
        attachmentsState
    ) { provider, items, states ->
            items.map {
                // A missing id becomes 0.
                TrainingPlanItem(
                    id = it.id ?: 0L,
                    title = provider[it.attributeItem?.nameKey] ?: "",
                    text = it.valueString.notEmpty()
                        ?: it.valueArrayDouble.notEmpty()
                            ?.joinNewLine { value ->
                                value.toBigDecimal().stripTrailingZeros().toPlainString()
                            }
                        ?: it.valueArrayString.notEmpty()
                            ?.joinNewLine { value ->
                                value.toIntOrNull()?.toString() ?: value
                            }
                        ?: "",
                    textClickable = !it.valueString.isNullOrEmpty(),
                    attachments = filterAndMapForState(it.valueAttachment, states)
                )
            }
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    val realityItems = combine(
        configRepository.texts,
        realityRepository.getRealityTodayItems(),
        attachmentsState
    ) { provider, items, states ->
            items.map {
                val name = provider[it.attributeItem?.nameKey] ?: ""
                // Built only when the item has an attribute item; otherwise addOption is null.
                val addOption = it.attributeItem?.let { realAttr ->
                    AddOption(
                        realAttr,
                        name,
                        provider[it.attributeItem?.toolTipKey],
                        provider[it.attributeItem?.inputLabel],
                        if (it.attributeItem?.dataType == "input-array") {
                            // Only "input-array" attributes get per-index input labels.
                            getAllInputLabels(provider, it.attributeItem)
                        } else {
                            null
                        }
                    )
                }
                // Rows of the attribute with ATTR_ATTACHMENT_ID are not clickable for editing.
                val isEditable = it.attributeItem?.id != ATTR_ATTACHMENT_ID
                // The entity's attachment list decides the row type. An AttachmentItem can still
                // end up with an empty list once all its files are filtered out as deleted.
                if (it.valueAttachment.isEmpty()) {
                    TrainingRealityItem.TextItem(
                        id = it.id ?: 0L,
                        title = name,
                        itemClickable = isEditable,
                        addOption = addOption,
                        text = it.valueString.notEmpty()
                            ?: it.valueArrayDouble.notEmpty()
                                ?.joinNewLine { value ->
                                    value.toBigDecimal().stripTrailingZeros()
                                        .toPlainString()
                                }
                            ?: it.valueArrayString.notEmpty()
                                ?.joinNewLine { value -> value.toIntOrNull()?.toString() ?: value }
                            ?: "",
                        textClickable = !it.valueString.isNullOrEmpty()
                    )
                } else {
                    TrainingRealityItem.AttachmentItem(
                        id = it.id ?: 0L,
                        title = name,
                        itemClickable = isEditable,
                        addOption = addOption,
                        attachments = filterAndMapForState(
                            it.valueAttachment,
                            states
                        )
                    )
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * Hides attachments in DELETED state and flags those in PROGRESS. States are looked up by
     * trainingDayAttributeId, so deleteFile's fileId must be that id for its state to show here.
     */
    private fun filterAndMapForState(
        attachments: List<Attachment>,
        states: Map<Long, AttachmentState>
    ): List<com.cyvino.athlete.data.domain.Attachment> {
        return attachments
            .filter { states[it.trainingDayAttributeId] != AttachmentState.DELETED }
            .map {
                com.cyvino.athlete.data.domain.Attachment(
                    attributeId = it.trainingDayAttributeId,
                    fileName = it.fileName,
                    fileUrl = it.fileUrl,
                    progressVisible = states[it.trainingDayAttributeId] == AttachmentState.PROGRESS
                )
            }
    }

    /**
     * Reality values win over plan values for the id, unit, name and tooltip. The elvis return
     * inside the argument makes the whole result null when neither side has an activity id.
     */
    private fun dialogDataForActivity(
        recordPlan: PlanTodayActivity?,
        recordReality: RealityTodayActivity?,
        realityText: String,
        texts: StringProvider
    ): DialogData? { return DialogData(
        activityId =  recordReality?.activityItem?.id ?: recordPlan?.activityItem?.id ?: return null,
        unit = recordReality?.activityItem?.unit ?: recordPlan?.activityItem?.unit,
        name = (recordReality?.activityItem?.nameKey ?: recordPlan?.activityItem?.nameKey)?.let { texts[it] } ?: "",
        toolTip = (recordReality?.activityItem?.toolTipKey ?: recordPlan?.activityItem?.toolTipKey)?.let { texts[it] },
        value = realityText
    ) }

    /**
     * Builds a row that is shown as it is, without summing its children.
     */
    private fun prepareSeparateActivityItem(
        precomputedValues: PrecomputedValues,
        recordPlan: PlanTodayActivity?,
        recordReality: RealityTodayActivity?,
        activityName: String?,
        texts: StringProvider
    ): ActivityRecord {
        // The plan's string value wins over its number. With neither value, the let gives null and
        // the text falls back to "".
        val planValueUnitAdjusted = recordPlan?.let {
            it.valueString ?: it.valueDouble?.parseByUnit(recordPlan.activityItem?.unit, false)
        } ?: ""
        // value() also parses numeric strings, so "12" is formatted by unit while a non-numeric
        // string is shown raw. The plan's unit is used even for the reality value; without a plan
        // the else branch of parseByUnit applies.
        val realityValueUnitAdjusted =
            recordReality?.value()?.parseByUnit(recordPlan?.activityItem?.unit, false)
                ?: recordReality?.valueString ?: ""
        val realityActivityEditable =
            recordPlan?.activityItem?.editable ?: recordReality?.activityItem?.editable ?: false
        // The flag, taken from the plan's item first, is turned off when any ancestor already has
        // a filled reality value.
        val realityActivityEditableAdjusted =
            !anyParentsWithFilledValue(
                recordPlan?.activityItem?.id ?: recordReality?.activityItem?.id,
                precomputedValues
            ) && realityActivityEditable
        return ActivityRecord(
            isSeparate = true,
            name = activityName,
            planText = planValueUnitAdjusted,
            realityText = realityValueUnitAdjusted,
            realityEditableValue = recordReality?.value()?.parseByUnit(recordPlan?.activityItem?.unit, false),
            planActivity = recordPlan,
            realityActivity = recordReality,
            editable = realityActivityEditableAdjusted,
            dialogData = dialogDataForActivity(
                recordPlan,
                recordReality,
                realityValueUnitAdjusted,
                texts
            )
        )
    }

    /**
     * Memoized per activity id in precomputedParentAnyFilled. Only plan activities define the
     * parent links, through their childrenActivityItemIds. A null id finds no parents, gives false
     * and is not cached.
     */
    private fun anyParentsWithFilledValue(
        activityItemId: Long?,
        precomputedValues: PrecomputedValues
    ): Boolean = precomputedValues.precomputedParentAnyFilled[activityItemId]
        ?: run {
            val planActivities = precomputedValues.planActivities
            // get all item for level above
            val activityIds = planActivities.mapNotNull {
                // The id is compared as an Int because the child lists hold Ints; a parent whose
                // child list is null is skipped.
                if (activityItemId != null && activityItemId.toInt() in (it.activityItem?.childrenActivityItemIds
                        ?: return@mapNotNull null)) {
                    return@mapNotNull it.activityItem?.id
                }
                return@mapNotNull null
            }
            // find all actual values
            val realityActivities = precomputedValues.realityActivities
            // is any filled on the current level
            val result = realityActivities.any {
                // Only a numeric reality value counts as filled. Example: plan A lists child 5 and
                // A's reality value is 3, so activity 5 is not editable.
                it.activityItem?.id in activityIds && it.value() != null
            } || activityIds.any {
                // parent id check
                anyParentsWithFilledValue(it, precomputedValues)
            }
            if (activityItemId != null) {
                precomputedValues.precomputedParentAnyFilled[activityItemId] = result
            }
            result
        }

    /**
     * Builds a row whose values can be aggregated from its children. The reality side is keyed by
     * the reality's activity item when there is one.
     */
    private fun prepareSumItem(
        allActivityItems: List<ActivityItem>,
        precomputedValues: PrecomputedValues,
        recordPlan: PlanTodayActivity?,
        recordReality: RealityTodayActivity?,
        activityName: String?,
        texts: StringProvider
    ): ActivityRecord {
        // Calculate the values for the parent of this item if there is something to be calculated
        val parentItem = recordReality ?: recordPlan
        // With preferValue false, a sum of the children replaces the stored reality value; the
        // stored value is used only when the children give nothing.
        val (realityValue, emptyChild) = summedValues(
            allActivityItems,
            precomputedValues,
            precomputedValues.realityActivities,
            parentItem?.activityItem,
            recordReality?.value(),
            preferValue = false
        )
        // With preferValue true, the plan's own value wins and the children are summed only when
        // the plan has none.
        val planValue = summedValues(
            allActivityItems,
            // A cache of its own: the reality sums above are cached under the same activity ids.
            PrecomputedValues(precomputedValues.planActivities, precomputedValues.realityActivities),
            precomputedValues.planActivities,
            recordPlan?.activityItem,
            recordPlan?.value(),
            preferValue = true
        ).first
        // isSum true shows "min" values as hh:mm, for example 135 as "02:15".
        val planValueUnitAdjusted = planValue?.parseByUnit(recordPlan?.activityItem?.unit, true) ?: ""
        val realityValueUnitAdjusted = realityValue?.parseByUnit(recordPlan?.activityItem?.unit, true) ?: ""
        // Left in the plain unit form so the edit dialog gets a value it can edit, for example
        // "135" rather than "02:15".
        val realityValueUnitNotAdjusted =
            realityValue?.parseByUnit(recordPlan?.activityItem?.unit, false)
        // Editable only when the item allows it, the second flag from summedValues is false, and
        // no ancestor is filled. If parentItem is null, && stops before the smart-cast use.
        val realityActivityEditable = parentItem?.activityItem?.editable == true && !emptyChild &&
                !anyParentsWithFilledValue(parentItem.activityItem?.id, precomputedValues)
        return ActivityRecord(
            isSeparate = false,
            name = activityName,
            planText = planValueUnitAdjusted,
            realityText = realityValueUnitAdjusted,
            realityEditableValue = realityValueUnitNotAdjusted,
            editable = realityActivityEditable,
            planActivity = recordPlan,
            realityActivity = recordReality,
            dialogData = dialogDataForActivity(
                recordPlan,
                recordReality,
                realityValueUnitNotAdjusted ?: "",
                texts
            )
        )
    }

    /**
     * Returns the aggregated value and a flag that is true when any item in the subtree is hidden
     * (show == false) yet has a value. Results are cached only by activity id, ignoring items and
     * preferValue, which is why plan and reality need separate caches.
     */
    private fun summedValues(
        allActivityItems: List<ActivityItem>,
        precomputedValues: PrecomputedValues,
        items: List<TodayActivity>,
        parentActivityItem: ActivityItem?,
        parentActivityValue: Double?,
        preferValue: Boolean // whether to prefer plan value or calculated sum if both exist
    ): Pair<Double?, Boolean> =
        precomputedValues.precomputedSum[parentActivityItem?.id]
            ?: run {
                // The stored Int child ids are widened to Long to compare with ActivityItem ids.
                val childActivityItemIds =
                    parentActivityItem?.childrenActivityItemIds
                        ?.map { it.toLong() } ?: emptyList()
                val value: Pair<Double?, Boolean> =
                    if (childActivityItemIds.isNotEmpty() && (if (preferValue) parentActivityValue else null) == null) {
                        // Children missing from the pool are left out of the aggregate.
                        val childActivityItems = allActivityItems.filter {
                            childActivityItemIds.contains(it.id)
                        }
                        // Each child's own value is the first item with its id, and it may in turn
                        // be replaced by that child's children.
                        val calculatedChildValues = childActivityItems.map { activity ->
                            summedValues(
                                allActivityItems,
                                precomputedValues,
                                items,
                                activity,
                                items.firstOrNull { item ->
                                    item.activityItem?.id == activity.id
                                }?.value(),
                                preferValue
                            )
                        }
                        (aggregate(
                            parentActivityItem?.cellAggregationFunction,
                            calculatedChildValues.mapNotNull { (value, _) -> value }
                        ) ?: parentActivityValue) to calculatedChildValues.any { (_, emptyChild) -> emptyChild }
                    } else {
                        // A leaf, or a parent kept at its own value: the value is passed through,
                        // and the flag marks a hidden item that still has one.
                        parentActivityValue to
                                (parentActivityItem?.show == false && parentActivityValue != null)
                    }
                if (parentActivityItem != null) {
                    // A null parent id is never stored, so the lookup above misses for it every
                    // time.
                    precomputedValues.precomputedSum[parentActivityItem.id] = value
                }
                value
            }

    /**
     * The number wins; otherwise the string is parsed, and "abc" or a missing value gives null.
     */
    private fun TodayActivity.value(): Double? =
        this.valueDouble
            ?: this.valueString?.toDoubleOrNull()

    /**
     * Children 30 and 45 give 75 with "sum", 37.5 with "avg" and 1.0 with "sgn". An empty list or
     * an unknown function gives null, and the caller then keeps the parent's own value.
     */
    private fun aggregate(
        cellAggregationFunction: String?,
        values: List<Double>
    ): Double? =
        if (values.isNotEmpty()) {
            when (cellAggregationFunction) {
                "avg" -> values.sum() / values.size
                "sgn" -> sign(values.sum())
                "sum" -> values.sum()
                else -> null
            }
        } else {
            null
        }

    /**
     * "hod" and "longTime" read the value as hours (1.5 gives "01:30"). "min" gives hh:mm only for
     * sums, else the trimmed number. "bit" rounds to a whole number (0.6 gives "1"). Unknown or
     * null units strip trailing zeros (2.50 gives "2.5").
     */
    private fun Double.parseByUnit(unitKey: String?, isSum: Boolean): String {
        return when (unitKey) {
            "hod" -> this.parseToHours()
            "min" ->
                if (isSum) this.parseMinutesToHours(true) else this.trimmedDecimalsString()
            "km" -> this.trimmedDecimalsString()
            "ton" -> this.toBigDecimal().stripTrailingZeros().toPlainString()
            "bit" -> this.roundToInt().toString()
            "longTime" -> this.parseToHours()
            "count" -> this.trimmedDecimalsString()
            "meter" -> this.trimmedDecimalsString()
            "shot" -> this.trimmedDecimalsString()
            else -> this.toBigDecimal().stripTrailingZeros().toPlainString()
        }
    }

    private fun Double.trimmedDecimalsString(): String =
        trimDecimalFormat.format(this).replace(",", ".")

    /**
     * Pads to at least two digits and rounds away the fraction: 5.0 gives "05" and 130.0 gives
     * "130".
     */
    private fun Double.atLeastTwoDigits() = DecimalFormat("00").format(this)

    /**
     * The whole part is hours and the fraction becomes minutes: -2.25 gives "-02:15". The sign is
     * handled apart from the absolute value so both parts stay positive.
     */
    private fun Double.parseToHours(): String =
        abs(this).let {
            val floor = floor(it)
            val mins = (it - floor) * 60
            "${if (this < 0) "-" else ""}${floor.atLeastTwoDigits()}:${mins.atLeastTwoDigits()}"
        }

    /**
     * 135 gives 15 minutes and 2 hours, shown as "02:15" when asSum is set and as "2:15"
     * otherwise.
     */
    private fun Double.parseMinutesToHours(asSum: Boolean): String = abs(this).let {
        val numMins = it % 60
        val hours = (it - numMins) / 60
        "${if (this < 0) "-" else ""}${if (asSum) hours.atLeastTwoDigits() else hours.trimmedDecimalsString()}:${numMins.atLeastTwoDigits()}"
    }

    /**
     * Builds keys "<nameKey>.0" up to "<nameKey>.<size-1>", falling back to the key itself when no
     * text exists. A size of 0 gives an empty list and a null item gives null.
     */
    private fun getAllInputLabels(
        texts: StringProvider,
        item: com.cyvino.athlete.data.entities.AttributeItem?
    ): List<String>? = item?.let {
        (0 until item.size).map { i ->
            val text = texts["${item.nameKey}.$i"]
            text ?: "${item.nameKey}.$i"
        }
    }

    /**
     * Loading is emitted on subscribe. An error is logged and sent as Unknown. On success the
     * week's reality is reloaded before the resource is passed on, and any other status is
     * forwarded as is.
     */
    fun addTodayActivity(activityId: Long, value: Double) {
        compositeDisposable.add(
            activityRepository.saveActivity(activityId, value)
                .doOnSubscribe { addActivityStatePublishRelay.accept(Resource.loading()) }
                .subscribe { resource, throwable ->
                    when {
                        throwable != null -> {
                            Timber.e(throwable)
                            addActivityStatePublishRelay.accept(Resource.error<Boolean>(ErrorIdentification.Unknown()))
                        }
                        resource?.status is SuccessStatus -> {
                            realityRepository.getWeekReality()
                            addActivityStatePublishRelay.accept(resource)
                        }
                        else -> resource?.let(addActivityStatePublishRelay::accept)
                    }
                }
        )
    }

    /**
     * Shares the relay with addTodayActivity, so an observer cannot tell which of the two actions
     * a state came from.
     */
    fun copyPlanToReality() {
        compositeDisposable.add(
            realityRepository.copyTodayPlanToReality()
                .doOnSubscribe { addActivityStatePublishRelay.accept(Resource.loading()) }
                .subscribe { resource, throwable ->
                    when {
                        throwable != null -> {
                            Timber.e(throwable)
                            addActivityStatePublishRelay.accept(Resource.error<Boolean>(ErrorIdentification.Unknown()))
                        }
                        resource?.status is SuccessStatus -> {
                            realityRepository.getWeekReality()
                            addActivityStatePublishRelay.accept(resource)
                        }
                        else -> resource?.let(addActivityStatePublishRelay::accept)
                    }
                }
        )
    }

    /**
     * Asks the config, reality and plan repositories to refresh, in that order.
     */
    fun triggerRefresh() {
        configRepository.triggerUserConfigRefresh()
        realityRepository.triggerRefresh()
        planRepository.triggerRefresh()
    }

    fun fetchVideoUrl(
        id: Long,
        onDone: (String) -> Unit,
        onError: (ErrorIdentification) -> Unit
    ) {
        // observeOn moves both callbacks to the main thread. A success with null data passes "",
        // and an error resource must carry an errorIdentification because of the !!.
        compositeDisposable.add(
            planRepository.fetchVideoUrl(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource, throwable ->
                    if (resource?.status is SuccessStatus) {
                        onDone(resource.data ?: "")
                    }
                    if (resource?.status is ErrorStatus) {
                        onError(resource.errorIdentification!!)
                    }
                    throwable?.let { Timber.e(it); onError(ErrorIdentification.Unknown()) }
                }
        )
    }

    /**
     * The file is marked in progress on subscribe. A success marks it deleted, an error shows it
     * again; both trigger a refresh.
     */
    fun deleteFile(fileId: Long) {
        // update applies each change atomically to the current map, so concurrent deletes of
        // different files keep each other's entries.
        compositeDisposable.add(
            attributeRepository.deleteFile(fileId)
                .doOnSubscribe { attachmentsState.update { it + (fileId to AttachmentState.PROGRESS) } }
                .subscribeOn(Schedulers.io())
                .subscribe { resource, throwable ->
                    if (resource?.status is SuccessStatus || resource?.status is ErrorStatus) {
                        attachmentsState.update {
                            // A DELETED entry stays in the map, so the file stays hidden even if
                            // refreshed data still lists it. Removing the entry on error shows the
                            // file again without a spinner.
                            if (resource.status is SuccessStatus) it + (fileId to AttachmentState.DELETED) else it - fileId
                        }
                        triggerRefresh()
                    }
                    throwable?.let(Timber::e)
                }
        )
    }

    /**
     * Caches keyed by activity id for summedValues and anyParentsWithFilledValue, together with
     * the activity lists of one emission.
     */
    class PrecomputedValues(
        val planActivities: List<PlanTodayActivity>,
        val realityActivities: List<RealityTodayActivity>,
        val precomputedSum: MutableMap<Long, Pair<Double?, Boolean>> = mutableMapOf(),
        val precomputedParentAnyFilled: MutableMap<Long, Boolean> = mutableMapOf()
    )

    /**
     * Absence from attachmentsState is the normal shown state, so only the transient states are
     * listed.
     */
    enum class AttachmentState {
        PROGRESS,
        DELETED
    }

    companion object {
        private const val TITLE_KEY = "navbar.calendar.todayButton"
        private const val ATTR_ATTACHMENT_ID = 14L
        private const val DIALOG_CANCEL = "mobileApp.cancel"
        private const val DIALOG_DELETE = "mobileApp.delete"
    }
}
