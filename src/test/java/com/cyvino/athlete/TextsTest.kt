/*
 * Runs with the device set to Czech and checks that the app's texts come from the server's cs
 * dictionary. A key removed from it must show as its own id in the title and be written to
 * Crashlytics' files.
 */
package com.cyvino.athlete

import com.cyvino.athlete.stubs.phone.Device
import com.cyvino.athlete.stubs.server.TeamServer
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device speaks Czech, which only the server's dictionary has texts for. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class TextsTest {
    private val server = TeamServer().start().also { System.setProperty("api.url", it.apiUrl) }
    private val device = Device()

    @After
    fun stopServer() = server.stop()

    private fun title() = (device.find("collapsingToolbarLayout") as? CollapsingToolbarLayout)?.title?.toString()

    @Test
    fun theDictionaryOfTheDeviceLanguageGivesTheTextsAndAMissingKeyIsReported() {
        // Removing the key before sign-in means the dictionary the app downloads lacks it.
        server.dictionary["cs"]!!.remove("header.navigation.plan")
        signIn(device)
        assertTrue(device.until { title() == "Dnes" && ("recordTitle" to "Plán tréninku") in device.texts() })
        assertTrue("GET api/Dictionary/cs 200" in server.log)
        device.tap("addBottomSheet")
        assertTrue("add options", device.until { device.texts().map { it.second }.containsAll(listOf("Poznámka", "Tep", "Soubory")) })

        device.tap("planFragment")
        assertTrue(device.until { title() == "header.navigation.plan" })
        // The missing key is reported through Crashlytics, so its files under .crashlytics.v3 must
        // contain the message.
        assertTrue(device.until { crashlyticsFiles().any { "Missing text with id: header.navigation.plan" in it } })
    }

    private fun crashlyticsFiles() = File(device.app.filesDir, ".crashlytics.v3").walk().filter { it.isFile }.map { it.readText() }
}
