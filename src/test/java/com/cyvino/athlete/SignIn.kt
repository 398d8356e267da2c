package com.cyvino.athlete

import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.cyvino.athlete.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * Starts the app and signs in as a new user would: the team key demo, then e-mail and password
 * (with a null e-mail it stops on the credentials screen). By default it waits for today's plan on
 * the main screen.
 */
fun signIn(device: Device, email: String? = "athlete@demo.test", password: String = "athlete-pass", reachMain: Boolean = email != null) {
    device.launch()
    check(device.until { device.find("inputTeam") != null })
    device.type("inputTeam", "demo")
    device.settle(2)
    device.tap("buttonLogin")
    check(device.until { device.find("inputEmail") != null })
    if (email == null) return
    device.type("inputEmail", email)
    device.type("inputPassword", password)
    device.settle(2)
    device.tap("buttonLogin")
    if (reachMain) check(device.until { device.top is MainActivity && device.find("recordTitle") != null })
}

/** A day from today in the team server's form, e.g. 2026-12-16T00:00:00. */
fun day(days: Long = 0) = LocalDate.now().plusDays(days).toString() + "T00:00:00"

/** The athlete's other client (the team's web app) signs in to the team server and sends one JSON request. */
fun TeamServer.asAthlete(path: String, json: String): String {
    fun post(path: String, body: String, type: String, token: String?) = (URL("${url}demo/$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", type)
        token?.let { setRequestProperty("Authorization", "Bearer $it") }
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.use { String(it.readBytes()) }
    }
    val login = post("token", "grant_type=password&username=athlete@demo.test&password=athlete-pass", "application/x-www-form-urlencoded", null)
    return post(path, json, "application/json", Regex("\"access_token\":\"([^\"]+)").find(login)!!.groupValues[1])
}

/** Waits until [first] has held once and [then] holds: a snackbar may be gone before the list catches up. */
fun Device.untilAfter(first: () -> Boolean, then: () -> Boolean): Boolean {
    var seen = false
    return until { seen = seen || first(); seen && then() }
}

/**
 * Settles until the app has sent the server nothing for ten rounds, so an answer to a request sent
 * before a change on the server cannot land after the change's refresh.
 */
fun Device.quiet(server: TeamServer) {
    var count = -1
    var still = 0
    until {
        if (server.log.size != count) { count = server.log.size; still = 0 } else still++
        still >= 10
    }
}
