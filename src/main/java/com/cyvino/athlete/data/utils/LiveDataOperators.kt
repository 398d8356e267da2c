package com.cyvino.athlete.data.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

/**
 * Emits the latest pair once both sources have a value, and again on every change of either.
 */
fun <A, B> combineLatestLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        val update = {
            val first = a.value
            val second = b.value
            if (first != null && second != null) value = first to second
        }
        addSource(a) { update() }
        addSource(b) { update() }
    }

/**
 * A MutableLiveData that tells when it gains its first active observer and loses its last.
 */
class ActiveMutableLiveData<T>(
    private val onActive: () -> Unit,
    private val onInactive: () -> Unit
) : MutableLiveData<T>() {
    override fun onActive() = onActive.invoke()

    override fun onInactive() = onInactive.invoke()
}

fun <T> LiveData<T>.getDistinct(): LiveData<T> = distinctUntilChanged()
