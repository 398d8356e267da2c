/*
 * Builds the plan screen's state as LiveData by joining the config text lookup with the weekly
 * plan items into one flat list of date headers and content rows. The whole list is rebuilt
 * whenever either source emits. It also exposes the sync flag and the screen title. Video URL and
 * refresh requests go through to the plan repository, and video results come back through
 * callbacks on the main thread.
 */
package com.cyvino.athlete.ui.main.plan

import androidx.lifecycle.asLiveData
import com.cyvino.athlete.data.repository.ConfigRepository
import com.cyvino.athlete.data.repository.PlanRepository
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.ui.base.authenticated.AuthenticatedViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.combine
import timber.log.Timber
import javax.inject.Inject

class PlanViewModel @Inject
constructor(
    private val configRepository: ConfigRepository,
    private val planRepository: PlanRepository,
    userRepository: UserRepository
) : AuthenticatedViewModel(userRepository){

    companion object {
        private const val TITLE_KEY: String = "header.navigation.plan"
    }

    val syncInProgress = planRepository.syncInProgress.asLiveData()

    val planItems = configRepository.texts.combine(planRepository.planWeekItems) { text, items ->
        val result = mutableListOf<PlanItem>()

        // A header is added only the first time a date is seen, so items must arrive grouped by
        // date; for dates A, B, A the third item lands after B's row.
        items.forEach {
            if (!isDateAlreadyInList(result, it.date))
                result.add(PlanHeader(it.date))

            result.add(
                PlanContent(
                    text[it.attributeItem?.nameKey],
                    it.valueString ?: it.valueArrayDouble.takeIf { it.isNotEmpty() }?.toString() ?: it.valueArrayString.takeIf { it.isNotEmpty() }?.toString(),
                    it.valueAttachment
                )
            )
        }

        result
    }.asLiveData()

    val title = configRepository.text(TITLE_KEY).asLiveData()

    private fun isDateAlreadyInList(list: List<PlanItem>, date: String): Boolean {
        if (list.isEmpty()) return false

        list.forEach {
            if (it is PlanHeader && it.date == date) return true
        }

        return false
    }

    fun fetchVideoUrl(id: Long, onDone: (String) -> Unit, onError: (ErrorIdentification) -> Unit) {
        compositeDisposable.add(
            planRepository.fetchVideoUrl(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource, throwable ->
                    if (resource?.status is SuccessStatus) onDone(resource.data ?: "")
                    if (resource?.status is ErrorStatus) onError(resource.errorIdentification)
                    // A thrown error is logged and reported as Unknown.
                    if (throwable != null) { Timber.e(throwable); onError(ErrorIdentification.Unknown()) }
                }
        )
    }

    fun triggerRefresh() {
        planRepository.triggerRefresh()
    }
}
