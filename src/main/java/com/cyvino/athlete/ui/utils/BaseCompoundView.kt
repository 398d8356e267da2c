package com.cyvino.athlete.ui.utils

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Base compound view that inflates its binding on construction
 */
abstract class BaseCompoundView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater =
        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val binding: T

    init {
        // This runs from the superclass init, before subclass property initializers and
        // constructor bodies, so bindingInflater must not read subclass fields.
        binding = bindingInflater(inflater, this, true)
    }

    abstract fun bindingInflater(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): T

    /**
     * Called when layout inflation is complete
     */
    protected abstract fun onLayoutInflated()

    /**
     * Final so subclasses hook in through onLayoutInflated. It fires only after XML inflation, not
     * for instances created in code.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        // skipped in edit mode (layout preview)
        if (!isInEditMode) {
            onLayoutInflated()
        }
    }

    // walks the ContextWrapper chain until a LifecycleOwner is found
    protected val lifecycleOwner: LifecycleOwner
        get() {
            var context = context
            // Throws ClassCastException if the chain ends at a non-wrapper context without
            // reaching a LifecycleOwner.
            while (context !is LifecycleOwner) {
                context = (context as ContextWrapper).baseContext
            }
            return context
        }


}
