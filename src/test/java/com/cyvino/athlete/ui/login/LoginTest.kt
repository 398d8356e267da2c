/*
 * Tests the team and credentials login screens through a Robolectric Device against a TeamServer
 * started for each test instance. The team screen must refuse unknown or barred teams, keep
 * teamKey empty until a team is accepted, and still work after going back. The credentials screen
 * must show each server error, keep the button disabled for a malformed e-mail and store
 * auth_token. Messages are awaited in the snackbar through Device.texts.
 */
package com.cyvino.athlete.ui.login

import android.content.Context
import com.cyvino.athlete.signIn
import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()
    /**
     * A getter, so each read opens the app's default preferences file (package name plus
     * _preferences) and sees what the app has written by then.
     */
    private val prefs get() = device.app.getSharedPreferences(device.app.packageName + "_preferences", Context.MODE_PRIVATE)

    @After
    fun stopServer() = server.stop()

    private fun assertSnackbar(text: String) {
        // The pair matches this text only in a view whose id name is snackbar_text; until keeps
        // stepping for up to about 20 s.
        val shown = device.until { ("snackbar_text" to text) in device.texts() }
        // On failure, the message lists the server log and every visible text.
        assertTrue("no \"$text\" after ${server.log}: ${device.texts()}", shown)
    }

    private fun submit(input: String, value: String) {
        device.type(input, value)
        // Two settle rounds let the input's validation run and enable the button before the tap,
        // because Device.click does nothing on a disabled view.
        device.settle(2)
        device.tap("buttonLogin")
    }

    @Test
    fun aKnownTeamOpensTheCredentialsScreenAndIsStored() {
        device.launch()
        assertTrue(device.until { device.find("inputTeam") != null })
        assertFalse("empty field", device.find("buttonLogin")!!.isEnabled)
        device.tap("buttonHelp")
        device.settle(1)
        assertEquals("https://vendor.example/cs/navod", device.viewed.single().dataString)

        submit("inputTeam", "nosuch")
        assertSnackbar("This team does not exist")
        submit("inputTeam", "closed")
        assertSnackbar("This team may not use the mobile app.") // the dictionary's text
        // Rejected teams leave teamKey unset, so the default empty string is read back.
        assertEquals("", prefs.getString("teamKey", ""))
        submit("inputTeam", "demo")
        assertTrue(device.until { device.find("inputEmail") != null })
        assertEquals("demo", prefs.getString("teamKey", ""))
        // Back on the team screen, its login goes on working.
        device.top!!.onBackPressed()
        assertTrue(device.until { device.find("inputTeam") != null })
        submit("inputTeam", "demo")
        assertTrue(device.until { device.find("inputEmail") != null })
    }

    @Test
    fun anAthleteReachesTheMainScreenOthersSeeTheirError() {
        signIn(device, password = "wrong", reachMain = false)
        assertSnackbar("Bad e-mail or password.")
        device.type("inputEmail", "coach@demo.test")
        submit("inputPassword", "coach-pass")
        assertSnackbar("This account is not an athlete's account.")
        device.type("inputEmail", "not an e-mail")
        device.settle(2)
        assertFalse("invalid input", device.find("buttonLogin")!!.isEnabled)

        device.type("inputEmail", "athlete@demo.test")
        submit("inputPassword", "athlete-pass")
        assertTrue(device.until { device.top is MainActivity })
        assertTrue(prefs.getString("auth_token", "")!!.isNotEmpty())
        device.settle(10)
        assertTrue("the user is found in the database", device.top is MainActivity)
    }

    @Test
    fun aPasswordResetIsConfirmedOrRefused() {
        signIn(device, email = null)
        device.tap("buttonForgotPassword")
        assertTrue(device.until { device.find("sendButton") != null })
        device.type("inputEmail", "athlete@demo.test")
        device.settle(2)
        device.tap("sendButton")
        assertSnackbar("We have sent you an e-mail to reset your password.")
        device.type("inputEmail", "nobody@demo.test")
        device.settle(2)
        device.tap("sendButton")
        assertSnackbar("The password could not be reset for this e-mail.")
    }
}
