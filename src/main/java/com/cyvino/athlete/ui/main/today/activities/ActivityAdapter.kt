/*
 * Shows ActivityRecord rows in a RecyclerView, each with an activity name, a plan value and a
 * reality value. updateData filters the records and submits them to an AsyncListDiffer, which
 * computes the changes off the main thread and notifies this adapter. onBindViewHolder and
 * getItemCount both read the differ's currentList, so that list is the only source of rows.
 * Editable rows pass their dialogData to the caller's showAddDialog callback when clicked.
 */
package com.cyvino.athlete.ui.main.today.activities

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvino.athlete.R
import com.cyvino.athlete.data.domain.ActivityRecord
import com.cyvino.athlete.data.domain.DialogData

/**
 * sumBackground is a color int that shades the whole of a non-editable row, or only the plan cell
 * of an editable one.
 */
class ActivityAdapter(
    private val sumBackground: Int,
    private val showAddDialog: (DialogData) -> Unit
) :
    RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {
    /**
     * The three views are looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var activity: TextView = itemView.findViewById(R.id.textValueActivity)
        internal var plan: TextView = itemView.findViewById(R.id.textValuePlan)
        internal var reality: TextView = itemView.findViewById(R.id.textValueReality)
    }

    /**
     * диф для определения совпадения группы
     * сравниваем по айди активности в реале / плане
     */
    private val diffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ActivityRecord>() {
        override fun areItemsTheSame(
            oldItem: ActivityRecord,
            newItem: ActivityRecord
        ): Boolean {
            // The plan id wins, and reality is the fallback; two records with neither id both give
            // null and so count as the same item.
            val oldId = oldItem.planActivity?.activityItem?.id ?: oldItem.realityActivity?.activityItem?.id
            val newId = newItem.planActivity?.activityItem?.id ?: newItem.realityActivity?.activityItem?.id

            return oldId == newId
        }

        override fun areContentsTheSame(
            oldItem: ActivityRecord,
            newItem: ActivityRecord
        ): Boolean {
            return oldItem == newItem
        }

        // A non-null payload lets a changed item rebind in its existing holder instead of the
        // default crossfade; since no payload-aware bind is overridden, the full onBindViewHolder
        // still runs.
        override fun getChangePayload(oldItem: ActivityRecord, newItem: ActivityRecord): Any = Unit
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_activity_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val activityRecord = diffUtil.currentList[position]

        // Both branches set a color because holders are recycled, so editable rows shade only the
        // plan cell and other rows shade the whole row.
        holder.itemView.setBackgroundColor(
            when(activityRecord.editable){
                true -> Color.TRANSPARENT
                false -> sumBackground
            }
        )
        holder.plan.setBackgroundColor(
            when(activityRecord.editable){
                true -> sumBackground
                false -> Color.TRANSPARENT
            }
        )
        holder.activity.text = activityRecord.name
        // Type "S" gives bold text; any other type, or no plan item, gives normal, which is set
        // explicitly so a recycled holder doesn't stay bold.
        holder.activity.setTypeface(null, when(activityRecord.planActivity?.activityItem?.type){
            "S" -> Typeface.BOLD
            else -> Typeface.NORMAL
        })

        // Color.parseColor throws on a string it can't read, and runCatching turns that into null,
        // so the high-emphasis color is used just as when no color is given.
        holder.activity.setTextColor(
            activityRecord.planActivity?.activityItem?.color
                ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                ?: ContextCompat.getColor(
                    holder.activity.context,
                    R.color.textColorBackgroundLightHighEmphasis
                )
        )
        setTextWithColor(holder.plan, activityRecord.planText)
        setTextWithColor(holder.reality, activityRecord.realityText)


        // The else branch clears the listener so a holder recycled from an editable row stops
        // responding; a click on a row whose dialogData is null does nothing.
        if (activityRecord.editable) {
            holder.itemView.setOnClickListener {
                //диалог добавления активности в режиме редактирования
                showAddDialog(
                    activityRecord.dialogData ?: return@setOnClickListener
                )
            }
            holder.itemView.isClickable = true
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    /**
     * Empty text gets the disabled color and any other text the high-emphasis color.
     */
    private fun setTextWithColor(textView: TextView, text: String) {
        textView.text = text
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                if (text.isEmpty()) R.color.textColorBackgroundLightDisabled
                else R.color.textColorBackgroundLightHighEmphasis
            )
        )
    }

    override fun getItemCount() = diffUtil.currentList.size

    fun updateData(newItems: List<ActivityRecord>) {
        diffUtil.submitList(
            newItems.filter {
                // Only an explicit show = false hides a record, even if it has reality data; a
                // missing plan item or a null show keeps it.
                it.planActivity?.activityItem?.show ?: true
            }
        )
    }
}
