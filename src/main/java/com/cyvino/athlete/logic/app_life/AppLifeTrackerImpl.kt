package com.cyvino.athlete.logic.app_life

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * Counts started activities: the app comes to the foreground when the first one starts and leaves
 * it when the last one stops. Switching between activities emits nothing.
 */
class AppLifeTrackerImpl @Inject constructor() : AppLifeTracker {

    private var startedActivities = 0

    private val foreground = MutableLiveData(false)

    override val appInForeground: LiveData<Boolean> = foreground

    override fun getCallbacks(): Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (startedActivities++ == 0) foreground.value = true
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0) foreground.value = false
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
