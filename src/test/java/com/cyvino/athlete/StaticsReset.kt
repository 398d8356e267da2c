package com.cyvino.athlete

import com.google.firebase.FirebaseApp
import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * Robolectric keeps statics between tests while each test gets a new Application: before each
 * test, Firebase's instances (with the uncaught exception handler Crashlytics installed, which ends
 * the process), the Timber trees of earlier Applications and the showing snackbar are dropped, and
 * the Rx background work those Applications left running is stopped.
 */
class StaticsReset : TestEnvironmentLifecyclePlugin {
    // What the JVM does without a handler; Crashlytics hands on to it instead of ending the process.
    private val jvmHandler = Thread.UncaughtExceptionHandler { thread, e ->
        System.err.print("Exception in thread \"${thread.name}\" ")
        e.printStackTrace()
    }

    override fun onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        Timber.uprootAll()
        Schedulers.shutdown()
        Schedulers.start()
        FirebaseApp.clearInstancesForTest()
        // Material's SnackbarManager keeps the showing snackbar in a static; left over, it holds back the next test's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}
