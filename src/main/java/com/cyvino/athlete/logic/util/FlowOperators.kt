/*
 * Flow operators: launching a collection in a scope, flattening that ignores values while an inner
 * flow runs, and time-window throttling.
 */
package com.cyvino.athlete.logic.util

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectInScope(
    scope: CoroutineScope,
    collector: suspend (value: T) -> Unit,
): Job = scope.launch { collect(collector) }

// Drops upstream values while the flow produced for an earlier value is still running.
fun <I, O> Flow<I>.flatMapFirst(
    transform: suspend (value: I) -> Flow<O>,
): Flow<O> {
    // The flag is created once per flatMapFirst call, so every collection of the returned flow
    // shares it.
    val isEmitting = AtomicBoolean(false)
    // getAndSet returns the old value, so a value passes only when the flag was false;
    // onCompletion clears the flag when the inner flow ends, even by error or cancellation.
    return filterNot { isEmitting.getAndSet(true) }
        .transformLatest { value -> emitAll(transform(value).onCompletion { isEmitting.set(false) }) }
}

// Emits only the first value within each window of windowDuration milliseconds.
fun <T> Flow<T>.throttleFirst(windowDuration: Long) = flow {
    // The first window starts when collection begins, not at the first value.
    var windowStartTime = System.currentTimeMillis()
    var emitted = false

    collect { value ->
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - windowStartTime
        if (delta >= windowDuration) {
            // Advancing by whole windows keeps them aligned: with windowDuration 1000 and delta
            // 2500, the start moves by 2000.
            windowStartTime += delta / windowDuration * windowDuration
            emitted = false
        }

        if (!emitted) {
            emit(value)
            emitted = true
        }
    }
}
