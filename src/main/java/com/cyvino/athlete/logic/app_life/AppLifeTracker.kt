package com.cyvino.athlete.logic.app_life

import android.app.Application
import androidx.lifecycle.LiveData

/**
 * Tells whether the app is in the foreground; the application registers its callbacks.
 */
interface AppLifeTracker {
    val appInForeground: LiveData<Boolean>

    fun getCallbacks(): Application.ActivityLifecycleCallbacks
}
