// A stand-in for the phone: it runs the app under Robolectric against the team server stand-in
// (stubs/server) and does the device's part only. It launches the launcher activity, follows the
// activities the app starts, and reads plain commands from standard input (see README.md).
package com.cyvino.athlete.stubs.phone

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cyvino.athlete.stubs.server.TeamServer
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Phone {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val top get() = stack.last().get()

    @Test
    fun session() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        println("Started. Commands: tap ID | type ID TEXT | back | screen | shot FILE | quit")
        while (true) {
            print("> ")
            val line = readLine()?.trim() ?: break
            val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (command) {
                "quit" -> break
                "tap" -> find(rest)?.performClick()
                "type" -> rest.split(' ', limit = 2).let { (id, text) -> input(find(id))?.setText(text) }
                "back" -> top.onBackPressed()
                "screen" -> Unit
                "shot" -> screenshot(rest)
                else -> println("unknown command: $command")
            }
            settle()
            if (stack.isEmpty()) break
            if (command == "screen" || command == "tap" || command == "back") printScreen()
        }
    }

    private fun start(intent: android.content.Intent) {
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        settle()
    }

    /** Lets the app's background work and main-thread messages run, then follows started and finished activities. */
    private fun settle() {
        repeat(15) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        while (true) {
            val started = shadowOf(app).nextStartedActivity
            if (started != null) start(started)
            else if (stack.isNotEmpty() && top.isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            } else break
        }
        if (stack.isEmpty()) println("The app has closed.")
    }

    private fun roots(): List<View> =
        listOfNotNull(top.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun find(name: String): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) }
            ?: null.also { println("no view with id $name") }
    }

    private fun input(view: View?): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { input(view.getChildAt(it)) }
        else -> null
    }

    private fun printScreen() {
        println("-- ${top.javaClass.simpleName}")
        roots().forEach { printTexts(it) }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("${id ?: "-"}: ${view.text.toString().replace('\n', ' ')}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun screenshot(path: String) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") {
            println("Screenshots need Robolectric's native graphics, which ship for x86_64 Linux only.")
            return
        }
        val root = roots().last()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(path.ifBlank { "screen.png" }).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${path.ifBlank { "screen.png" }}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE")
            val server = TeamServer().start()
            System.setProperty("api.url", server.apiUrl)
            println("Team server stand-in at ${server.url}")
            val result = JUnitCore.runClasses(Phone::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
