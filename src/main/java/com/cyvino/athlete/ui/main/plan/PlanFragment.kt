/*
 * Shows PlanViewModel's plan in a RecyclerView of day headers, each followed by content rows with
 * HTML text and attachments. The ViewModel's LiveData drives the toolbar title, the refresh
 * spinner and the list, and pulling to refresh asks it to sync again. A tapped link either opens
 * its URL or first resolves a numeric video id through the ViewModel. A tapped attachment becomes
 * a download request handed to the hosting BaseActivity.
 */
package com.cyvino.athlete.ui.main.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvino.athlete.R
import com.cyvino.athlete.data.entities.Attachment
import com.cyvino.athlete.databinding.FragmentPlanBinding
import com.cyvino.athlete.databinding.RowPlanContentBinding
import com.cyvino.athlete.databinding.RowPlanHeaderBinding
import com.cyvino.athlete.logic.util.openWebUrl
import com.cyvino.athlete.ui.base.BaseActivity
import com.cyvino.athlete.ui.base.BaseFragment
import com.cyvino.athlete.ui.utils.VideoLinkMovementMethod
import com.cyvino.athlete.ui.utils.fromHtmlWithBackgroundClass
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The week's planned items under a header for each day.
 */
@AndroidEntryPoint(BaseFragment::class)
class PlanFragment : Hilt_PlanFragment<PlanViewModel, FragmentPlanBinding>() {

    override val vmClassToken = PlanViewModel::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlanBinding =
        FragmentPlanBinding::inflate

    private val adapter = PlanAdapter()

    override fun initView() {
        binding.planRecyclerView.adapter = adapter
        binding.planRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener { viewModel.triggerRefresh() }
        binding.iconToday.setOnClickListener {
            // Plan dates are local days, "yyyy-MM-ddT00:00:00".
            val today = SimpleDateFormat(DAY_PATTERN, Locale.ROOT).format(Date())
            // Header dates carry a time suffix, so the match is by prefix: a header
            // "…-05T00:00:00" starts with today's "…-05". With no header for today, indexOfFirst
            // gives -1 and the list stays where it is.
            val position = adapter.items.indexOfFirst { it is PlanHeader && it.date.startsWith(today) }
            if (position >= 0) (binding.planRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, 0)
        }
    }

    override fun bindViewModel() {
        viewModel.title.observe(viewLifecycleOwner) { binding.collapsingToolbarLayout.title = it }
        viewModel.syncInProgress.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.planItems.observe(viewLifecycleOwner) {
            adapter.items = it
            // The whole list is replaced, so every row is rebound; an empty list hides the
            // RecyclerView and shows the empty label instead.
            adapter.notifyDataSetChanged()
            binding.labelEmptyData.isVisible = it.isEmpty()
            binding.planRecyclerView.isVisible = it.isNotEmpty()
        }
    }

    private fun onVideoUrlClick(url: String) {
        val id = url.toLongOrNull()
        if (id == null) {
            context?.openWebUrl(url)
            return
        }
        viewModel.fetchVideoUrl(id, onDone = { context?.openWebUrl(it) }, onError = {
            context?.let { context -> Toast.makeText(context, handleErrorStatusMessage(it), Toast.LENGTH_SHORT).show() }
        })
    }

    private fun openAttachment(attachment: Attachment) {
        // Runs in the fragment's lifecycleScope, so it is cancelled with the fragment; when the
        // host is not a BaseActivity the prepared request is dropped.
        lifecycleScope.launch {
            (activity as? BaseActivity<*, *>)?.enqueueDownloadRequest(
                viewModel.prepareFileDownloadRequest(attachment.fileUrl, attachment.fileName)
            )
        }
    }

    /**
     * View type 0 is a header and 1 a content row; holders are bare, and each bind looks the row's
     * views up again through the generated binding's bind.
     */
    private inner class PlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<PlanItem> = emptyList()

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position] is PlanHeader) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == 0) RowPlanHeaderBinding.inflate(inflater, parent, false).root
            else RowPlanContentBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is PlanHeader -> RowPlanHeaderBinding.bind(holder.itemView).apply {
                    // take(10) keeps only the day part of "yyyy-MM-ddT00:00:00"; the name line
                    // shows the weekday in the device language and the date line the day, month
                    // and year as "d. M. yyyy".
                    val date = SimpleDateFormat(DAY_PATTERN, Locale.ROOT).parse(item.date.take(10))
                    headerDayName.text = date?.let { SimpleDateFormat("EEEE", Locale.getDefault()).format(it) }
                    headerDayDate.text = date?.let { SimpleDateFormat("d. M. yyyy", Locale.getDefault()).format(it) } ?: item.date
                }
                is PlanContent -> RowPlanContentBinding.bind(holder.itemView).apply {
                    recordTitle.text = item.title
                    recordText.text = item.content?.fromHtmlWithBackgroundClass(recordText)
                    recordText.movementMethod = VideoLinkMovementMethod(::onVideoUrlClick)
                    recordText.isVisible = !recordText.text.isNullOrEmpty()
                    // Rows are recycled, so attachment views left from the item bound before are
                    // removed first; each new one hides its delete button, shows the file name and
                    // opens the file when tapped.
                    contentLines.removeAllViews()
                    item.attachments.orEmpty().forEach { attachment ->
                        LayoutInflater.from(contentLines.context).inflate(R.layout.item_attachment, contentLines, false).apply {
                            findViewById<View>(R.id.deleteBtn).visibility = View.GONE
                            findViewById<TextView>(R.id.label).text = attachment.fileName
                            setOnClickListener { openAttachment(attachment) }
                            contentLines.addView(this)
                        }
                    }
                    contentLines.isVisible = !item.attachments.isNullOrEmpty()
                    // A divider follows only when the next item is another content row, so the
                    // last item of a day and of the list has none.
                    recordDivider.isVisible = items.getOrNull(position + 1) is PlanContent
                }
            }
        }
    }

    companion object {
        private const val DAY_PATTERN = "yyyy-MM-dd"
    }
}
