/*
 * Exercises the Plan tab against TeamServer: the first rows must be today's and tomorrow's headers
 * with their records, and a link tap must open its address outside the app. Records posted by the
 * other client must appear after a pull to refresh. The today icon must scroll back from the
 * list's end.
 */
package com.cyvino.athlete

import androidx.recyclerview.widget.RecyclerView
import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 11 (JOBS.md): the Plan tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h740dp")
class PlanTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    @After
    fun stopServer() = server.stop()

    private fun shows(text: String) = device.texts().any { it.second == text }

    /**
     * Matches the header date line, which PlanFragment formats as "d. M. yyyy".
     */
    private fun header(days: Long) = LocalDate.now().plusDays(days).let { "${it.dayOfMonth}. ${it.monthValue}. ${it.year}" }

    @Test
    fun planListsTheWeekUnderDayHeadersRefreshesGoesToTodayAndOpensLinks() {
        signIn(device)
        device.tap("planFragment")
        assertTrue(device.until { shows(header(1)) })
        assertEquals(listOf(header(0), "Easy run, then the warm-up video", "[55, 175]", header(1), "Sprints on the track"),
            device.texts().filter { it.first == "headerDayDate" || it.first == "recordText" }.map { it.second }.take(5))

        device.tapLink("track")
        assertTrue(device.until { device.outside.any { it.first.data.toString() == "https://demo.teamhub.example/tracks/north" } })

        // The app goes quiet first so that no answer to an earlier request lands after the refresh
        // and hides the new records.
        device.quiet(server)
        server.asAthlete("api/TrainingDayAttribute", """{"date":"${day()}","attributeId":11,"userId":42,"value":[],"state":"P"}""")
        server.asAthlete("api/TrainingDayAttribute", """{"date":"${day()}","attributeId":12,"userId":42,"value":"Hill repeats","state":"P"}""")
        device.pull("swipeRefresh")
        assertTrue(device.until { shows("Hill repeats") })

        val list = device.find("planRecyclerView") as RecyclerView
        // Scrolling to the last row must take today's header off screen before the icon brings it
        // back.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        device.settle(3)
        assertFalse(shows(header(0)))
        device.tap("iconToday")
        assertTrue(device.until { shows(header(0)) })
    }
}
