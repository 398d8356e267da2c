// Part of the phone stand-in (see Phone.kt): the device's side of running the app under
// Robolectric. It starts the launcher activity, lets the app's threads and main looper run,
// follows the activities the app starts and finishes, and finds, taps and types into views by
// their id names.
package com.cyvino.athlete.stubs.phone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class Device {
    val app = RuntimeEnvironment.getApplication()!!
    private val stack = mutableListOf<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()
    /** The intents the app handed to other apps (a browser, a viewer). */
    val viewed = mutableListOf<Intent>()

    /**
     * Starts the app as the launcher would; Firebase's provider comes first, as on a phone. Crashlytics
     * collection is switched off on this device (reports stay in its files), so nothing calls Google's hosts.
     */
    fun launch() {
        app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    // As on a phone, the activity below stops only once the new one is shown.
    private fun start(intent: Intent) {
        val below = stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        below?.stop()
    }

    /** Home, then back to the app: the top activity stops and starts again. */
    fun leaveAndReturn() = stack.lastOrNull()?.pause()?.stop()?.restart()?.resume()

    /** Lets background work and main-thread messages run for about rounds x 100 ms, following activities. */
    fun settle(rounds: Int = 10) = repeat(rounds) { step() }

    /** Settles until the condition holds (at most about 20 s) and tells whether it did. */
    fun until(condition: () -> Boolean): Boolean {
        repeat(200) { if (condition()) return true; step() }
        return condition()
    }

    private fun step() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (true) {
            val started = shadowOf(app).nextStartedActivity
            if (started?.component != null) start(started)
            else if (started != null) viewed.add(started)
            else if (stack.lastOrNull()?.get()?.isFinishing == true) {
                val finished = stack.removeAt(stack.size - 1).pause()
                stack.lastOrNull()?.restart()?.resume()
                finished.stop().destroy()
            } else break
        }
        // Finished activities below the top are destroyed too, as the system does.
        stack.filter { it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
    }

    /** The shown windows, topmost last: the activity and the dialogs showing (not only the latest made). */
    fun roots(): List<View> = listOfNotNull(top?.window?.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.distinct().mapNotNull { it.window?.decorView }

    fun find(name: String): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { view -> view.isShown } }
    }

    fun tap(name: String): Boolean = find(name)?.performClick() != null

    fun type(name: String, text: String): Boolean {
        val input = editText(find(name)) ?: return false
        input.setText(text)
        return true
    }

    private fun editText(view: View?): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** The visible texts of the shown windows, each with its view's id name ("-" without one). */
    fun texts(): List<Pair<String, String>> = mutableListOf<Pair<String, String>>().also { out ->
        roots().forEach { collect(it, out) }
    }

    private fun collect(view: View, out: MutableList<Pair<String, String>>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
            out.add((id ?: "-") to view.text.toString())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
