/*
 * Small Android helpers for views, dialogs, units and intents. The text, selection, fade and
 * visibility helpers act on the view they extend. The two dialog builders return a MaterialDialog
 * that the caller still has to show. getTempFileUri and getPickFileOrImageIntent are meant to be
 * used together. The first makes a content URI for a cache file. The second offers the camera,
 * writing to that URI, beside a general file picker, and leaves the camera out when the URI is
 * null.
 */
package com.cyvino.athlete.logic.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.MediaStore
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.cyvino.athlete.R
import java.io.File

/**
 * Returns the registered watcher so the caller can remove it later with removeTextChangedListener.
 */
fun EditText.afterTextChange(action: (String) -> Unit): TextWatcher =
    BasicTextWatcher(action).also { addTextChangedListener(it) }

/**
 * Moves the cursor to just after the last character, for example after setting text from code.
 */
fun EditText.setSelectionEnd() = setSelection(text.length)

fun createErrorDialog(activity: Activity, title: String, message: String, onOk: () -> Unit): MaterialDialog =
    MaterialDialog(activity)
        .title(text = title)
        .message(text = message)
        .positiveButton(android.R.string.ok) { onOk() }

/**
 * cancelable(false) blocks closing by back press or outside touch, so the caller must dismiss it.
 */
fun Context.createProgressDialog(): MaterialDialog =
    MaterialDialog(this)
        .customView(R.layout.view_progress_dialog)
        .cancelable(false)

fun View.animateFadeIn(context: Context) {
    // Alpha is reset to 0 before showing, so the view always fades from transparent, even if it
    // was already visible.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
}

fun View.animateFadeOut(context: Context, endVisibility: Int) {
    // Visibility changes only in the end action. With View.GONE, the layout collapses after the
    // fade rather than before it.
    animate().alpha(0f).setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .withEndAction { visibility = endVisibility }
}

fun View.setNotHidden(notHidden: Boolean) {
    visibility = if (notHidden) View.VISIBLE else View.GONE
}

/**
 * Uses system resources, so this is the display's height in pixels, not the height of any one
 * window.
 */
fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

/**
 * The result is not rounded. For example, 16dp at density 2.0 gives 32.0 pixels.
 */
fun Context.convertDpToPx(dp: Float) = dp * resources.displayMetrics.density

/**
 * startActivity throws ActivityNotFoundException when no app can open the URL.
 */
fun Context.openWebUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/**
 * A file in the cache folder, shared through the app's FileProvider (for the camera to write to).
 */
fun Context.getTempFileUri(name: String): Uri? = runCatching {
    // getUriForFile throws when the file lies outside the paths set up for that provider
    // authority. runCatching turns that into null.
    FileProvider.getUriForFile(this, "$packageName.provider", File(cacheDir, name))
}.getOrNull()

/**
 * Picks any file, with the camera offered beside it when it has somewhere to write its image.
 */
fun getPickFileOrImageIntent(context: Context, cameraUri: Uri?): Intent {
    val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
    // A null title leaves the chooser with the platform's default heading.
    val chooser = Intent.createChooser(pick, null)
    if (cameraUri != null) {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The camera is added only when some app handles image capture. Otherwise the plain file
        // chooser is returned.
        if (camera.resolveActivity(context.packageManager) != null)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }
    return chooser
}
