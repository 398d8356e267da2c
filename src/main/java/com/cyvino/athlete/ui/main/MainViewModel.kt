/*
 * Builds the main screen's add options from configured texts and visible add actions, reads
 * today's stored value of an attribute to prefill text and multi-value inputs, and saves text,
 * array and file attributes. Every save goes through one helper that reports loading, success or
 * error on a relay and, after a success, asks for the week's reality data. From construction on,
 * it also watches the signed-in user's agreement end date and tells the UI whether the agreement
 * is still valid.
 */
package com.cyvino.athlete.ui.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.PublishRelay
import com.cyvino.athlete.data.domain.AddOption
import com.cyvino.athlete.data.entities.AttributeItem
import com.cyvino.athlete.data.repository.AttributeRepository
import com.cyvino.athlete.data.repository.ConfigRepository
import com.cyvino.athlete.data.repository.PlanRepository
import com.cyvino.athlete.data.repository.RealityRepository
import com.cyvino.athlete.data.repository.StringProvider
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.Resource
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.ui.base.authenticated.AuthenticatedViewModel
import com.cyvino.athlete.ui.input.TextInputActivity
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class MainViewModel @Inject constructor(
    val userRepository: UserRepository,
    configRepository: ConfigRepository,
    private val attributeRepository: AttributeRepository,
    private val planRepository: PlanRepository,
    private val realityRepository: RealityRepository
) : AuthenticatedViewModel(userRepository) {

    /**
     * Recomputed whenever either the texts or the visible add actions emit, and each label is
     * looked up in the texts by its key. Only items whose data type is input-array get a list of
     * labels, one per index; every other item gets null.
     */
    val addOptions: LiveData<List<AddOption>> =
        configRepository.texts.combine(configRepository.visibleAddActions) { texts, attributeItemList ->
            attributeItemList.map {
                AddOption(
                    source = it,
                    name = texts[it.nameKey],
                    tooltip = texts[it.toolTipKey],
                    inputLabel = texts[it.inputLabel],
                    inputLabels = if (it.dataType == "input-array")
                        getAllInputLabels(texts, it)
                    else {
                        null
                    }
                )
            }
        }.asLiveData()

    val token
        get() = userRepository.getAuthToken()

    /**
     * Keys are the name key plus each index from zero, so nameKey "steps" with size 3 gives
     * steps.0, steps.1 and steps.2. A key with no text is returned as itself, and size 0 gives an
     * empty list.
     */
    private fun getAllInputLabels(texts: StringProvider, item: AttributeItem): List<String> =
        List(item.size) { "${item.nameKey}.$it" }.map { key -> texts[key] ?: key }

    /**
     * Returns null when there is no item for today or the item has no string value, because the
     * return inside let exits the whole function. The item's attribute must be set, or the !!
     * throws.
     */
    fun getTextInputAttributeValue(attributeId: Long) =
        realityRepository.getRealityTodayItemByAttrId(attributeId)?.let {
            TextInputActivity.Companion.Result(
                id = it.attributeItem!!.id,
                text = it.valueString ?: return null
            )
        }

    /**
     * The double array takes precedence over the string array. Doubles are printed with no
     * decimals in the default locale, so 72.6 becomes 73. If both arrays are null or empty, the
     * result is null.
     */
    fun getMultipleInputAttributeValues(attributeId: Long) =
        realityRepository.getRealityTodayItemByAttrId(attributeId)?.let {
            if (it.valueArrayDouble.isNullOrEmpty()) {
                if (it.valueArrayString.isNullOrEmpty())
                    null
                else
                    it.valueArrayString
            } else {
                it.valueArrayDouble!!.map { double: Double -> String.format("%.0f", double) }
            }
        }

    /**
     * Each of the three save methods only builds the repository call and passes it to
     * handleAsSaveAction.
     */
    fun saveText(id: Long, text: String) {
        handleAsSaveAction(attributeRepository.saveAttribute(id, text))
    }

    fun saveInputArray(id: Long, input: List<String>) {
        Timber.d("saveInputArray for id %d with data: %s", id, input.toString())
        handleAsSaveAction(attributeRepository.saveAttribute(id, input))
    }

    fun saveFile(id: Long, uri: Uri) {
        handleAsSaveAction(attributeRepository.uploadFile(id, uri))
    }

    /**
     * A publish relay keeps no last value, so a subscriber sees only the states emitted after it
     * subscribes.
     */
    private val addAttributeStatePublishRelay: PublishRelay<Resource<Boolean>> = PublishRelay.create()
    val addAttributeStateObservable: Observable<Resource<Boolean>> = addAttributeStatePublishRelay

    /**
     * Loading is sent as soon as the save is subscribed. A thrown error is logged and sent as an
     * unknown error. Otherwise the repository's own resource is forwarded, and for a success a
     * week reload is requested first.
     */
    private fun handleAsSaveAction(single: Single<Resource<Boolean>>) {
        compositeDisposable.add(
            single.doOnSubscribe { addAttributeStatePublishRelay.accept(Resource.loading()) }
                .subscribe { resource, throwable ->
                    if (throwable != null) {
                        Timber.e(throwable)
                        addAttributeStatePublishRelay.accept(Resource.error(ErrorIdentification.Unknown()))
                    } else {
                        if (resource.status is SuccessStatus) {
                            realityRepository.getWeekReality()
                        }

                        resource?.let {
                            addAttributeStatePublishRelay.accept(resource)
                        }
                    }
                }
        )
    }

    /**
     * The one-time current user and the ongoing stream of logged user data are merged, so the end
     * date is checked at start and again on every later update, and repeated dates are dropped.
     */
    private fun checkAgreement() {
        viewModelScope.launch {
            merge(
                userRepository.currentUser().toFlowable().asFlow(),
                userRepository.loggedUserData
            ).map {
                it.data?.agreementValidTo
            }.distinctUntilChanged()
                // true while the agreement is still valid, false once it has expired; unknown dates are skipped
                .mapNotNull {
                    // The time is read for each value: an end date of tomorrow gives true and one
                    // of yesterday gives false, while a null date or one equal to now is skipped.
                    val now = Date()
                    when {
                        it?.after(now) == true -> true
                        it?.before(now) == true -> false
                        else -> null
                    }
                }.distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .collect {
                    // The first value can come before the activity collects: it waits for it.
                    showAgreementRelay.subscriptionCount.first { count -> count > 0 }
                    showAgreementRelay.emit(it)
                }
        }
    }

    /**
     * Has no replay (checkAgreement waits for the UI to collect). The one-slot buffer lets
     * emit() return without waiting for a slow collector.
     */
    private val showAgreementRelay = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val showAgreement: SharedFlow<Boolean> = showAgreementRelay.asSharedFlow()

    // After the relay above: the first value can arrive before the constructor returns.
    init {
        checkAgreement()
    }
}
