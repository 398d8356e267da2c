package com.cyvino.athlete.data.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * One preference as LiveData; defined tells whether the key is stored at all. It follows the
 * preference while it has active observers.
 */
class SharedPreferenceLiveData<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.(String) -> T
) : LiveData<SharedPreferenceLiveData.State<T>>() {

    data class State<T>(val value: T, val defined: Boolean)

    // A null key means the whole file was cleared.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == null || changed == key) value = current()
    }

    private fun current() = State(prefs.read(key), prefs.contains(key))

    override fun onActive() {
        value = current()
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

fun SharedPreferences.stringLiveData(key: String, default: String): SharedPreferenceLiveData<String> =
    SharedPreferenceLiveData(this, key) { getString(it, default) ?: default }
