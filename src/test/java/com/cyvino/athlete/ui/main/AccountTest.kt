/*
 * Checks the account screens reached from the main screen's profile tab after signing in against a
 * TeamServer started for each test instance. The @Before step signs in, opens profileFragment and
 * waits until the user's name is loaded, so each test starts on a filled profile. text reads a
 * shown TextView by its id name, or gives null when there is none. Settings is opened through
 * iconSettings and is recognised by its logout row.
 */
package com.cyvino.athlete.ui.main

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cyvino.athlete.R
import com.cyvino.athlete.signIn
import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Profile, settings, about and stats, each reached from the signed-in main screen. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    @Before
    fun signInAndOpenProfile() {
        signIn(device)
        device.tap("profileFragment")
        assertTrue(device.until { text("textUserName") == "Alex Runner" })
    }

    @After
    fun stopServer() = server.stop()

    private fun text(id: String) = (device.find(id) as? TextView)?.text?.toString()

    private fun openSettings() {
        device.tap("iconSettings")
        assertTrue(device.until { device.find("rowLogout") != null })
    }

    @Test
    fun profileShowsTheCurrentUser() {
        assertEquals("athlete@demo.test", text("textEmail"))
        assertEquals("Female", text("textGender"))
        // shadowOf on the drawable tells which resource it was created from, so the gender icon is
        // checked by resource id rather than by pixels.
        assertEquals(R.drawable.ic_female, shadowOf((device.find("iconGender") as ImageView).drawable).createdFromResId)
        assertEquals("April 12, 1998", text("textBirthday"))
        openSettings()
    }

    @Test
    fun settingsOpenHelpAndTheTeamWebsiteAndLogOut() {
        openSettings()
        device.tap("rowHelp")
        device.settle(1)
        device.tap("rowWebsite")
        device.settle(1)
        // Both rows hand their URL to another app; viewed keeps them oldest first, so the list
        // order follows the tap order.
        assertEquals(listOf("https://docs.example/cs/navod", "https://demo.sportsplan.example"), device.viewed.map { it.dataString })
        device.tap("rowLogout")
        assertTrue(device.until { device.find("md_button_positive") != null })
        device.tap("md_button_positive")
        assertTrue(device.until { device.top is LoginActivity && device.find("inputTeam") != null })
        // The logout call must have reached the server and the stored token must be cleared, not
        // only the screen changed.
        assertTrue("POST api/Account/Logout 200" in server.log)
        val prefs = device.app.getSharedPreferences(device.app.packageName + "_preferences", Context.MODE_PRIVATE)
        assertEquals("", prefs.getString("auth_token", ""))
    }

    @Test
    fun aboutShowsTheVersionAndTheDictionaryText() {
        openSettings()
        device.tap("rowAbout")
        assertTrue(device.until { text("textAbout") == "Athlete is the training diary of your team." })
        assertEquals("1.0", text("textAppVersion"))
    }

    @Test
    fun theStatsTabOpensItsScreen() {
        device.tap("statsFragment")
        assertTrue(device.until { text("statsTitle") == "Stats" })
    }
}
