/*
 * Shows a list of labelled input lines received through the start intent and hands them back as a
 * parcelable Result. getStartIntent packs an id, a title and an array of Line objects. initView
 * unpacks them into an Adapter, which writes each line's validated text back into those same Line
 * objects as the user types. Save returns the edited items with the id. Back returns
 * RESULT_CANCELED with no data.
 */
package com.cyvino.athlete.ui.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.ActivityInputMultiLineBinding
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator
import com.cyvino.athlete.ui.base.BaseViewOnlyActivity
import com.cyvino.athlete.ui.utils.DactylTextInput
import com.cyvino.athlete.ui.utils.GridItemDecoration

class MultiLineInputActivity : BaseViewOnlyActivity<ActivityInputMultiLineBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityInputMultiLineBinding = ActivityInputMultiLineBinding::inflate

    /**
     * Assigned only when the intent carries inputs; the save listener that reads it is set up in
     * that same branch.
     */
    private lateinit var adapter: Adapter

    override fun initView() {
        setupToolbar(
            "",
            true,
            R.drawable.ic_close_24
        )

        binding.titleView.text = intent.getStringExtra(KEY_TITLE)
        binding.subtitleView.text = intent.getStringExtra(KEY_SUBTITLE)
        binding.subtitleView.isVisible = !binding.subtitleView.text.isNullOrEmpty()
        // When the inputs extra is missing the list is null, and the recycler, save button and
        // listener are left unset.
        val inputs = intent.getParcelableArrayExtra(KEY_INPUTS)?.toList() as? List<Line>

        inputs?.let {
            // Checks right away so that allSet reflects lines that arrive already holding content.
            adapter = Adapter(it).also { it.performStatusCheck() }
            // Saving is allowed whatever state the lines are in.
            binding.saveButton.isEnabled = true
            binding.recycler.adapter = adapter
            binding.recycler.layoutManager = LinearLayoutManager(this)
            binding.recycler.addItemDecoration(
                GridItemDecoration.Spaces.create(this, GridItemDecoration.Orientation.Vertical(), R.dimen.multiline_space)
            )

            binding.saveButton.setOnClickListener {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        KEY_RESULT,
                        Result(
                            intent.getLongExtra(KEY_ID, NO_ID),
                            adapter.items
                        )
                    )
                )
                finish()
            }

            if (it.size == 1)
                binding.recycler.requestFocus()
        }
    }

    /**
     * Serves as both input and output: content is mutable so the adapter can write into it, and
     * the same instances go back in Result.
     */
    data class Line(
        val label: String?,
        val unit: String?,
        val type: Int,
        var content: String? = null,
    ) : Parcelable {

        /**
         * Reads the fields in the order writeToParcel writes them; changing one order without the
         * other mixes up the fields.
         */
        constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(label)
            writeString(unit)
            writeInt(type)
            writeString(content)
        }

        companion object {
            const val TYPE_NUMBER: Int = InputType.TYPE_CLASS_NUMBER
            const val TYPE_TEXT: Int = InputType.TYPE_CLASS_TEXT
            const val TYPE_TEXT_MULTILINE: Int = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            /**
             * A marker local to this class, not a platform input type. onBindViewHolder shows it
             * as TYPE_NUMBER, and the text listener also rejects values that are not whole
             * numbers.
             */
            const val TYPE_INTEGER: Int = 23

            @JvmField
            val CREATOR: Parcelable.Creator<Line> = object : Parcelable.Creator<Line> {
                override fun createFromParcel(source: Parcel): Line = Line(source)
                override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
            }
        }
    }

    inner class Adapter(val items: List<Line>) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Starts false; performStatusCheck posts every later value.
         */
        val allSet = MutableLiveData<Boolean>().apply { postValue(false) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_input_line,
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val line = items[position]
            holder.input.changeInputType(
                when (line.type) {
                    Line.TYPE_INTEGER -> Line.TYPE_NUMBER
                    else -> line.type
                }
            )
            holder.input.setLabel(line.label?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) })
            holder.input.setText(line.content ?: "")
            // Validation runs on bind, before any edit, so prefilled content is checked as well.
            holder.input.performManualValidation()

            // The listener closes over the Line bound at this position, so edits land in the
            // matching item.
            holder.input.doAfterTextChange {
                // Raw text is stored first and then overwritten with the validated value. A failed
                // validation therefore leaves null, not the typed text.
                line.content = it

                // Only validated values are kept; integer lines also drop non-integer numbers.
                val state = holder.input.getValidationState()
                line.content =
                    when (state?.status) {
                        is OnSiteValidator.Companion.Status.Valid -> {
                            if (line.type == Line.TYPE_INTEGER) {
                                // Example for an integer line: "12" is kept, an empty value is
                                // kept, and "1.5" becomes null because toIntOrNull fails.
                                if (state.value?.toIntOrNull() != null || state.value.isNullOrEmpty())
                                    state.value
                                else
                                    null
                            } else
                                state.value
                        }
                        else -> null
                    }

                // Recomputed after every edit, since this line may have just switched between null
                // and content.
                performStatusCheck()
            }
        }

        /**
         * Becomes true once every line has content, and an empty string counts as content.
         */
        fun performStatusCheck() =
            allSet.postValue(items.all { it.content != null })

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val input: DactylTextInput = itemView.findViewById(R.id.input)
        }

    }

    /**
     * Back always cancels without returning any lines.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        const val KEY_RESULT = "result"
        private const val KEY_ID = "id"
        private const val NO_ID = -1L
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_INPUTS = "inputs"

        fun getStartIntent(
            context: Context,
            id: Long,
            title: String,
            inputs: List<Line>
        ) = Intent(context, MultiLineInputActivity::class.java).apply {
            putExtra(KEY_ID, id)
            putExtra(KEY_TITLE, title)
            putExtra(KEY_INPUTS, inputs.toTypedArray())
        }

        /**
         * Lines are written with writeTypedList and read back with createTypedArrayList through
         * Line.CREATOR, which keeps their order.
         */
        data class Result(val id: Long, val data: List<Line>?) : Parcelable {

            constructor(source: Parcel) : this(
                source.readLong(),
                source.createTypedArrayList(Line.CREATOR)
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(id)
                writeTypedList(data)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                    override fun createFromParcel(source: Parcel): Result = Result(source)
                    override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
                }
            }
        }
    }
}
