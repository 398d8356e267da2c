/*
 * Shows a text label with an optional icon, which comes from XML attributes or is loaded from a
 * URL with Coil. Constructors that get attributes read the text and icon into fields, and
 * onFinishInflate in the base class then calls onLayoutInflated to bind them. setup replaces the
 * URL and text and binds again through the same method. A view built in code is not given
 * onFinishInflate by inflation, so setup is how it gets its content.
 */
package com.cyvino.athlete.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.ViewAddBinding
import com.cyvino.athlete.logic.util.setNotHidden

class AddView : BaseCompoundView<ViewAddBinding> {

    private var text: String? = null
    private var icon: Drawable? = null
    private var iconUrl: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        handleAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        handleAttributes(context, attrs)
    }

    override fun bindingInflater(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewAddBinding {
        return ViewAddBinding.inflate(inflater, parent, attach)
    }

    private fun handleAttributes(context: Context, attrs: AttributeSet) {
        // No default style is passed, so values come only from the XML attributes and theme;
        // recycle runs even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AddView, 0, 0)
        try {
            text = typedArray.getString(R.styleable.AddView_text)
            icon = typedArray.getDrawable(R.styleable.AddView_icon)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onLayoutInflated() {
        binding.textView.text = text ?: ""
        // The icon from XML is shown unless a URL loads over it.
        icon?.let { binding.imageView.setImageDrawable(it) }

        // Only a non-empty URL starts a request, and its result replaces any drawable already
        // shown.
        if (iconUrl.isNullOrEmpty().not()) {
            val imageView = binding.imageView
            val context = imageView.context
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(iconUrl)
                    .target(imageView)
                    .build()
            )
        }
        // Only a null URL without an XML icon hides the image, so an empty URL leaves it shown
        // without loading anything.
        binding.imageView.setNotHidden(iconUrl != null || icon != null)
    }

    /**
     * The icon parameter is a URL; an icon from XML is kept and still shows when the URL is null.
     */
    fun setup(icon: String?, text: String) {
        this.iconUrl = icon
        this.text = text
        onLayoutInflated()
    }

}
