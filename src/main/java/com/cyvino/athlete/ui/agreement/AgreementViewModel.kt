/*
 * Drives an agreement screen by exposing the agreement URL, a shared countdown progress flow and a
 * dismiss signal. The countdown restarts whenever resetCountDown pushes into a buffered shared
 * flow. The pause and resume methods toggle a flag that the ticker checks on each tick.
 */
package com.cyvino.athlete.ui.agreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvino.athlete.data.repository.AgreementRepository
import com.cyvino.athlete.data.repository.UserRepository
import com.cyvino.athlete.logic.util.collectInScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.reactive.asFlow

class AgreementViewModel @Inject constructor(
    private val repository: UserRepository,
    private val agreementRepository: AgreementRepository
) : ViewModel() {

    companion object {
        /**
         * With 1000 steps the ticker waits 5000 / 1000 = 5 ms per tick, and progress runs 0.0,
         * 0.001, … 1.0, which is 1001 values.
         */
        const val COUNTDOWN_MILLIS = 5000L
        const val COUNTDOWN_STEPS = 1000
    }

    /**
     * While true, ticks are filtered out, so zip gets no partner and the progress value holds.
     */
    private var countDownPaused = false

    /**
     * The spare buffer slot lets tryEmit in resetCountDown succeed without suspending.
     */
    private val resetTimerInput = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val dismissInput = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dismiss = dismissInput.asSharedFlow()

    val agreementUrl = agreementRepository.agreementUrl()

    // Progress from 0 to 1 over COUNTDOWN_MILLIS; restarts on reset, ticks are skipped while paused
    val countDown = resetTimerInput
        .onStart { emit(Unit) }
        .transformLatest {
            // The extra starting tick lets 0.0 emit at once, and zip ends when the 1001 values run
            // out.
            emitAll(
                flow { for (i in 0..COUNTDOWN_STEPS) emit(i / COUNTDOWN_STEPS.toDouble()) }
                    .zip(tickerFlow(COUNTDOWN_MILLIS / COUNTDOWN_STEPS).filter { !countDownPaused }
                        .onStart { emit(Unit) }) { value, _ -> value }
            )
        }
        .flowOn(Dispatchers.IO)
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    fun checkAgreementDate() {
        // Dismiss is emitted only when user data exists and has no agreementValidTo.
        repository.currentUser().toFlowable().asFlow().collectInScope(viewModelScope) {
            val data = it.data
            if (data != null && data.agreementValidTo == null) {
                dismissInput.emit(Unit)
            }
        }
    }

    fun pauseCountDown() {
        countDownPaused = true
    }

    fun resumeCountDown() {
        countDownPaused = false
    }

    private fun tickerFlow(
        step: Long
    ): Flow<Unit> = flow {
        // Never ends by itself; it stops only when zip or a reset cancels it.
        while (true) {
            delay(step)
            emit(Unit)
        }
    }

    fun resetCountDown() {
        resetTimerInput.tryEmit(Unit)
    }
}
