package com.cyvino.athlete.ui.utils

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvino.athlete.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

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

/** A view as a layout declares it with these attributes (id to value): built, then finished inflating. */
inline fun <reified V : View> ThemedActivity.declare(vararg attrs: Pair<Int, String>): V {
    val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
    return V::class.java.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(this, set)
        .also { ReflectionHelpers.callInstanceMethod<Unit>(it, "onFinishInflate") }
}
