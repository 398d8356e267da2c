package com.cyvino.athlete

import com.google.firebase.FirebaseApp
import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * Robolectric keeps statics between tests while each test gets a new Application: before each
 * test, Firebase's instances, the Timber trees of earlier Applications and the showing snackbar are
 * dropped, and the Rx background work those Applications left running is stopped.
 */
class StaticsReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Timber.uprootAll()
        Schedulers.shutdown()
        Schedulers.start()
        FirebaseApp.clearInstancesForTest()
        // Crashlytics passes an uncaught exception on to the default handler, or ends the JVM (the
        // whole test run) when there is none; on a phone the system's handler ends the app.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread: ${e.stackTraceToString()}") }
        // Material's SnackbarManager keeps the showing snackbar in a static; left over, it holds back the next test's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}
