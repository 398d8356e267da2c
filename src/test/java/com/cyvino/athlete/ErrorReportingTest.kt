package com.cyvino.athlete

import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ErrorReportingTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    @After
    fun stopServer() = server.stop()

    /** Crashlytics' files of the open session: user-data, userlog, one file per recorded event. */
    private fun report(name: String) = File(device.app.filesDir, ".crashlytics.v3").walk()
        .filter { it.isFile && it.name.startsWith(name) }.joinToString("\n") { it.readText() }

    @Test
    fun errorLogsReachCrashlyticsWithTheUserAsItsId() {
        signIn(device)
        Timber.tag("Report").w("warned line")
        Timber.w(IllegalStateException("warned exception"))
        // The exception before the line: Crashlytics 19.3.0 now and then fails reading a one-line
        // log back (ArrayIndexOutOfBoundsException in QueueFile) and drops the event it was adding it to.
        Timber.e(IllegalStateException("an error exception"))
        Timber.tag("Report").e("an error line")
        val reported = device.until { "Report: an error line" in report("userlog") && "an error exception" in report("event") }
        assertTrue("Crashlytics' files: " + File(device.app.filesDir, ".crashlytics.v3").walk().toList(), reported)
        assertFalse("warned" in report("userlog") + report("event"))
        assertTrue("\"userId\":\"athlete@demo.test\"" in report("user-data"))
    }
}
