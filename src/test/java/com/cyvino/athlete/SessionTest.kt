/*
 * Follows the stored auth token through its life. It changes when the app comes back to the
 * foreground. An expired token is answered with 401 and replaced through RegenerateToken before
 * the call is repeated. A revoked one sends the app to the login screen with the token emptied.
 */
package com.cyvino.athlete

import android.content.Context
import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()
    /**
     * Read fresh from the default shared preferences on each access; "" when the app holds no
     * token.
     */
    private val token get() = device.app.getSharedPreferences(device.app.packageName + "_preferences", Context.MODE_PRIVATE).getString("auth_token", "")

    @After
    fun stopServer() = server.stop()

    /** Opens the profile (from stats, which calls nothing), whose screen asks the server for the current user. */
    private fun callTheServer(beforeTheCall: () -> Unit = {}): List<String> {
        device.tap("statsFragment")
        device.settle(2)
        beforeTheCall()
        // Clearing the log here leaves only the calls caused by opening the profile.
        server.log.clear()
        device.tap("profileFragment")
        assertTrue(device.until { "GET api/Account/CurrentUser 200" in server.log })
        return server.log.filter { "Account" in it }
    }

    @Test
    fun theSessionIsRenewedInTheForegroundRefreshedOn401AndWipedWhenRefused() {
        signIn(device)
        device.quiet(server)
        val signedIn = token
        device.leaveAndReturn()
        assertTrue(device.until { token != signedIn })
        device.quiet(server)
        val renewed = token
        assertEquals(listOf("GET api/Account/CurrentUser 200"), callTheServer().distinct())
        assertEquals("the renewed token is used", renewed, token)

        // Expired tokens must give this exact order: the failed call, the renewal, then the same
        // call again.
        assertEquals(listOf("GET api/Account/CurrentUser 401", "GET api/Account/RegenerateToken 200", "GET api/Account/CurrentUser 200"),
            callTheServer { server.expireTokens() }.take(3))
        assertNotEquals(renewed, token)

        server.revokeTokens()
        device.leaveAndReturn()
        assertTrue(device.until { device.top is LoginActivity && device.find("inputTeam") != null })
        assertEquals("", token)
    }
}
