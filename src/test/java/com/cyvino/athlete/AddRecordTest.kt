/*
 * Runs the app under Robolectric against a local TeamServer and drives it through Device: three
 * kinds of record are added from the bottom sheet, each checked for an upload state and then the
 * new entry. Afterwards a stopped server and an offline device must each show their error without
 * leaving the main screen.
 */
package com.cyvino.athlete

import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.input.MultiLineInputActivity
import com.cyvino.athlete.ui.input.TextInputActivity
import com.cyvino.athlete.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8 (JOBS.md): the add sheet records a text, an input array and a picked file for today. */
@RunWith(RobolectricTestRunner::class)
class AddRecordTest {
    /**
     * Initializers run in order, so api.url is set before the Device, and with it the app, is
     * created.
     */
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    @After
    fun stopServer() = server.stop()

    private fun shows(text: String) = device.texts().any { it.second == text }

    private fun add(option: String) {
        device.tap("addBottomSheet")
        device.settle(3)
        assertTrue(device.tapText(option))
    }

    /** Saves with a busy server, so the upload state shows before the result. */
    private fun assertSaved(text: String, save: () -> Unit) {
        // server.busy holds the server while save runs, so the uploading text can be seen before
        // any answer arrives.
        assertTrue("uploading", server.busy { save(); device.until { shows("Uploading…") } })
        // The success message must appear first, then the record text, which may show only after
        // the snackbar is gone.
        if (!device.untilAfter({ shows("Record added.") }) { shows(text) }) fail("$text not added: ${device.texts()}")
    }

    @Test
    fun theAddSheetRecordsTextsInputArraysAndFilesAndTellsFailures() {
        signIn(device)
        device.tap("addBottomSheet")
        assertTrue(device.until { shows("Note") && shows("Heart rate") && shows("Files") })
        assertFalse("a hidden item is no option", shows("Injury"))

        add("Note")
        assertTrue(device.until { device.top is TextInputActivity })
        device.type("input", "Felt strong")
        device.settle(2)
        assertSaved("Felt strong") { device.tap("saveButton") }

        add("Heart rate")
        assertTrue(device.until { device.top is MultiLineInputActivity && shows("Maximum") })
        // The last argument picks which input field gets the text; the two values show as one
        // record, "52 180".
        device.type("input", "52", 0)
        device.type("input", "180", 1)
        assertSaved("52 180") { device.tap("saveButton") }

        add("Files")
        assertTrue(device.until { device.outside.isNotEmpty() })
        assertSaved("report.pdf") { device.pick("report.pdf", "The season's report.".toByteArray()) }

        // With the server stopped, saving fails with the generic message and the app returns to
        // the main screen.
        server.stop()
        add("Note")
        assertTrue(device.until { device.top is TextInputActivity })
        device.type("input", "Felt tired")
        device.settle(2)
        device.tap("saveButton")
        assertTrue(device.until { device.top is MainActivity && shows("Something went wrong. Please try again later.") })

        device.offline()
        add("Note")
        assertTrue(device.until { shows("No network connection.") })
        assertTrue(device.top is MainActivity)
    }
}
