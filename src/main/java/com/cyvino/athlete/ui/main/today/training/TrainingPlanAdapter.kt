/*
 * Shows a read-only list of training plan rows, each with a title, HTML text and an optional block
 * of attachment rows. Callers pass whole lists to updateData, which hands them to an
 * AsyncListDiffer. The differ matches rows by id, compares their contents with equals, applies the
 * changes to this adapter, and onBindViewHolder reads from its current list. Attachment views are
 * rebuilt on every bind. Attachment taps, and link taps in clickable text, go to the constructor
 * callbacks.
 */
package com.cyvino.athlete.ui.main.today.training

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvino.athlete.R
import com.cyvino.athlete.data.domain.Attachment
import com.cyvino.athlete.data.domain.TrainingPlanItem
import com.cyvino.athlete.ui.utils.VideoLinkMovementMethod
import com.cyvino.athlete.ui.utils.fromHtmlWithBackgroundClass

class TrainingPlanAdapter(
    private val onVideoUrlClick: (url: String) -> Unit,
    private val onDeleteAttachmentClick: (Attachment) -> Unit,
    private val onAttachmentClick: (Attachment) -> Unit
) : RecyclerView.Adapter<TrainingPlanAdapter.ViewHolder>() {

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.recordTitle)
        var text: TextView = itemView.findViewById(R.id.recordText)
        var divider: View = itemView.findViewById(R.id.recordDivider)
        var layout: ConstraintLayout = itemView.findViewById(R.id.layoutRow)
        val genericContent: ViewGroup = itemView.findViewById(R.id.contentLines)
    }

    /**
     * The differ owns the list this adapter shows, and getItemCount and onBindViewHolder both read
     * its currentList, so data changes go through submitList.
     */
    private val diffUtil = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<TrainingPlanItem>() {

            override fun areContentsTheSame(
                oldItem: TrainingPlanItem,
                newItem: TrainingPlanItem
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: TrainingPlanItem,
                newItem: TrainingPlanItem
            ): Boolean = oldItem.id == newItem.id

            // Returns Unit as a non-null payload
            override fun getChangePayload(
                oldItem: TrainingPlanItem,
                newItem: TrainingPlanItem
            ) {
            }
        }
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.row_training_record, parent, false)
            .let(::ViewHolder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = diffUtil.currentList[position]
        holder.title.text = item.title
        holder.text.text = item.text.fromHtmlWithBackgroundClass(holder.text)
        // This is set on every bind, even to null, so a recycled holder does not keep the link
        // handler of an earlier clickable row.
        holder.text.movementMethod = if (item.textClickable) {
            VideoLinkMovementMethod(onVideoUrlClick)
        } else {
            null
        }

        // Holders are reused, so the previous row's attachment views must be cleared before this
        // row's are inflated, or they would pile up across binds.
        holder.genericContent.removeAllViews()
        for (attachment in item.attachments) {
            val view = LayoutInflater.from(holder.genericContent.context).inflate(R.layout.item_attachment, holder.genericContent, false).apply {
                // Plan rows never offer deletion, so only the progress indicator follows the
                // attachment state.
                findViewById<View>(R.id.deleteBtn).visibility = View.GONE

                findViewById<View>(R.id.deleteProgress).isVisible = attachment.progressVisible

                findViewById<TextView>(R.id.label).text = attachment.fileName
                setOnClickListener { onAttachmentClick(attachment) }
            }

            holder.genericContent.addView(view)
        }

        holder.genericContent.isVisible = item.attachments.isNotEmpty()
        // This is checked after the HTML conversion, so text that converts to nothing, such as an
        // empty string, hides the view.
        holder.text.isVisible = holder.text.text.isNullOrEmpty().not()

        // Only the last row hides its divider. With three items, position 2 hides it and positions
        // 0 and 1 show it.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = diffUtil.currentList.size

    /**
     * AsyncListDiffer ignores a list that is the same instance as its current one, so callers must
     * pass a new list for an update to happen.
     */
    fun updateData(newItems: List<TrainingPlanItem>) {
        diffUtil.submitList(newItems)
    }
}
