/*
 * Drives the Today screen end to end through Device against a fresh TeamServer, with one server
 * and one device per test. Each test calls signIn, then taps, types and pulls on views found by
 * their ids. It waits with until or untilAfter, because the screen changes only after the server
 * replies. Writes made on the server with asAthlete show up only after a refresh or a new sign-in.
 * The row helper reads the activities table as a flat list of (view id, text) pairs, so its
 * results depend on the order in which the texts appear.
 */
package com.cyvino.athlete

import android.content.Intent
import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 6, 7, 9 and 10 (JOBS.md) and the value dialog's rules: the Today screen from the app's start, against the team server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h740dp")
class TodayTest {
    /**
     * The property is set as soon as the server starts, before any test body runs, so the app that
     * signIn starts reads this server's address from api.url.
     */
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    /**
     * Each test instance starts its own server in the property initialiser, so each one is stopped
     * here.
     */
    @After
    fun stopServer() = server.stop()

    /**
     * Only whole texts match: shows("55") is false when the view reads "55 175".
     */
    private fun shows(text: String) = device.texts().any { it.second == text }

    /** The cells after an activity's name in the table: plan and reality, blank ones left out. */
    private fun row(name: String) = device.texts().dropWhile { it != ("textValueActivity" to name) }.drop(1)
        .takeWhile { it.first == "textValuePlan" || it.first == "textValueReality" }.toMap()

    @Test
    fun trainingListsTodaysPlanAndRealityRefreshesOnPullAndOpensAVideoLink() {
        signIn(device)
        // The plan's two heart-rate values appear joined by one space.
        assertTrue(shows("Heart rate") && shows("55 175"))
        // Yesterday's reality is not today's.
        assertTrue(device.until { device.find("labelEmptyReality") != null })

        device.quiet(server)
        // This writes today's note on the server as the athlete, so the screen can only learn of
        // it through the pull below.
        server.asAthlete("api/TrainingDayAttribute", """{"date":"${day()}","attributeId":10,"userId":42,"value":"Felt good","state":"R"}""")
        device.pull("swipeRefresh")
        assertTrue(device.until { shows("Note") && shows("Felt good") })

        device.tapLink("warm-up video")
        // The link leaves the app as an intent whose data is the file-storage URL built from the
        // file id and the file name.
        assertTrue(device.until { device.outside.any { it.first.data.toString() == server.url + "filestorage/files/video-7/warm-up.mp4" } })
    }

    @Test
    fun activitiesShowValuesWithSumsAndSaveAValidTimeFromTheDialog() {
        signIn(device)
        device.tap("segmentedButtonActivities")
        // The wait on Stretching makes sure the table is filled before any row is read.
        assertTrue(device.until { row("Stretching").isNotEmpty() })
        // Times appear as hh:mm, and Training is a sum row. That is why saving Running below also
        // fills Training's reality.
        assertEquals(mapOf("textValuePlan" to "02:15"), row("Training"))
        assertEquals(mapOf("textValuePlan" to "01:30"), row("Running"))
        // Stretching shows a plain count, not hh:mm. This matches its dialog, which accepts 1 (see
        // the last test).
        assertEquals(mapOf("textValuePlan" to "1"), row("Stretching"))
        assertTrue("a plan row without a tooltip keeps its name", shows("Sprints"))

        assertTrue(device.tapText("Running"))
        assertTrue(device.until { device.find("todayDialogButton") != null })
        // "1:75" breaks hh:mm twice, with a one-digit hour and minutes over 59, so the save button
        // stays disabled.
        device.type("todayDialogInput", "1:75")
        assertFalse(device.find("todayDialogButton")!!.isEnabled)
        device.type("todayDialogInput", "01:45")
        device.tap("todayDialogButton")
        // The wait first needs the "Record added." message and then the row showing the saved
        // value.
        assertTrue(device.untilAfter({ shows("Record added.") }) { row("Running")["textValueReality"] == "01:45" })
        // Running is the only reality recorded so far, so Training's sum equals it.
        assertEquals("01:45", row("Training")["textValueReality"])

        assertTrue(device.tapText("Running") && device.until { device.find("todayDialogButton") != null })
        device.type("todayDialogInput", "-01:30")
        device.tap("todayDialogButton")
        // The negative time replaces the earlier 01:45 rather than adding to it. Had it been
        // added, the row would read 00:15.
        assertTrue(device.until { row("Running")["textValueReality"] == "-01:30" })
    }

