/*
 * Lets the user edit one text value on its own screen and returns it to the caller as a Parcelable
 * Result. A caller builds the launch intent with getStartIntent, passing an id, a title, an
 * optional HTML subtitle and an optional previous Result. initView reads these extras, fills the
 * input with the previous text turned from HTML into plain text, and enables saving only while
 * validation reports Valid. Saving turns newlines into HTML line breaks and returns the original
 * id with RESULT_OK, while back returns RESULT_CANCELED. Inset listeners pad the toolbar and save
 * area for edge-to-edge drawing and are cleared in onDestroy.
 */
package com.cyvino.athlete.ui.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.ActivityTextInputBinding
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator
import com.cyvino.athlete.ui.base.BaseViewOnlyActivity
import com.cyvino.athlete.ui.utils.fromHtmlWithBackgroundClass
import com.cyvino.athlete.ui.utils.fromHtmlWithCompactParagraphs

class TextInputActivity : BaseViewOnlyActivity<ActivityTextInputBinding>() {

    companion object {
        /**
         * Sent back as the Result id when the launch intent carried no id extra.
         */
        private const val NO_ID = -1L

        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        const val KEY_RESULT = "result"

        fun getStartIntent(
            context: Context,
            id: Long,
            title: String,
            subtitle: String?,
            result: Result?,
        ): Intent {
            return Intent(context, TextInputActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_TITLE, title)
                // A null subtitle is stored as an empty string, which initView then hides through
                // isNullOrEmpty.
                putExtra(KEY_SUBTITLE, subtitle.orEmpty())
                putExtra(KEY_RESULT, result)
            }
        }

        data class Result(
            val id: Long,
            val text: String,
        ) : Parcelable {

            /**
             * Must read in the same order writeToParcel writes: a long, then a string. A null
             * string becomes an empty one.
             */
            constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString().orEmpty())

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(text)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Result> {
                override fun createFromParcel(parcel: Parcel): Result = Result(parcel)

                override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityTextInputBinding =
        ActivityTextInputBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is drawn behind the system bars, so the inset listeners in initView add the
        // needed padding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setupToolbar(intent.getStringExtra(KEY_TITLE), true, R.drawable.ic_close_24)

        val subtitle = intent.getStringExtra(KEY_SUBTITLE)

        binding.subtitleView.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = subtitle?.fromHtmlWithCompactParagraphs(this)
            isGone = subtitle.isNullOrEmpty()
        }

        // The stored text is HTML and is shown as plain text, so "a<br />b" appears as two lines.
        // Legacy HTML parsing is used when inputField is null.
        intent.getParcelableExtra<Result>(KEY_RESULT)?.let { result ->
            binding.input.setText(
                (binding.input.inputField?.let { result.text.fromHtmlWithBackgroundClass(it) } ?: HtmlCompat.fromHtml(result.text, HtmlCompat.FROM_HTML_MODE_LEGACY)).toString()
            )
        }

        binding.input.validationState.observe(this) { validationState ->
            binding.saveButton.isEnabled =
                validationState.status is OnSiteValidator.Companion.Status.Valid
            // The listener is set again on every validation update, so a click always saves the
            // latest validated value.
            binding.saveButton.setOnClickListener {
                val resultIntent = Intent().apply {
                    putExtra(
                        KEY_RESULT,
                        Result(
                            id = intent.getLongExtra(KEY_ID, NO_ID),
                            text = (validationState.value ?: "").toHtml(),
                        )
                    )
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
        binding.input.requestFocus()

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPadding(
                bars.left,
                bars.top,
                bars.right,
                v.paddingBottom
            )

            // Consuming the insets keeps them from reaching the toolbar's child views.
            WindowInsetsCompat.CONSUMED
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.saveButtonContainer) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Each side takes the larger of the system bar and keyboard insets. With the keyboard
            // open (ime.bottom 900 against a bar height of 48), the button sits above the
            // keyboard.
            v.setPadding(
                maxOf(systemBars.left, ime.left),        // left
                v.paddingTop,                            // top
                maxOf(systemBars.right, ime.right),      // right
                maxOf(systemBars.bottom, ime.bottom)     // bottom (may be overridden by IME)
            )

            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception thrown while clearing the listeners is ignored.
        runCatching {
            ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, null)
            ViewCompat.setOnApplyWindowInsetsListener(binding.saveButtonContainer, null)
        }
    }

    private fun String.toHtml(): String {
        // Only newlines are changed; all other characters pass through as they are.
        return replace("\n", "<br />")
    }

    override fun onBackPressed() {
        // Back reports a cancel with no data, so the caller gets no Result.
        setResult(RESULT_CANCELED)
        finish()
    }
}
