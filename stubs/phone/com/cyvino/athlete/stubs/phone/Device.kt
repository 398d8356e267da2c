// Part of the phone stand-in (see Phone.kt): the device's side of running the app under
// Robolectric. It starts the launcher activity, lets the app's threads and main looper run,
// follows the activities the app starts and finishes, and finds, taps and types into views by
// their id names. It also plays the other apps and parts of the phone: the intents meant for other
// apps are kept in `outside` (a picker is answered with pick), the download manager fetches what
// was enqueued (downloads), a finger pulls a list down (pull) or taps a link in a text (tapLink).
package com.cyvino.athlete.stubs.phone

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.OpenableColumns
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.net.URL
import java.net.URLConnection
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

class Device {
    val app = RuntimeEnvironment.getApplication()!!
    private val stack = mutableListOf<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()
    private val requestCodes = mutableMapOf<Activity, Int>()

    /** Intents for other apps (web pages, viewers, pickers), each with its request code (-1: no result awaited). */
    val outside = mutableListOf<Pair<Intent, Int>>()

    /** The intents the app handed to other apps (a browser, a viewer), oldest first. */
    val viewed: List<Intent> get() = outside.map { it.first }

    /**
     * Starts the app as the launcher would, after the manifest's providers (Firebase's first), as on a
     * phone. Crashlytics collection is switched off on this device (reports stay in its files), so
     * nothing calls Google's hosts.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch() {
        app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // Public folders such as Downloads lie in the external storage, as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        Robolectric.setupContentProvider(Files::class.java, FILES)
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
    }

    // As on a phone, the activity below stops only once the new one is shown.
    private fun start(intent: Intent, requestCode: Int) {
        val below = stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        requestCodes[stack.last().get()] = requestCode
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
            val started = top?.let { shadowOf(it).nextStartedActivityForResult }?.also { shadowOf(app).nextStartedActivity }
            if (started?.intent?.component != null) start(started.intent, started.requestCode)
            else if (started != null) outside.add(started.intent to started.requestCode)
            else if (stack.lastOrNull()?.get()?.isFinishing == true) {
                val done = stack.removeAt(stack.size - 1).pause()
                val code = requestCodes.remove(done.get()) ?: -1
                stack.lastOrNull()?.restart()
                // The result reaches the activity below after its onStart, before its onResume.
                if (code >= 0) top?.let { shadowOf(it).callOnActivityResult(code, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
                stack.lastOrNull()?.resume()
                done.stop().destroy()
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

    fun tap(name: String): Boolean = find(name)?.let { click(it, name) } != null

    /** Taps where a text is shown: the click goes to the nearest clickable view holding it. */
    fun tapText(text: String): Boolean = views().filter { it is TextView && it.text.toString() == text }
        .firstNotNullOfOrNull { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } }
        ?.let { click(it, text) } != null

    // As on a phone, a finger on a disabled view clicks nothing; the phone says so.
    private fun click(view: View, name: String) = if (view.isEnabled) view.performClick() else println("$name is disabled")

    /** A finger taps the link showing this text, inside whichever text holds it. */
    fun tapLink(text: String): Boolean {
        for (view in views().filterIsInstance<TextView>()) {
            val spanned = view.text as? Spanned ?: continue
            val link = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                .firstOrNull { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text } ?: continue
            val layout = view.layout ?: return false
            val line = layout.getLineForOffset(spanned.getSpanStart(link))
            // The first point of the line where the text's layout finds the link.
            val x = (0 until view.width).firstOrNull { x -> layout.getOffsetForHorizontal(line, x.toFloat()).let { link in spanned.getSpans(it, it, URLSpan::class.java) } } ?: return false
            val y = layout.getLineTop(line) + view.totalPaddingTop + 1f
            touch(view, MotionEvent.ACTION_DOWN, x + view.totalPaddingLeft + 0.5f, y)
            touch(view, MotionEvent.ACTION_UP, x + view.totalPaddingLeft + 0.5f, y)
            return true
        }
        return false
    }

    /** A finger pulls the view down from its top, as to refresh a list. */
    fun pull(name: String): Boolean {
        val view = find(name) ?: return false
        val x = view.width / 2f
        touch(view, MotionEvent.ACTION_DOWN, x, 1f)
        (1..10).forEach { touch(view, MotionEvent.ACTION_MOVE, x, it * 100f) }
        touch(view, MotionEvent.ACTION_UP, x, 1000f)
        // Robolectric runs a view's animation but never tells the view it ended, as a phone's display does.
        val animated = mutableListOf<View>().also { collectViews(view, it) }.filter { it.animation != null }
        settle(5)
        animated.forEach { ReflectionHelpers.callInstanceMethod<Any>(it, "onAnimationEnd") }
        return true
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** The user picks a file of the phone (a new one, with these bytes) in the picker the app opened. */
    fun pick(name: String, bytes: ByteArray): Boolean {
        val uri = Uri.parse("content://$FILES/$name")
        // Read as a stream of its bytes (Robolectric's file descriptors need JDK internals).
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        return answer(Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The other app last opened for a result finishes with this result; false when none awaits one. */
    fun answer(resultCode: Int, data: Intent?): Boolean {
        val (_, code) = outside.removeAt(outside.indexOfLast { it.second >= 0 }.takeIf { it >= 0 } ?: return false)
        top?.let { shadowOf(it).callOnActivityResult(code, resultCode, data) }
        return true
    }

    /** The phone loses every network. */
    fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()

    /** The download manager fetches each enqueued request with its headers into its destination and announces it. */
    fun downloads() {
        val manager = app.getSystemService(DownloadManager::class.java)
        manager.query(DownloadManager.Query()).use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                val request = shadowOf(shadowOf(manager).getRequest(id))
                if (request.status == DownloadManager.STATUS_SUCCESSFUL) continue
                val connection = URL(request.uri.toString()).openConnection()
                request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
                File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(connection.getInputStream().use { it.readBytes() })
                request.status = DownloadManager.STATUS_SUCCESSFUL
                // Each receiver hears it with the context that registered it, as on a phone (Robolectric would pass a base context).
                val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
                shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(done.action) }.forEach {
                    it.broadcastReceiver.onReceive(stack.map { it.get() }.firstOrNull { a -> a.baseContext === it.context } ?: it.context, done)
                }
            }
        }
    }

    // The shown views, the topmost window's first.
    private fun views(): List<View> = mutableListOf<View>().also { out -> roots().reversed().forEach { collectViews(it, out) } }

    private fun collectViews(view: View, out: MutableList<View>) {
        if (!view.isShown) return
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectViews(view.getChildAt(i), out)
    }

    /** Types into the input shown with this id (the index-th of several, e.g. rows of a list). */
    fun type(name: String, text: String, index: Int = 0): Boolean {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val input = editText(views().filter { it.id == id }.getOrNull(index)) ?: return false
        input.setText(text)
        return true
    }

    /** Types key by key, as on the phone's keyboard: each key adds one character at the cursor. */
    fun keys(name: String, text: String): Boolean {
        val input = editText(find(name)) ?: return false
        text.forEach { input.text.insert(input.selectionEnd.coerceAtLeast(0), it.toString()) }
        return true
    }

    private fun editText(view: View?): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** The visible texts of the shown windows, each with its view's id name ("-" without one). */
    fun texts(): List<Pair<String, String>> = mutableListOf<View>().also { out -> roots().forEach { collectViews(it, out) } }
        .filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { view ->
            val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
            (id ?: "-") to view.text.toString()
        }

    /** The phone's documents, as a documents provider describes them to the app (pick gives their bytes). */
    class Files : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = URLConnection.guessContentTypeFromName(uri.lastPathSegment)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        private const val FILES = "device.files"
    }
}
