/*
 * Starts MainActivity with this launch intent's extras, then finishes at once so the splash screen
 * leaves the back stack.
 */
package com.cyvino.athlete.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cyvino.athlete.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(MainActivity.getStartIntent(this, intent.extras))
        finish()
    }
}
