/*
 * Application entry point that, once Hilt has injected its fields, sends error-level Timber logs
 * to Crashlytics, registers the injected tracker's activity lifecycle callbacks, and builds Coil's
 * app-wide image loader with SVG and animated-image decoders.
 */
package com.cyvino.athlete

import android.app.Application
import android.os.Build
import android.util.Log
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyvino.athlete.logic.app_life.AppLifeTracker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp(Application::class)
class CyvinoApplication : Hilt_CyvinoApplication(), ImageLoaderFactory {

    @Inject
    lateinit var appLifeTracker: AppLifeTracker

    override fun onCreate() {
        // The Hilt base class injects fields here, so this call must come before appLifeTracker is
        // read below.
        super.onCreate()
        Timber.plant(object : Timber.Tree() {
            override fun log(
                priority: Int,
                tag: String?,
                message: String,
                t: Throwable?,
            ) {
                // Only for error logs
                if (priority == Log.ERROR) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    // A throwable wins over the message; with tag "Repo", message "fail" and no
                    // throwable the log reads "Repo: fail", and an empty message is dropped.
                    if (t != null) {
                        crashlytics.recordException(t)
                    } else if (message.isNotEmpty()) {
                        crashlytics.log((tag?.takeIf { it.isNotEmpty() }?.let { "$it: " } ?: "") + message)
                    }
                }
            }
        })
        registerActivityLifecycleCallbacks(appLifeTracker.getCallbacks())
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .crossfade(true)
            .components {
                add(SvgDecoder.Factory())
                // API 28 and up decode animated images through the platform ImageDecoder; older
                // versions fall back to Coil's GIF decoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
}
