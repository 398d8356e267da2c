package com.cyvino.athlete

import com.google.firebase.FirebaseApp
import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * Robolectric keeps statics between tests while each test gets a new Application: before each
 * test, Firebase's instances and the Timber trees of earlier Applications are dropped, and the
 * Rx background work those Applications left running is stopped. The chain of Crashlytics crash
 * handlers they installed ends in a printing one: Crashlytics ends the VM when its chain ends in
 * none, and a crash of work an earlier Application left running would end the whole run.
 */
class StaticsReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Timber.uprootAll()
        Schedulers.shutdown()
        Schedulers.start()
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
    }
}
