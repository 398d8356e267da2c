/*
 * Shows the day's activities inside the Today page and lets the user record a value for one
 * through a dialog. It shares TodayViewModel with its parent fragment: sync state drives the
 * refresh spinner, and the activity items fill the list. Tapping a row opens a MaterialDialog
 * whose input is restricted, hinted and checked according to the unit key, and submitting it calls
 * addTodayActivity. The outcome arrives on addActivityStateObservable, which is subscribed from
 * onResume to onPause; it closes the dialog and reports through the parent TodayFragment. A
 * back-press callback is enabled when a dialog opens and disabled when the dialog is cancelled or
 * a result arrives.
 */
package com.cyvino.athlete.ui.main.today.activities

import com.cyvino.athlete.ui.base.BaseFragment
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.customview.customView
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LoadingStatus
import com.cyvino.athlete.data.utils.NotStartedStatus
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.databinding.FragmentActivitiesBinding
import com.cyvino.athlete.databinding.ViewTodayActionDialogBinding
import com.cyvino.athlete.logic.connection.ConnectionObserver
import com.cyvino.athlete.ui.main.today.TodayFragment
import com.cyvino.athlete.ui.main.today.TodayViewModel
import com.cyvino.athlete.ui.utils.DactylTextInput
import com.cyvino.athlete.ui.utils.HeaderItemDecoration
import com.cyvino.athlete.ui.utils.fromHtmlWithCompactParagraphs
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ActivitiesFragment :
    Hilt_ActivitiesFragment<TodayViewModel, FragmentActivitiesBinding>() {

    /**
     * Checked before a dialog opens; with no network, the user gets a snackbar instead of the
     * dialog.
     */
    @Inject lateinit var connection: ConnectionObserver

    companion object {
        fun newInstance(): ActivitiesFragment = ActivitiesFragment()
    }

    override val vmClassToken = TodayViewModel::class.java
    // Today's ViewModel, so the copy-plan status TodayFragment starts reaches this page.
    override val viewModelStoreOwner: ViewModelStoreOwner get() = requireParentFragment()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivitiesBinding =
        FragmentActivitiesBinding::inflate

    private lateinit var activityAdapter: ActivityAdapter
    /**
     * The open dialog, or null; it is kept so the back callback and the result handler can close
     * it.
     */
    private var addActivityDialog: MaterialDialog? = null
    /**
     * Recreated in each onResume, because a disposed CompositeDisposable cannot hold new
     * subscriptions; it is disposed in onPause.
     */
    private lateinit var disposables: CompositeDisposable

    /**
     * Starts disabled, so back presses take their normal path until a dialog is shown.
     */
    private val dialogBackPressCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                addActivityDialog?.dismiss()
                addActivityDialog = null
                this.isEnabled = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as the lifecycle owner, so it goes away with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, dialogBackPressCallback)
    }

    override fun initView() {
        setUpRecycleView()
    }

    override fun bindViewModel() {
        binding.swipeRefresh.setOnRefreshListener { viewModel.triggerRefresh() }
        viewModel.syncInProgress.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.activitiesItems.observe(viewLifecycleOwner) {
            // An empty list only swaps in the empty label; the adapter keeps its earlier items
            // underneath.
            if (it.isNotEmpty()) {
                handleEmptyVisibilities(false)
                activityAdapter.updateData(it)
            } else {
                handleEmptyVisibilities(true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun bindRelays() {
        // Success and error both close the dialog and disable the back callback before reporting.
        // If the parent is not a TodayFragment, the safe cast yields null and the report is
        // skipped.
        viewModel.addActivityStateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe() { resp ->
            when (resp.status) {
                is SuccessStatus -> {
                    addActivityDialog?.dismiss()
                    addActivityDialog = null
                    dialogBackPressCallback.isEnabled = false
                    (parentFragment as? TodayFragment)?.showSnackBar(R.string.success_record_added)
                }
                is ErrorStatus -> {
                    addActivityDialog?.dismiss()
                    addActivityDialog = null
                    dialogBackPressCallback.isEnabled = false
                    (parentFragment as? TodayFragment)?.handleError(resp.errorIdentification)
                }
                // Intermediate states leave the dialog open.
                NotStartedStatus, LoadingStatus -> {}
            }
        }.let {
            disposables.add(it)
        }
    }

    override fun onResume() {
        super.onResume()
        disposables = CompositeDisposable()
        bindRelays()
    }

    override fun onPause() {
        super.onPause()
        disposables.dispose()
    }

    private fun setUpRecycleView() {
        val accentColor = ContextCompat.getColor(requireContext(), R.color.colorSumHighlight)
        // Each row hands over its dialog data; return@network leaves only this lambda, not
        // setUpRecycleView.
        activityAdapter = ActivityAdapter(accentColor) network@{ dialogData ->
            if (!connection.isAnyNetworkConnected) {
                (parentFragment as? TodayFragment)?.showSnackBar(R.string.error_no_network_connection)
                return@network
            }
            showAddActionDialog(dialogData.unit, dialogData.activityId, dialogData.value, dialogData.name, dialogData.toolTip)
        }
        binding.activityRecyclerView.apply {
            adapter = activityAdapter
            layoutManager = LinearLayoutManager(context)
            val header = LayoutInflater.from(context)
                .inflate(R.layout.header_activity_record, this, false)
            addItemDecoration(HeaderItemDecoration(this, header))
        }
        // Seeds the adapter with an empty list before the first observed emission.
        activityAdapter.updateData(emptyList())
    }

    private fun handleEmptyVisibilities(isDataEmpty: Boolean) {
        binding.activityRecyclerView.run { visibility = if (isDataEmpty) View.GONE else View.VISIBLE }
        binding.labelEmptyData.run { visibility = if (isDataEmpty) View.VISIBLE else View.GONE }
    }

    @SuppressLint("CheckResult")
    private fun showAddActionDialog(unitKey: String?, activityId: Long, value: String?, title: String?, tooltip: String?) {
        // Closes any earlier dialog, so at most one dialog is referenced at a time.
        addActivityDialog?.dismiss()
        dialogBackPressCallback.isEnabled = true
        addActivityDialog = MaterialDialog(requireContext()).apply {
            customView(R.layout.view_today_action_dialog)
            cancelOnTouchOutside(true)
            cancelable(true)
            // A cancel by outside touch or by back disables the callback; addActivityDialog stays
            // set until it is replaced or a result arrives.
            onCancel { dialogBackPressCallback.isEnabled = false }
            cornerRadius(8f)
            show()
            // This local binding for the dialog content shadows the fragment's binding inside this
            // block.
            val binding =
                ViewTodayActionDialogBinding.bind(view.findViewById(R.id.todayActionDialogContent))
            binding.todayDialogTitle.text = title
            binding.todayDialogTooltip.movementMethod = LinkMovementMethod.getInstance()
            binding.todayDialogTooltip.text =
                tooltip?.fromHtmlWithCompactParagraphs(binding.todayDialogTooltip)
            // A null or blank tooltip hides the field entirely.
            binding.todayDialogTooltip.visibility =
                if (tooltip.isNullOrBlank()) View.GONE else View.VISIBLE
            limitInput(binding.todayDialogInput, unitKey)
            setHint(binding.todayDialogInput, unitKey)
            // For time units, a ':' is appended once two digits have been typed
            binding.todayDialogInput.doAfterTextChange(object : TextWatcher {
                // Set in onTextChanged and read in the afterTextChanged that follows the same
                // edit.
                private var addDivider = false
                private val dividerRegex = Regex("(-?\\d\\d+)")

                override fun afterTextChanged(s: Editable?) {
                    if (addDivider) {
                        binding.todayDialogInput.setText((s?.toString() ?: "") + ":", true)
                    }
                    // The confirm button is enabled only while isInputValid accepts the current
                    // text.
                    binding.todayDialogButton.isEnabled = isInputValid(s?.toString() ?: "", unitKey)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The flag is set only for time units, when the whole text is a signed run of
                    // two or more digits produced by one typed character. For example, typing "1"
                    // then "2" gives "12", which becomes "12:"; "-12" becomes "-12:". Deletions
                    // have count 0, so they never add a colon. The text with the colon no longer
                    // matches the regex, so the append does not repeat.
                    addDivider = if (unitKey == "hod" || unitKey == "longTime") s?.matches(dividerRegex) == true
                            && s.toString().toIntOrNull() != null && count == 1 else false
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            // Set after the watcher is attached, so the button state reflects the prefilled value.
            binding.todayDialogInput.setText(value ?: "")
            binding.todayDialogButton.setOnClickListener {
                // Plain numbers are sent as they are. "01:30" is not a double, so it falls back to
                // doubleFromTime and gives 1.5; text that neither parser accepts, including empty
                // text, sends 0.0.
                val doubleVal = binding.todayDialogInput.text.toDoubleOrNull()
                viewModel.addTodayActivity(
                    activityId,
                    doubleVal ?: doubleFromTime(binding.todayDialogInput.text) ?: 0.0
                )
            }
            showKeyboard(activity, binding.todayDialogInput)
        }
    }

    // Parses "main:sub" text (e.g. hours:minutes) into a decimal value of the main unit
    private fun doubleFromTime(text: String): Double? {
        val mainUnit = text.split(":").firstOrNull()?.toIntOrNull()
        val subUnit = text.split(":").getOrNull(1)?.toIntOrNull()
        // Exactly one colon is required, so "1:2:3" gives null. The startsWith check covers
        // "-00:30": the main part parses to 0, which carries no sign, yet the result is still
        // -0.5.
        return if (text.split(":").size == 2 && mainUnit != null && subUnit != null) {
            // Minutes become a fraction of the main unit, e.g. "01:30" gives 1 + 30/60 = 1.5. A
            // leading minus holds for both: "-01:30" gives -1.5.
            mainUnit + (if (text.startsWith("-")) -subUnit else subUnit).toDouble() / 60
        } else null
    }

    /**
     * Only the time units get the hour hint; other units keep the layout's hint.
     */
    private fun setHint(input: DactylTextInput, type: String?) {
        if (type == "hod" || type == "longTime")
            input.binding.dactylTextInputLayout.editText?.hint = input.context.getString(R.string.hour_input_hint)
    }

    /**
     * A null or unlisted unit key leaves the input's type as it is.
     */
    private fun limitInput(input: DactylTextInput, type: String?) = type?.let {
        when (it) {
            "bit" -> input.apply {
                // "bit" allows a single character, and the key listener accepts only 0 or 1.
                setMaxLength(1)
                changeInputType(InputType.TYPE_CLASS_NUMBER)
                inputField?.keyListener = DigitsKeyListener.getInstance("01")
            }
            "hod", "min", "km", "ton", "shot", "count", "meter", "longTime" -> input.changeInputType(
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_SIGNED or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL)
            else -> {}
        }
    }

    private fun isInputValid(input: String, type: String?): Boolean {
        return when(type) {
            "bit" -> input.isEmpty() || input == "0" || input == "1"
            "hod", "longTime" -> {
                // Empty input counts as valid here, so the button stays enabled, and submitting
                // empty text sends 0.0.
                if (input.isNotEmpty())
                    // The input must be an optional minus, then two digits, a colon and two
                    // digits, and the last two characters must be below 60. So "12:59" passes,
                    // while "-01:75" and "1:30" fail.
                    Pattern.matches("(-?)\\d\\d:\\d\\d", input) && input.substring(input.lastIndex - 1).toInt() < 60
                else true
            }
            "min", "km", "ton", "shot", "count", "meter" -> input.toDoubleOrNull() != null || input.isEmpty()
            else -> true
        }
    }

    private fun showKeyboard(activity: FragmentActivity?, input: DactylTextInput?) {
        // Focus comes first so the soft keyboard targets this input; SHOW_IMPLICIT only asks for
        // it, the keyboard is not forced.
        input?.requestFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
