/*
 * Runs the real repositories from DataLayer against the local server: sign in, let the sync fill
 * Room, then read today's and the week's tables through Flows. Every read goes through awaitValue
 * with takeIf on an expected size, because the tables fill asynchronously and a partial list must
 * count as not ready. Reality writes are followed by triggerRefresh before they are read back.
 */
package com.cyvino.athlete.data.repository

import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.stubs.server.TeamServer
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeekSyncTest {
    private val server = TeamServer().start()
    private val data = DataLayer(server)
    /**
     * Dates are compared as strings carrying day's midnight suffix, so day(0) is today at
     * T00:00:00.
     */
    private val today = day(0)

    // The database stays open: the repositories' flows outlive the test and would crash into the next one's Crashlytics.
    @After
    fun stop() = server.stop()

    /**
     * first() takes the Flow's current emission, giving one snapshot per polling pass.
     */
    private fun <T> latest(flow: kotlinx.coroutines.flow.Flow<T>): T = runBlocking { flow.first() }

    @Test
    fun theServerWeekBuildsTodayAndWeekTables() {
        assertTrue(data.userRepository.login("athlete@demo.test", "athlete-pass").blockingFirst().status is SuccessStatus)
        val plan = data.planRepository
        val activities = data.awaitValue { latest(plan.planTodayActivities).takeIf { it.size == 5 } }
        // Activities 1 and 4 are in the plan without values.
        assertEquals(mapOf(1L to null, 2L to 1.5, 3L to 0.75, 4L to null, 5L to 1.0),
            activities.associate { it.activityItem!!.id to it.valueDouble })
        assertTrue(activities.all { it.date == today })
        val items = data.awaitValue { latest(plan.planTodayItems).takeIf { it.size == 2 } }
        assertEquals(listOf("55", "175"), items.single { it.attributeItem!!.id == 11L }.valueArrayString)
        // The week table holds five items, two of them today, then one day, three days and six
        // days ahead.
        assertEquals(listOf(today, today, day(1), day(3), day(6)),
            data.awaitValue { latest(plan.planWeekItems).takeIf { it.size == 5 } }.map { it.date })

        val reality = data.realityRepository
        // The save is retried until it returns true. takeIf turns false into null, which
        // awaitValue treats as not yet.
        assertTrue(data.awaitValue { data.attributeRepository.saveAttribute(10, "Felt good").blockingGet().data?.takeIf { it } })
        reality.triggerRefresh()
        assertEquals("Felt good", data.awaitValue { latest(reality.getRealityTodayItems()).singleOrNull() }.valueString)
        assertTrue(reality.copyTodayPlanToReality().blockingGet().data!!)
        reality.triggerRefresh()
        val copied = data.awaitValue { latest(reality.getRealityTodayActivities()).takeIf { it.size == 3 } }
        // The copy takes only activities that have plan values: 2, 3 and 5, while 1 and 4, with
        // null values, are left out.
        assertEquals(mapOf(2L to 1.5, 3L to 0.75, 5L to 1.0), copied.associate { it.activityItem!!.id to it.valueDouble })
        // The saved note 10 plus the two copied plan items 11 and 12 make up today's reality
        // items.
        assertEquals(listOf(10L, 11L, 12L), data.awaitValue { latest(reality.getRealityTodayItems()).takeIf { it.size == 3 } }.map { it.attributeItem!!.id }.sorted())
        // The dictionary of the device language (en) is synced while connected.
        assertEquals("Plan", data.awaitValue { latest(data.db.stringsDao().listAll()).find { it.id == "header.navigation.plan" } }.value)
    }

    @Test
    fun aRejectedTokenIsRefreshedAndTheRequestRetried() {
        data.userRepository.login("athlete@demo.test", "athlete-pass").blockingFirst()
        // The token is read before expiry, so a refreshed one must differ from it.
        val token = data.persistence.getAccessTokenFromSharedPreferences()
        // The server now rejects the current tokens. The next call succeeds only if it refreshes
        // the token and retries.
        server.expireTokens()
        assertTrue(data.planRepository.getWeekPlan(42).blockingFirst().status is SuccessStatus)
        assertNotEquals(token, data.persistence.getAccessTokenFromSharedPreferences())
    }

    private fun day(days: Long) = LocalDate.now().plusDays(days).toString() + "T00:00:00"
}
