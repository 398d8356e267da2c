/*
 * Shows today's screen: a collapsing toolbar with the current date, a two-page pager switching
 * between training and activities, and a bottom sheet menu for copying the plan. The segmented
 * buttons and the pager keep each other in step, and each side changes the other only when their
 * positions differ, so a change doesn't echo back. The view model supplies the toolbar title and
 * whether the more icon shows, and it receives the copy request once the user confirms in a
 * dialog. initView must run after the view exists, because the bottom sheet behavior is found
 * through requireView().
 */
package com.cyvino.athlete.ui.main.today

import com.cyvino.athlete.ui.base.BaseFragment
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.databinding.FragmentTodayBinding
import com.cyvino.athlete.logic.util.animateFadeIn
import com.cyvino.athlete.logic.util.animateFadeOut
import com.cyvino.athlete.logic.util.getScreenHeight
import com.cyvino.athlete.ui.main.today.activities.ActivitiesFragment
import com.cyvino.athlete.ui.main.today.training.TrainingFragment

import dagger.hilt.android.AndroidEntryPoint

import java.text.DateFormat
import java.util.Calendar

@AndroidEntryPoint(BaseFragment::class)
class TodayFragment : Hilt_TodayFragment<TodayViewModel, FragmentTodayBinding>() {

    /**
     * Assigned in initAddBottomSheet; collapseBottomSheet and showCopyPlanBottomSheet read it, so
     * they must not run before initView.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override val vmClassToken: Class<TodayViewModel>
        get() = TodayViewModel::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTodayBinding
        get() = FragmentTodayBinding::inflate

    companion object {

        /**
         * Page indices shared by the segmented buttons and the adapter; they must match the cases
         * in createFragment.
         */
        const val FRAGMENT_TRAINING = 0
        const val FRAGMENT_ACTIVITIES = 1

        /**
         * Must equal the number of positions createFragment handles.
         */
        const val TOTAL_FRAGMENT_COUNT = 2

        fun newInstance() = TodayFragment()
    }

    override fun initView() {
        setUpSegmentedGroup()
        setUpViewPager()
        setUpCollapsingToolbar()
        initAddBottomSheet()

        binding.iconMore.setOnClickListener {
            showCopyPlanBottomSheet()
        }
    }

    override fun bindViewModel() {
        // When copying is unavailable, hiding the icon also removes the only way to open the copy
        // sheet.
        viewModel.planCopyEnabled.observe(viewLifecycleOwner) {
            binding.iconMore.isVisible = it
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding.collapsingToolbarLayout.title = it
        }
    }

    private fun setUpCollapsingToolbar() {
        // Set once at setup in the locale's long date style.
        val textDate = DateFormat.getDateInstance(DateFormat.LONG).format(Calendar.getInstance().time)
        binding.textDate.text = textDate
        // Makes bold variants of whatever typefaces the layout already gives the expanded and
        // collapsed titles.
        binding.collapsingToolbarLayout.setExpandedTitleTypeface(
                Typeface.create(binding.collapsingToolbarLayout.expandedTitleTypeface, Typeface.BOLD))
        binding.collapsingToolbarLayout.setCollapsedTitleTypeface(
                Typeface.create(binding.collapsingToolbarLayout.collapsedTitleTypeface, Typeface.BOLD))
    }

    private fun setUpSegmentedGroup() {
        binding.segmentedButtonTraining.setOnClickListener {
            binding.todayViewPager.currentItem = FRAGMENT_TRAINING
        }

        binding.segmentedButtonActivities.setOnClickListener {
            binding.todayViewPager.currentItem = FRAGMENT_ACTIVITIES
        }

        binding.segmentedButtonGroup.setOnPositionChangedListener {
            with(binding.todayViewPager) {
                // Skips setting the same page, which together with the check in onPageSelected
                // stops a change from bouncing between the two.
                if (currentItem != it) {
                    currentItem = it
                }
            }
        }
    }

    private fun setUpViewPager() {
        binding.todayViewPager.adapter = ViewPagerAdapter(this)

        binding.todayViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (binding.segmentedButtonGroup.position != position) {
                    // Animates the segmented selection when the user swipes the pager.
                    binding.segmentedButtonGroup.setPosition(position, true)
                }
            }
        })
    }

    private fun initAddBottomSheet() {
        binding.bottomSheetTodayBackground.setOnClickListener { collapseBottomSheet() }
        // Looked up through requireView(), so this only works once the fragment's view has been
        // created.
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.bottomSheetTodayLayout))
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Fade out the dimmed background once the sheet is fully hidden
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Fades the dimmed backdrop out and leaves it GONE, so it takes no layout
                    // space.
                    binding.bottomSheetTodayBackground.animateFadeOut(context!!, View.GONE)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Zero peek height plus the hidden state keeps the sheet off screen until
        // showCopyPlanBottomSheet raises peekHeight.
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.bottomSheetTodayBackground.setOnClickListener { collapseBottomSheet() }
    }

    private fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showCopyPlanBottomSheet() {
        // Half the screen height; for example, a 2000 px screen gives a 1000 px peek.
        val bottomSheetHeight = (getScreenHeight() * 0.5).toInt()
        binding.bottomSheetMenuTodayLayout.visibility = View.VISIBLE
        binding.bottomSheetTodayBackground.visibility = View.VISIBLE
        binding.bottomSheetTodayBackground.animateFadeIn(requireContext())
        with(bottomSheetBehavior) {
            peekHeight = bottomSheetHeight
            // The collapsed state rests at peekHeight, so the sheet opens at half the screen
            // height.
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // The listener is replaced each time the sheet opens, so a tap fires only one handler.
        binding.bottomSheetMenuTodayLayout.findViewById<View>(R.id.viewCopyPlan).setOnClickListener {
            showDialogForCopyPlan()
            collapseBottomSheet()
        }
    }

    private fun showDialogForCopyPlan() {
        MaterialDialog(requireContext())
                .cornerRadius(8f)
                .message(R.string.today_copy_plan_confirmation)
                .negativeButton(android.R.string.cancel) {
                    it.dismiss()
                }
                .positiveButton(android.R.string.ok) {
                    // Only the OK button asks the view model to copy the plan; cancel just
                    // dismisses.
                    viewModel.copyPlanToReality()
                }.show()
    }

    inner class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = TOTAL_FRAGMENT_COUNT

        /**
         * Any position outside 0 and 1 throws, and the pager asks only for positions below
         * getItemCount.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                FRAGMENT_TRAINING -> TrainingFragment.newInstance()
                FRAGMENT_ACTIVITIES -> ActivitiesFragment.newInstance()
                else -> throw RuntimeException("Invalid position")
            }
        }
    }

    /**
     * Routes the error to the base handler, which anchors its message on todaySnackbarRoot.
     */
    fun handleError(error: ErrorIdentification) {
        handleBaseError(error, binding.todaySnackbarRoot)
    }

    /**
     * stringId must be a string resource; the text is shown as an error snackbar on the same root.
     */
    fun showSnackBar(stringId: Int) {
        showErrorSnackbar(requireActivity().getString(stringId), binding.todaySnackbarRoot)
    }
}
