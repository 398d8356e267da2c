/*
 * Reports whether the soft keyboard is shown over an activity by comparing the content root's
 * height with the bottom of the window's visible frame. A global layout listener recomputes the
 * state on each layout pass. The listener is attached only in the internal live data's onActive
 * callback and removed in onInactive, so observing status is what keeps it registered. Results
 * reach callers through status, filtered with getDistinct.
 */
package com.cyvino.athlete.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData
import com.cyvino.athlete.data.utils.ActiveMutableLiveData
import com.cyvino.athlete.data.utils.getDistinct
import com.cyvino.athlete.logic.util.convertDpToPx
import timber.log.Timber

class KeyboardObserver(activity: Activity) {

    private val heightDiffThreshold = activity.convertDpToPx(50f)

    private val activityIdentification = activity.javaClass.simpleName
    private val rootView = activity.findViewById<View>(android.R.id.content)
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateStatus()
    }
    private val internalStatus = ActiveMutableLiveData<Status>(
        onActive = {
            Timber.d("Keyboard observer for $activityIdentification is going live")
            rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            updateStatus()
        },
        onInactive = {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            Timber.d("Keyboard observer for $activityIdentification is stopped")
        })
    val status: LiveData<Status> = internalStatus.getDistinct()

    private fun updateStatus() {
        internalStatus.postValue(determineKeyboardState(rootView))
    }

    /**
     * Example: a root height of 2000 px and a visible frame bottom of 1200 px give 800 px, which
     * beats the threshold, so the result is Opened. A gap at or below the threshold, such as a
     * navigation bar, gives Closed.
     */
    private fun determineKeyboardState(rootView: View): Status {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = rootView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - r.bottom

        return if (keypadHeight > heightDiffThreshold) {
            // keyboard is opened
            Status.Opened()
        } else {
            // keyboard is closed
            Status.Closed()
        }
    }

    sealed class Status(private val id: Int) {

        class Opened : Status(id = 0)

        class Closed : Status(id = 1)

        /**
         * Equality uses only id, so any two Opened instances compare equal, as do any two Closed
         * ones.
         */
        override fun equals(other: Any?): Boolean {
            return other is Status && other.id == id
        }

        override fun hashCode(): Int = id
    }
}
