package com.cyvino.athlete

import com.google.firebase.FirebaseApp
import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * Robolectric keeps statics between tests while each test gets a new Application: before each
 * test, Firebase's instances (with the uncaught exception handler Crashlytics installed, which ends
 * the process) and the Timber trees of earlier Applications are dropped, and the Rx background work
 * those Applications left running is stopped.
 */
class StaticsReset : TestEnvironmentLifecyclePlugin {
    private val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        Timber.uprootAll()
        Schedulers.shutdown()
        Schedulers.start()
        FirebaseApp.clearInstancesForTest()
    }
}
