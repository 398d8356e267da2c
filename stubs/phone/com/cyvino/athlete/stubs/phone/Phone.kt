// A stand-in for the phone: it runs the app under Robolectric against the team server stand-in
// (stubs/server), does the device's part only (Device.kt) and reads plain commands from standard
// input: tap ID, type ID TEXT, back, home (leave the app and return), screen, shot FILE, quit (see README.md).
package com.cyvino.athlete.stubs.phone

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cyvino.athlete.stubs.server.TeamServer
import java.io.File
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
        while (device.top != null) {
            print("> ")
            val line = readLine()?.trim() ?: break
            val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val known = when (command) {
                "quit" -> break
                "tap" -> device.tap(rest).also { if (!it) println("no view shown with id $rest") }
                "type" -> rest.split(' ', limit = 2).let { device.type(it[0], it.getOrElse(1) { "" }) }
                    .also { if (!it) println("no input shown with id ${rest.substringBefore(' ')}") }
                "back" -> device.top?.onBackPressed() != null
                "home" -> device.leaveAndReturn() != null
                "screen" -> true
                "shot" -> screenshot(rest.ifBlank { "screen.png" })
                else -> false.also { println("commands: tap ID | type ID TEXT | back | home | screen | shot FILE | quit") }
            }
            device.settle(20)
            if (known && command != "shot") printScreen()
        }
        if (device.top == null) println("The app has closed.")
    }

    private fun printScreen() {
        println("-- ${device.top?.javaClass?.simpleName}")
        device.texts().forEach { (id, text) -> println("$id: ${text.replace('\n', ' ')}") }
        device.viewed.forEach { println("(opened in another app: ${it.action} ${it.data})") }
        device.viewed.clear()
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
