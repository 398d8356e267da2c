package com.cyvino.athlete

import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.ui.main.MainActivity
import org.junit.Assert.assertTrue

/**
 * Starts the app and signs in as a new user would: the team key demo, then e-mail and password
 * (with a null e-mail it stops on the credentials screen). By default it waits for the main screen.
 */
fun signIn(device: Device, email: String? = "athlete@demo.test", password: String = "athlete-pass", reachMain: Boolean = email != null) {
    device.launch()
    assertTrue(device.until { device.find("inputTeam") != null })
    device.type("inputTeam", "demo")
    device.settle(2)
    device.tap("buttonLogin")
    assertTrue(device.until { device.find("inputEmail") != null })
    if (email == null) return
    device.type("inputEmail", email)
    device.type("inputPassword", password)
    device.settle(2)
    device.tap("buttonLogin")
    if (reachMain) assertTrue(device.until { device.top is MainActivity })
}
