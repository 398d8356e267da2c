/*
 * Shows the agreement screen with its own status bar colour, and the companion starter replaces
 * the caller's whole task with it and fades it in.
 */
package com.cyvino.athlete.ui.agreement

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyvino.athlete.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class AgreementActivity : Hilt_AgreementActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    window.statusBarColor = ContextCompat.getColor(this, R.color.agreement_statusbar_color)

    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_agreement)
  }

  companion object {
    fun startActivity(activity: AppCompatActivity) {
      // NEW_TASK with CLEAR_TASK finishes the activities already in the task, so Back cannot
      // return to the caller.
      val intent =
          Intent(activity, AgreementActivity::class.java).addFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          )
      activity.startActivity(intent)
      // Fades in the entering screen, and 0 gives the outgoing one no exit animation.
      activity.overridePendingTransition(R.anim.fade_in, 0)
    }
  }
}
