/*
 * Starts DeleteImageActivity from its own start intent under Robolectric. It checks, through the
 * activity's shadow, that the activity finishes during setup with RESULT_OK and a result intent
 * whose RESULT_ID extra is true.
 */
package com.cyvino.athlete.ui.utils

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteImageActivityTest {
    @Test
    fun itFinishesAtOnceAskingToRemoveTheImage() {
        val intent = DeleteImageActivity.getStartIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DeleteImageActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Because the default is false, the test passes only if the extra is present and true.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(DeleteImageActivity.RESULT_ID, false))
    }
}
