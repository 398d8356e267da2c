/*
 * Inflates each view binding listed here once, using a themed activity's inflater. Each binding's
 * inflate looks up every view it binds and throws if one is missing or of another type. So getting
 * a root back from each one shows that the layout and the binding agree. Bindings left out of the
 * list are not checked here.
 */
package com.cyvino.athlete.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cyvino.athlete.ui.utils.ThemedActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Each binding finds every view it binds, of its type, in its own layout (else it throws). The
     * screens that host fragments (agreement, login, main) inflate theirs when the app runs them.
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The layouts are inflated with this activity's inflater, so they get its theme.
        val activity = ThemedActivity.start()
        // The parent lets the root's layout params resolve. Passing false for attach keeps the
        // parent empty between inflations.
        val parent = FrameLayout(activity)
        // Each entry is a binding's static inflate(LayoutInflater, ViewGroup?, Boolean) used as a
        // function value, so one loop covers all of them.
        listOf<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding>(
            ActivityInputMultiLineBinding::inflate, ActivityTextInputBinding::inflate,
            BottomSheetAddLayoutBinding::inflate, BottomSheetMenuLayoutBinding::inflate,
            DactylMultipleTextInputBinding::inflate, DactylTextInputBinding::inflate,
            DactylTextInputLargeBinding::inflate, DialogFullscreenBottomsheetBinding::inflate,
            FragmentAboutBinding::inflate, FragmentActivitiesBinding::inflate, FragmentAgreementBinding::inflate,
            FragmentForgottenPasswordBinding::inflate, FragmentLoginCredentialsBinding::inflate,
            FragmentLoginTeamBinding::inflate, FragmentPlanBinding::inflate, FragmentProfileBinding::inflate,
            FragmentSettingsBinding::inflate, FragmentStatsBinding::inflate, FragmentTodayBinding::inflate,
            FragmentTrainingBinding::inflate, HeaderActivityRecordBinding::inflate, ItemAddActionBinding::inflate,
            ItemAttachmentBinding::inflate, ItemInputLineBinding::inflate, RowActivityRecordBinding::inflate,
            RowPlanContentBinding::inflate, RowPlanHeaderBinding::inflate, RowTrainingRecordBinding::inflate,
            RowTrainingRecordEditableBinding::inflate, ViewAddBinding::inflate, ViewProgressBinding::inflate,
            ViewProgressDialogBinding::inflate, ViewTodayActionDialogBinding::inflate,
            ViewTodayActionDialogHoursBinding::inflate,
        ).forEach { assertNotNull(it(activity.layoutInflater, parent, false).root) }
    }
}
