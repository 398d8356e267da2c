/*
 * Shows editable training-reality rows, where each item is either a text item rendered from HTML
 * or an attachment item listing files that can be opened or deleted. updateData feeds lists to an
 * AsyncListDiffer, which matches rows by id, compares them with equals and updates this adapter.
 * Binding reads the differ's current list and picks its branch by the item's subtype. Row,
 * attachment and delete taps go to the constructor callbacks, and itemClickable turns row taps on
 * or off for each item.
 */
package com.cyvino.athlete.ui.main.today.training

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvino.athlete.R
import com.cyvino.athlete.data.domain.Attachment
import com.cyvino.athlete.data.domain.TrainingRealityItem
import com.cyvino.athlete.ui.utils.fromHtmlWithBackgroundClass

class TrainingRealityAdapter(
    private val onVideoUrlClick: (url: String) -> Unit,
    private val onDeleteAttachmentClick: (Attachment) -> Unit,
    private val onAttachmentClick: (Attachment) -> Unit,
    private val onItemClick: (TrainingRealityItem) -> Unit
) : RecyclerView.Adapter<TrainingRealityAdapter.ViewHolder>() {

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        internal var title: TextView = itemView.findViewById(R.id.recordTitle)
        internal var text: TextView = itemView.findViewById(R.id.recordText)
        internal var divider: View = itemView.findViewById(R.id.recordDivider)
        internal var layout: View = itemView.findViewById(R.id.layoutRow)
        val genericContent: ViewGroup = itemView.findViewById(R.id.contentLines)
    }

    /**
     * As in the plan adapter, binding and item counts read only the differ's currentList, so the
     * shown data changes only through submitList.
     */
    private val diffUtil =
        AsyncListDiffer(
            this,
            object : DiffUtil.ItemCallback<TrainingRealityItem>() {

                override fun areContentsTheSame(
                    oldItem: TrainingRealityItem,
                    newItem: TrainingRealityItem
                ): Boolean =
                    oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: TrainingRealityItem,
                    newItem: TrainingRealityItem
                ): Boolean =
                    oldItem.id == newItem.id

                // Returns Unit as a non-null payload
                override fun getChangePayload(
                    oldItem: TrainingRealityItem,
                    newItem: TrainingRealityItem
                ) {
                }
            }
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.row_training_record_editable, parent, false)
            .let(::ViewHolder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = diffUtil.currentList[position]
        holder.title.text = item.title

        // This is cleared for every item type, so a text row that reuses a holder which showed
        // attachments carries none of them over.
        holder.genericContent.removeAllViews()

        // Each branch sets the visibility of both the container and the text, because a recycled
        // holder may last have shown the other subtype. An attachment item with an empty list
        // still shows the container, just with no rows in it.
        when (item) {
            is TrainingRealityItem.AttachmentItem -> {
                holder.genericContent.visibility = View.VISIBLE
                holder.text.visibility = View.GONE

                for (attachment in item.attachments) {
                    val view = LayoutInflater.from(holder.genericContent.context).inflate(R.layout.item_attachment, holder.genericContent, false).apply {
                        findViewById<View>(R.id.deleteBtn).apply {
                            // The delete button and the progress indicator swap places: while
                            // progressVisible is true only the indicator shows, and otherwise only
                            // the button shows.
                            isVisible = attachment.progressVisible.not()
                            setOnClickListener { onDeleteAttachmentClick(attachment) }
                        }

                        findViewById<View>(R.id.deleteProgress).isVisible = attachment.progressVisible

                        findViewById<TextView>(R.id.label).text = attachment.fileName
                        setOnClickListener { onAttachmentClick(attachment) }
                    }

                    holder.genericContent.addView(view)
                }
            }

            is TrainingRealityItem.TextItem -> {
                holder.genericContent.visibility = View.GONE
                holder.text.visibility = View.VISIBLE
                holder.text.text = item.text.fromHtmlWithBackgroundClass(holder.text)
            }
        }


        // The listener is set for every item, and setting it makes the view clickable. The block
        // below must run after it so that isClickable false takes effect for items whose
        // itemClickable is false.
        holder.layout.setOnClickListener { onItemClick(item) }

        if (item.itemClickable) {
            holder.layout.isClickable = true
            holder.layout.isFocusable = true
        } else {
            holder.layout.isClickable = false
            holder.layout.isFocusable = false
        }

        // For a list of one item, position 0 is also the last position, so that single row shows
        // no divider.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = diffUtil.currentList.size

    /**
     * The diff runs off the main thread, so currentList and itemCount change only when the result
     * is applied, not when this call returns.
     */
    fun updateData(newItems: List<TrainingRealityItem>) {
        diffUtil.submitList(newItems)
    }
}
