package com.cyvino.athlete.ui.utils

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.cyvino.athlete.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A started activity in the app's base theme that hosts the views under test. */
class ThemedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun start(): ThemedActivity = Robolectric.buildActivity(ThemedActivity::class.java).setup().get()
    }
}

/** Runs what LiveData.postValue and View.post left on the main thread. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
