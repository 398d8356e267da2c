// A stand-in for the phone: it runs the app under Robolectric against the team server stand-in
// (stubs/server), does the device's part only (Device.kt) and reads plain commands from standard
// input: tap ID (or TEXT), type ID[#N] TEXT, back, home (leave the app and return), screen, shot FILE, quit, and for the phone's other parts
// pull ID, link TEXT, pick FILE (a picker's answer), downloads, offline (see README.md).
package com.cyvino.athlete.stubs.phone

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cyvino.athlete.stubs.server.TeamServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Phone {
    private val device = Device()

    @Test
    fun session() {
        device.launch()
        device.settle(20)
        printScreen()
        // The lines typed on standard input; its end quits.
        val input = LinkedBlockingQueue<String>().also { lines -> thread(isDaemon = true) { generateSequence(::readLine).forEach(lines::put); lines.put("quit") } }
        while (device.top != null) {
            print("> ")
            // The app runs on while the phone waits for a command, as on a phone (timers run out by themselves).
            while (input.isEmpty()) device.settle(1)
            val line = input.take().trim()
            val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val known = when (command) {
                "quit" -> break
                "tap" -> (device.tap(rest) || device.tapText(rest)).also { if (!it) println("no view shown with id or text $rest") }
                "pull" -> device.pull(rest)
                "link" -> device.tapLink(rest).also { if (!it) println("no link shown with text $rest") }
                "pick" -> device.pick(rest, "A file picked on the phone.".toByteArray()).also { if (!it) println("no picker is open") }
                "downloads" -> true.also { device.downloads() }
                "offline" -> true.also { device.offline() }
                // ID#N: the N-th input shown with that id.
                "type" -> rest.split(' ', limit = 2).let { val id = it[0].split('#'); device.type(id[0], it.getOrElse(1) { "" }, (id.getOrNull(1)?.toIntOrNull() ?: 1) - 1) }
                    .also { if (!it) println("no input shown with id ${rest.substringBefore(' ')}") }
                "back" -> device.top?.onBackPressed() != null
                "home" -> device.leaveAndReturn() != null
                "screen" -> true
                "shot" -> screenshot(rest.ifBlank { "screen.png" })
                else -> false.also { println("commands: tap ID|TEXT | type ID[#N] TEXT | back | home | screen | shot FILE | pull ID | link TEXT | pick FILE | downloads | offline | quit") }
            }
            val opened = device.outside.size
            device.settle(20)
            device.outside.drop(opened).forEach { (intent, _) -> println("(another app opens: ${intent.action} ${intent.data ?: intent.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.action ?: ""})") }
            if (known && command != "shot") printScreen()
        }
        if (device.top == null) println("The app has closed.")
    }

    private fun printScreen() {
        println("-- ${device.top?.javaClass?.simpleName}")
        device.texts().forEach { (id, text) -> println("$id: ${text.replace('\n', ' ')}") }
    }

    private fun screenshot(path: String): Boolean {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") {
            println("Screenshots need Robolectric's native graphics, which ship for x86_64 Linux only.")
            return false
        }
        val root = device.roots().last()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $path")
        return true
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE")
            val server = TeamServer().start()
            System.setProperty("api.url", server.apiUrl)
            println("Team server stand-in at ${server.url} (team demo, athlete@demo.test / athlete-pass)")
            val result = JUnitCore.runClasses(Phone::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
