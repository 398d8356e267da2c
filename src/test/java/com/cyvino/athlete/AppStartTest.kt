/*
 * Checks start-up routing: a first launch goes to LoginActivity, where the team key and then the
 * credentials are entered, and a successful login opens MainActivity.
 */
package com.cyvino.athlete

import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.login.LoginActivity
import com.cyvino.athlete.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }

    @After
    fun stopServer() = server.stop()

    @Test
    fun freshStartOpensTheLoginScreenAndAStoredLoginTheMainScreen() {
        val device = Device()
        device.launch()
        assertTrue(device.until { device.top is LoginActivity && device.find("inputTeam") != null })

        device.type("inputTeam", "demo")
        device.settle(2)
        device.tap("buttonLogin")
        assertTrue(device.until { device.find("inputEmail") != null })
        device.type("inputEmail", "athlete@demo.test")
        device.type("inputPassword", "athlete-pass")
        device.settle(2)
        device.tap("buttonLogin")
        assertTrue(device.until { device.top is MainActivity })

        // A second Device launched afterwards must reach MainActivity with no input, and after ten
        // more settle rounds still be there, so the stored login is not thrown away later.
        val again = Device()
        again.launch()
        assertTrue(again.until { again.top is MainActivity && again.find("bottomNavigation") != null })
        again.settle(10)
        assertTrue("the stored login keeps the main screen", again.top is MainActivity)
    }
}