    @Test
    fun theMenuCopiesTodaysPlanIntoRealityAndShowsTheResult() {
        // The copy needs these steps in order: the menu, its copy item, then the confirmation's
        // positive button.
        signIn(device)
        device.tap("segmentedButtonActivities")
        assertTrue(device.until { device.find("iconMore") != null })
        device.tap("iconMore")
        device.settle(3)
        device.tap("viewCopyPlan")
        device.settle(3)
        device.tap("md_button_positive")
        assertTrue(device.untilAfter({ shows("Record added.") }) { row("Running")["textValueReality"] == "01:30" })
        // After the copy, reality equals the plan: Running 01:30 and Stretching 1.
        assertEquals("1", row("Stretching")["textValueReality"])
    }

    @Test
    fun anAttachmentDownloadsWithTheTokenOpensAndCanBeDeleted() {
        // The attachment is assigned before sign-in, so the first load already lists it.
        server.asAthlete("api/TrainingDayAttributeAttachment/assign", """{"FileId":"video-7","AttributeId":14,"UserId":42,"State":"R","Date":"${day()}"}""")
        signIn(device)
        assertTrue(device.until { shows("warm-up.mp4") })
        device.tapText("warm-up.mp4")
        assertTrue(device.until { shows("Downloading…") })
        // The file storage serves it only with the athlete's token.
        device.downloads()
        assertTrue(device.until { device.outside.any { it.first.action == Intent.ACTION_VIEW } })
        // This is the last intent sent outside, the VIEW intent awaited above.
        val opened = device.outside.last().first
        assertEquals("video/mp4", opened.type)
        // The viewer finds the downloaded file through the app's FileProvider.
        device.app.contentResolver.query(opened.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            // With no projection, FileProvider returns the display name and the size as its first
            // two columns. A size equal to the served text's length shows that the whole file
            // arrived.
            assertEquals("warm-up.mp4" to "A warm-up video stands here.".length.toLong(), it.getString(0) to it.getLong(1))
        }

        device.tap("deleteBtn")
        device.settle(3)
        // Deleting asks first, and the question names the file.
        assertTrue(shows("Delete the file warm-up.mp4?"))
        device.tap("md_button_positive")
        // With its only entry gone, the reality list falls back to its empty label.
        assertTrue(device.until { device.find("labelEmptyReality") != null })

        // A deletion that fails shows the file again.
        device.quiet(server)
        server.asAthlete("api/TrainingDayAttributeAttachment/assign", """{"FileId":"video-7","AttributeId":14,"UserId":42,"State":"R","Date":"${day()}"}""")
        device.pull("swipeRefresh")
        assertTrue(device.until { shows("warm-up.mp4") })
        // With the server stopped, the delete request fails. The long settle gives that failure
        // time to come back before the list is checked.
        server.stop()
        device.tap("deleteBtn")
        device.settle(3)
        device.tap("md_button_positive")
        device.settle(30)
        assertTrue(shows("warm-up.mp4"))
    }

    @Test
    fun theValueDialogAcceptsWhatTheUnitAllows() {
        signIn(device)
        device.tap("segmentedButtonActivities")
        assertTrue(device.until { row("Stretching").isNotEmpty() })
        val input = "todayDialogInput"
        // Opens the activity's dialog, then types each value and checks that the save button's
        // enabled state matches the paired flag. The message names the activity and the value, so
        // a failure shows which pair broke.
        fun accepts(activity: String, vararg values: Pair<String, Boolean>) {
            assertTrue(device.tapText(activity) && device.until { device.find(input) != null })
            values.forEach { (value, valid) ->
                device.type(input, value)
                assertEquals("$activity: $value", valid, device.find("todayDialogButton")!!.isEnabled)
            }
        }
        // An empty input counts as valid for a timed activity.
        accepts("Running", "01:60" to false, "-01:30" to true, "" to true)
        // The colon follows two typed digits.
        device.keys(input, "0130")
        // Typing the keys 0,1,3,0 one at a time yields 01:30.
        assertTrue(shows("01:30"))
        // Sprints takes a plain number, decimals included, but not text around it.
        accepts("Sprints", "8" to true, "2.5" to true, "8 sprints" to false)
        // For Stretching, 1 is accepted and 2 refused, unlike the free number Sprints takes.
        accepts("Stretching", "1" to true, "2" to false)
    }
}
