/*
 * Shows today's training plan and the athlete's recorded training as two lists fed by
 * TodayViewModel. The two adapters are lateinit, so initView must create them before the observers
 * in bindViewModel call updateData. Each list trades places with its empty label whenever the view
 * model emits null or empty data. Item callbacks send video links, attachment downloads, deletions
 * and add-actions to the view model, the hosting activity or the parent fragment.
 */
package com.cyvino.athlete.ui.main.today.training

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.cyvino.athlete.R
import com.cyvino.athlete.data.domain.TrainingRealityItem
import com.cyvino.athlete.databinding.FragmentTrainingBinding
import com.cyvino.athlete.logic.connection.ConnectionObserver
import com.cyvino.athlete.logic.util.openWebUrl
import com.cyvino.athlete.ui.base.BaseActivity
import com.cyvino.athlete.ui.base.BaseFragment
import com.cyvino.athlete.ui.main.MainActivity
import com.cyvino.athlete.ui.main.today.TodayFragment
import com.cyvino.athlete.ui.main.today.TodayViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class TrainingFragment : Hilt_TrainingFragment<TodayViewModel, FragmentTrainingBinding>() {

    /**
     * Read only when a training reality item is tapped, to block add-actions while no network is
     * connected.
     */
    @Inject
    lateinit var connection: ConnectionObserver

    private lateinit var planAdapter: TrainingPlanAdapter

    private lateinit var realityAdapter: TrainingRealityAdapter

    override val vmClassToken = TodayViewModel::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrainingBinding =
        FragmentTrainingBinding::inflate

    override fun initView() {
        setUpRecycleView()
    }

    private fun setUpRecycleView() {
        // Both adapters send attachment delete and open taps to the same helpers, so plan and
        // reality attachments behave alike.
        planAdapter = TrainingPlanAdapter(
            onVideoUrlClick = ::onVideoUrlClick,
            onDeleteAttachmentClick = { showDeleteFileDialog(it.attributeId, it.fileName) },
            onAttachmentClick = { openAttachment(it.fileUrl, it.fileName) }
        )
        binding.planRecyclerView.apply {
            adapter = planAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Both lists start empty until the view model's LiveData emits.
        planAdapter.updateData(emptyList())

        realityAdapter = TrainingRealityAdapter(
            onVideoUrlClick = ::onVideoUrlClick,
            onDeleteAttachmentClick = { showDeleteFileDialog(it.attributeId, it.fileName) },
            onAttachmentClick = { openAttachment(it.fileUrl, it.fileName) },
            onItemClick = ::onTrainingRealityItemClick
        )
        binding.realityRecyclerView.apply {
            adapter = realityAdapter
            layoutManager = LinearLayoutManager(context)
        }
        realityAdapter.updateData(emptyList())
    }

    override fun bindViewModel() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.triggerRefresh()
        }
        // Keeps the refresh spinner in step with the sync, whether the sync was started by a pull
        // or some other way.
        viewModel.syncInProgress.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.planItems.observe(viewLifecycleOwner) {
            // On null or empty data the adapter is not updated, so it keeps its old rows while
            // hidden and only the empty label shows.
            if (it.isNullOrEmpty()) handleEmptyPlanVisibilities(true)
            else {
                handleEmptyPlanVisibilities(false)
                planAdapter.updateData(it)
            }
        }

        viewModel.realityItems.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) handleEmptyRealityVisibilities(true)
            else {
                handleEmptyRealityVisibilities(false)
                realityAdapter.updateData(it)
            }
        }
    }

    /**
     * Tapping on video url link in description
     */
    private fun onVideoUrlClick(url: String?) {
        // if link is a video ID (Long)
        if (url?.toLongOrNull() != null) {
            viewModel.fetchVideoUrl(
                url.toLongOrNull() ?: 0,
                onDone = {
                    view?.context?.openWebUrl(it)
                },
                onError = {
                    view?.context?.let { context ->
                        Toast.makeText(context, handleErrorStatusMessage(it), Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        }
        // if link is URL
        else {
            view?.context?.openWebUrl(url ?: "")
        }
    }

    /**
     * Tapping on Add Training reality
     */
    private fun onTrainingRealityItemClick(trainingRealityItem: TrainingRealityItem) {
        // When offline, a snackbar is shown only through a parent TodayFragment, and with any
        // other parent nothing appears.
        if (!connection.isAnyNetworkConnected) {
            (parentFragment as? TodayFragment)
                ?.showSnackBar(R.string.error_no_network_connection)
            return
        }

        // Items without an addOption do nothing. In the resulting pair, the first element is the
        // intent to launch and the second is the request code. A null intent skips the launch.
        trainingRealityItem.addOption?.let {
            Timber.d("addOption: $it")
            (activity as? MainActivity)?.run { it.parseToTarget() }?.let { target ->
                if (target.first != null) {
                    activity?.startActivityForResult(target.first, target.second)
                }
            }
        }
    }

    /**
     * Downloads the file
     * @param fileUrl - file url
     * @param fileName - file name of the file with file extension
     */
    private fun openAttachment(fileUrl: String, fileName: String) {
        // The download request is prepared inside a coroutine tied to the fragment's lifecycle,
        // and it is enqueued only if the host is a BaseActivity.
        lifecycleScope.launch {
            (activity as? BaseActivity<*, *>)?.enqueueDownloadRequest(
                viewModel.prepareFileDownloadRequest(fileUrl, fileName)
            )
        }
    }

    /**
     * Confirmation dialog to delete a file
     */
    private fun showDeleteFileDialog(attributeId: Long, fileName: String) {
        MaterialDialog(requireContext()).cornerRadius(8f).show {
            message(text = getString(R.string.delete_file_dialog_message, fileName))
            // Button labels use text from the view model when it is set and fall back to string
            // resources when it is null.
            negativeButton(
                text = viewModel.deleteFileDialogCancel.value
                    ?: getString(R.string.delete_file_dialog_negative)
            ) {
                dismiss()
            }
            positiveButton(
                text = viewModel.deleteFileDialogDelete.value
                    ?: getString(R.string.delete_file_dialog_positive)
            ) {
                // Confirming passes only the attribute ID to the view model, since the file name
                // is used only in the message.
                viewModel.deleteFile(attributeId)
            }
        }
    }

    /**
     * Exactly one of the list and its label is visible: true hides the list with GONE and shows
     * the label.
     */
    private fun handleEmptyPlanVisibilities(isEmpty: Boolean) {
        binding.planRecyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.labelEmptyPlan.visibility = if (!isEmpty) View.GONE else View.VISIBLE
    }

    private fun handleEmptyRealityVisibilities(isEmpty: Boolean) {
        binding.realityRecyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.labelEmptyReality.visibility = if (!isEmpty) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Takes no arguments, because all content comes from TodayViewModel.
         */
        fun newInstance(): TrainingFragment = TrainingFragment()
    }
}
