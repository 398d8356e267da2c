/*
 * Finishes at once with RESULT_OK and a true RESULT_ID extra, so a caller that started it for a
 * result gets that flag without any screen being shown.
 */
package com.cyvino.athlete.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DeleteImageActivity : AppCompatActivity() {

    companion object {
        const val RESULT_ID = "remove.image"

        fun getStartIntent(context: Context): Intent {
            return Intent(context, DeleteImageActivity::class.java)
        }

        /**
         * Built anew on each read and carries only a custom action string, with no target
         * component.
         */
        val chooserIntent : Intent
            get() = Intent ("com.cyvino.athlete_delete_image_action")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent()
        intent.putExtra(RESULT_ID, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
