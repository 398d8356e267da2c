/*
 * A dialog that puts any content into a bottom sheet sized to the screen, over a background view
 * whose alpha follows the sheet's slide. Every setContentView overload inflates a fresh container
 * and creates the BottomSheetBehavior, which starts hidden, so showWithAnimation must come after
 * content is set. Hiding the sheet by swipe, by back key (View overloads only) or by
 * cancelConsideringSwipeDismiss reaches the callback, which cancels the dialog once the state is
 * hidden.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvino.athlete.R

class FullscreenDialog : AppCompatDialog {

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?)
            : super(context, cancelable, cancelListener)

    /**
     * Ties sheet state to the dialog: reaching STATE_HIDDEN cancels it, and sliding fades the
     * background.
     */
    private val bottomSheetCallback
            = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            animateViews(slideOffset)
        }

        private fun animateViews(slideOffset: Float) {
            // slideOffset runs from -1 when hidden to 0 when collapsed, so -0.25 gives alpha 0.75;
            // offsets above 0 or NaN leave alpha unchanged.
            if (!slideOffset.isNaN()
                    && slideOffset >= -1F
                    && slideOffset <= 0F) {
                containerBackgroundView.alpha = slideOffset + 1
            }
        }
    }

    private lateinit var containerFL: FrameLayout

    /**
     * Set only when the sheet is hidden from code rather than by a swipe, and never reset here.
     */
    internal var isDismissed = false
    /**
     * Assigned in wrapInBottomSheet, so reading it before any setContentView call throws.
     */
    lateinit var behavior: BottomSheetBehavior<View>
        private set
    internal lateinit var containerBackgroundView: View

    init {
        // Window feature must be called before setContent()
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Passing a layout id with a null view makes wrapInBottomSheet inflate the layout into the
     * sheet.
     */
    override fun setContentView(layoutResId: Int) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the window take input focus and fill the whole screen
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setContentView(view: View) {
        setContentView(view, null)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        // After wrapping, view's parent is the bottom sheet FrameLayout, which is made transparent
        // here.
        super.setContentView(wrapInBottomSheet(0, view, params))
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // Back is handled on key release only; it hides the sheet with animation and consumes the
        // event, and the callback then cancels the dialog.
        setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                closeWithAnimation()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Acts only while hidden, so calling it again while open does nothing.
     */
    fun showWithAnimation() {
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun closeWithAnimation() {
        isDismissed = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * An already hidden sheet will not change state again, so no callback would fire and the
     * dialog is cancelled directly; otherwise the sheet animates out first.
     */
    fun cancelConsideringSwipeDismiss() {
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            cancel()
            return  // Should already be cancelled
        }
        closeWithAnimation()
    }

    /**
     * Each call replaces containerFL, behavior and containerBackgroundView; a passed view takes
     * precedence over layoutResId.
     */
    private fun wrapInBottomSheet(@LayoutRes layoutResId: Int, view: View?,
                                  params: ViewGroup.LayoutParams?): View {
        var view = view

        containerFL = View
            .inflate(context, R.layout.dialog_fullscreen_bottomsheet, null) as FrameLayout
        val coordinatorLayout = containerFL
            .findViewById<CoordinatorLayout>(R.id.bottom_sheet_cl)

        containerFL.setOnTouchListener { _, _ -> false  }

        if (layoutResId != 0 && view == null) {
            view = layoutInflater.inflate(layoutResId, coordinatorLayout, false)
        }

        val bottomSheet = coordinatorLayout
            .findViewById<FrameLayout>(R.id.bottom_sheet_fl)
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isHideable = true
        // Peek height equals the display height, so the collapsed state already spans the screen.
        behavior.peekHeight = getScreenHeight()
        // Starting hidden pairs with the zero background alpha below, so nothing shows until
        // showWithAnimation expands the sheet.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(bottomSheetCallback)

        if (params == null) {
            bottomSheet.addView(view)
        } else {
            bottomSheet.addView(view, params)
        }

        // Consume touches on the sheet so they don't reach the views behind it
        bottomSheet.setOnTouchListener { _, _ -> true }

        containerBackgroundView = containerFL.findViewById(R.id.background_v)
        containerBackgroundView.alpha = 0F

        return containerFL
    }

    /**
     * Uses the system resources' display metrics rather than those of this dialog's context.
     */
    private fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

}
