/*
 * Drives the signed-in app through the agreement flow on a Robolectric Device, against a
 * TeamServer started for each test instance. The server's address is published as the api.url
 * system property before the Device is built. Both tests share opensTheAgreementPage, which checks
 * that the agreement button hands exactly one ACTION_VIEW intent to another app. One test then
 * closes the dialog and returns to MainActivity, while the other expects AgreementActivity on top
 * right after sign-in.
 */
package com.cyvino.athlete.ui.agreement

import android.content.Intent
import com.cyvino.athlete.signIn
import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    @After
    fun stopServer() = server.stop()

    private fun opensTheAgreementPage() {
        device.tap("buttonGoToAgreement")
        device.settle(1)
        // viewed keeps every intent sent to other apps, and single() fails on zero or several
        // entries, so this helper can run only once per test.
        assertEquals(Intent.ACTION_VIEW, device.viewed.single().action)
        assertEquals("https://demo.sportsplan.example/settings/personal", device.viewed.single().dataString)
    }

    @Test
    fun aValidAgreementShowsTheDialogThatClosesAfterTheCountdown() {
        signIn(device)
        assertTrue(device.until { device.find("buttonGoToAgreement") != null })
        opensTheAgreementPage()
        assertTrue(device.until { device.find("closeBtn") != null })
        device.tap("closeBtn")
        assertTrue(device.until { device.find("buttonGoToAgreement") == null })
        assertTrue(device.top is MainActivity)
    }

    // The date rule: an agreement that has run out opens the agreement screen instead.
    @Test
    fun aLapsedAgreementOpensTheAgreementScreen() {
        signIn(device, "lapsed@demo.test", "lapsed-pass", reachMain = false)
        assertTrue(device.until { device.top is AgreementActivity && device.find("buttonGoToAgreement") != null })
        opensTheAgreementPage()
    }
}
