/*
 * Hosts the signed-in main screen: a bottom navigation bound to the nav host, plus an add bottom
 * sheet listing the add options supplied by the view model. Tapping an option checks the network,
 * turns the option into an intent and request code based on its source data type, and starts that
 * editor for a result. onActivityResult then reads the returned parcelable or URI and passes it to
 * the matching view model save method. Save progress comes from an Rx observable that is
 * subscribed in onStart and disposed in onStop, and is shown in a snackbar. A back-press callback
 * is enabled only while the sheet is showing, and two inset listeners keep the bottom system-bar
 * inset off the sheet background and the nav host's children.
 */
package com.cyvino.athlete.ui.main

import com.cyvino.athlete.ui.base.authenticated.AuthenticatedActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvino.athlete.R
import com.cyvino.athlete.data.domain.AddOption
import com.cyvino.athlete.data.entities.User
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LoadingStatus
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.databinding.ActivityMainBinding
import com.cyvino.athlete.logic.connection.ConnectionObserver
import com.cyvino.athlete.logic.util.animateFadeIn
import com.cyvino.athlete.logic.util.animateFadeOut
import com.cyvino.athlete.logic.util.collectInScope
import com.cyvino.athlete.logic.util.getPickFileOrImageIntent
import com.cyvino.athlete.logic.util.getScreenHeight
import com.cyvino.athlete.logic.util.getTempFileUri
import com.cyvino.athlete.ui.agreement.AgreementActivity
import com.cyvino.athlete.ui.agreement.AgreementFragment
import com.cyvino.athlete.ui.input.MultiLineInputActivity
import com.cyvino.athlete.ui.input.TextInputActivity
import com.cyvino.athlete.ui.login.LoginActivity
import com.cyvino.athlete.ui.utils.AddView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(AuthenticatedActivity::class)
class MainActivity : Hilt_MainActivity<MainViewModel, ActivityMainBinding>() {

    override val vmClassToken = MainViewModel::class.java
    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    @Inject
    lateinit var connection: ConnectionObserver

    /**
     * Set when an attachment option is opened and read back in onActivityResult, where it is used
     * when the result intent carries no data URI.
     */
    private var cameraFileUri: Uri? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private val addOptionsAdapter by lazy { AddOptionsAdapter() }

    /**
     * Recreated in onStart and disposed in onStop, so it cannot be used before the first onStart.
     */
    private lateinit var disposables: CompositeDisposable

    /**
     * Source id of the attachment option opened last; if it is still null when a file result
     * arrives, that result is dropped.
     */
    private var fileRequestId: Long? = null

    /**
     * Starts disabled so back presses get the normal handling. showAddBottomSheet enables it, and
     * a back press disables it before hiding the sheet, so the next press falls through.
     */
    private val bottomSheetBackPressCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                this.isEnabled = false
                collapseBottomSheet()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // A true value shows the agreement as a dialog fragment; a false value starts the
        // agreement activity instead.
        viewModel.showAgreement.collectInScope(this.lifecycleScope) {
            showAgreementDialog(it)
        }

        // Registered with this activity as owner, so the dispatcher removes it when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, bottomSheetBackPressCallback)

        // Give the bottom sheet background a bottom margin of the system bars inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomSheetMenuBackground) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast assumes the background view's parent is a FrameLayout; any other parent
            // throws ClassCastException here.
            val layoutParams = v.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = systemBars.bottom
            v.layoutParams = layoutParams
            // Pass on the insets without the consumed bottom part
            insets.inset(0, 0, 0, systemBars.bottom)
        }

        // Pass on the nav host fragment insets without the system bars bottom inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.navHostFragment) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Subtracting the bottom inset hides it from the nav host's children. For example, a
            // 48px bottom system-bar inset reaches them as 0.
            insets.inset(0, 0, 0, systemBars.bottom)
        }
    }

    /**
     * Chooses the editor by source.dataType and pairs its intent with the request code that
     * onActivityResult switches on. Saved values are read from the view model to prefill the
     * editor. Unknown types return null, so the click does nothing.
     */
    fun AddOption.parseToTarget(): Pair<Intent, Int>? {
        return when (source.dataType) {
            "input-array" -> {
                // Get text inputs to prepopulate for editing, if such exist.
                val inputs = viewModel.getMultipleInputAttributeValues(source.id)
                // Builds one line per source.size. Missing, null or empty labels become "None",
                // and each line is prefilled with the saved value at the same index. For example,
                // size 3, labels ["Height", ""] and inputs ["180"] give Height/180, None/null and
                // None/null.
                val items = List(source.size) { index ->
                    MultiLineInputActivity.Line(
                        inputLabels?.getOrNull(index).takeUnless { it.isNullOrEmpty() } ?: "None",
                        null,
                        MultiLineInputActivity.Line.TYPE_TEXT,
                        inputs?.getOrNull(index)
                    )
                }
                val intent = MultiLineInputActivity.getStartIntent(
                    this@MainActivity, source.id, name ?: "", items
                )
                return Pair(intent, REQUEST_INPUT_ARRAY)
            }
            "textarea-basic" -> {
                // Get text inputs to prepopulate for editing, if such exist.
                val input = viewModel.getTextInputAttributeValue(source.id)
                val intent = TextInputActivity.getStartIntent(
                    this@MainActivity, source.id, name ?: "", tooltip ?: "", input
                )
                return Pair(intent, REQUEST_TEXT_INPUT)
            }
            "attachment" -> {
                // Get file and camera Intents.
                cameraFileUri = this@MainActivity.getTempFileUri(getString(R.string.cameraImageFileNameBase))
                fileRequestId = source.id
                val intent = getPickFileOrImageIntent(this@MainActivity, cameraFileUri)
                // The result is handled in onActivityResult.
                return Pair(intent, REQUEST_FILE)
            }
            else -> null
        }
    }

    override fun initView() {
        // Setup bottom navigation bar.
        val navHost = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)

        // Disable menu icon coloring.
        binding.bottomNavigation.itemIconTintList = null

        // Must run before the menu listener is set, because showAddBottomSheet uses the lateinit
        // bottomSheetBehavior.
        initAddBottomSheet()

        // Set up logic for the add record BottomSheet.
        val menu = binding.bottomNavigation.menu
        // Takes the item at position 2 as the add item. The listener consumes the click whether or
        // not the id matches, so that item never navigates.
        menu.getItem(2).setOnMenuItemClickListener {
            // The add item opens the add record BottomSheet.
            if (it.itemId == R.id.addBottomSheet) {
                showAddBottomSheet()
            }
            // Consume the click so the add item is not navigated to.
            return@setOnMenuItemClickListener true
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // Each emitted list replaces the adapter's list, and rows are matched by source id.
        viewModel.addOptions.observe(this) { addOptionsAdapter.submitList(it) }
    }

    /**
     * Called only from onStart, right after a fresh CompositeDisposable is made, so the
     * subscription lives from start to stop.
     */
    private fun bindRelays() {
        disposables.add(
            viewModel.addAttributeStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Success and loading are both shown as plain messages in the snackbar; errors
                    // go to the base error handling, and what it leaves is shown as its message.
                    when (it.status) {
                        is SuccessStatus -> showErrorSnackbar(
                            getString(R.string.success_record_added),
                            binding.mainSnackbarRoot
                        )
                        is LoadingStatus -> showErrorSnackbar(
                            getString(R.string.uploading), binding.mainSnackbarRoot
                        )
                        is ErrorStatus -> if (!handleBaseError(it.errorIdentification)) showErrorSnackbar(it.errorIdentification, binding.mainSnackbarRoot)
                        else -> {}
                    }
                }
        )
    }

    override fun onStart() {
        super.onStart()
        // A new container is needed on each start, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        disposables = CompositeDisposable()

        bindRelays()
    }

    override fun onStop() {
        super.onStop()
        disposables.dispose()
    }

    override fun onUserUnauthorized() {
        // Opens login and finishes, so the signed-in screen leaves the back stack; the timeout
        // path below does the same.
        startActivity(LoginActivity.getStartIntent(this))
        finish()
    }

    override fun onAuthorizationTimedOut() {
        startActivity(LoginActivity.getStartIntent(this))
        finish()
    }

    override fun setupAgentState(user: User?) {
    }

    private fun showAgreementDialog(showAsDialog: Boolean) {
        if (showAsDialog)
            AgreementFragment().show(supportFragmentManager, "AgreementFragment")
        else
            AgreementActivity.startActivity(this)
    }

    // Initialize the add record bottom sheet, hidden at start.
    private fun initAddBottomSheet() {
        // Tapping the background hides the sheet.
        binding.bottomSheetMenuBackground.setOnClickListener { collapseBottomSheet() }

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottomSheetAddLayout))
        bottomSheetBehavior.apply {
            // Only the hidden state fades out the background and disables the back callback, so
            // hiding by drag, back press or tap all end in the same state.
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetBackPressCallback.isEnabled = false
                        binding.bottomSheetMenuBackground.animateFadeOut(this@MainActivity, View.GONE)
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // A zero peek height together with the hidden state keeps the sheet off screen until
            // showAddBottomSheet raises it.
            peekHeight = 0
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    internal fun collapseBottomSheet() {
        bottomSheetBackPressCallback.isEnabled = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Show the add record bottom sheet at half the screen height.
    private fun showAddBottomSheet() {
        // The peek height is half the screen height; a 2000px screen gives 1000px.
        val halfHeight = (getScreenHeight() * 0.5).toInt()
        with(binding) {
            bottomSheetMenuBackground.isVisible = true
            bottomSheetMenuBackground.animateFadeIn(this@MainActivity)
            bottomSheetBehavior.peekHeight = halfHeight
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The layout manager and adapter are set again on each showing. The adapter is the
            // same lazy instance, so its submitted list is kept.
            bottomSheetAddLayout.addRecycler.apply {
                layoutManager = LinearLayoutManager(this@MainActivity)
                adapter = addOptionsAdapter
            }
        }
        bottomSheetBackPressCallback.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The sheet is hidden for every result, including canceled ones and codes passed on to
        // super.
        collapseBottomSheet()
        when (requestCode) {
            REQUEST_TEXT_INPUT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result: TextInputActivity.Companion.Result? = data.getParcelableExtra("result")
                    result?.let {
                        viewModel.saveText(it.id, it.text)
                    }
                }
            }
            REQUEST_INPUT_ARRAY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result: MultiLineInputActivity.Companion.Result? = data.getParcelableExtra(
                        "result"
                    )
                    result?.let {
                        // A null line content becomes an empty string and a null data list becomes
                        // an empty list, so the saved list has one string for each returned line.
                        viewModel.saveInputArray(it.id, it.data?.map { line -> line.content ?: "" }
                            ?: emptyList())
                    }
                }
            }
            REQUEST_FILE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // First try to take the picked photo or file URI;
                    // If fail - use camera image URI.
                    val uri = data?.data ?: cameraFileUri
                    uri?.let { u ->
                        fileRequestId?.let { id -> viewModel.saveFile(id, u) }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNoConnection() {}

    override fun onDestroy() {
        runCatching {
            // Remove the insets listeners
            ViewCompat.setOnApplyWindowInsetsListener(binding.bottomSheetMenuBackground, null)
            ViewCompat.setOnApplyWindowInsetsListener(binding.navHostFragment, null)
        }

        super.onDestroy()
    }

    /**
     * Declared inner so row clicks can reach the activity's connection, collapseBottomSheet and
     * parseToTarget.
     */
    private inner class AddOptionsAdapter :
        ListAdapter<AddOption, AddOptionsAdapter.ViewHolder>(object :
            DiffUtil.ItemCallback<AddOption>() {
            override fun areItemsTheSame(oldItem: AddOption, newItem: AddOption) =
                oldItem.source.id == newItem.source.id

            /**
             * Contents always compare unequal, so rows whose ids match are rebound on every
             * submitted list.
             */
            override fun areContentsTheSame(oldItem: AddOption, newItem: AddOption) = false
        }) {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: AddView = itemView.findViewById(R.id.root)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_action, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            // The label falls back from the option name to the source nameKey, and then to an
            // empty string.
            holder.root.setup(item.source.icon, item.name ?: item.source.nameKey ?: "")
            holder.itemView.invalidate()
            holder.root.setOnClickListener {
                // With no network, the sheet is hidden and an error snackbar is shown instead of
                // opening an editor.
                if (!connection.isAnyNetworkConnected) {
                    collapseBottomSheet()
                    showErrorSnackbar(R.string.error_no_network_connection, binding.mainSnackbarRoot)
                    return@setOnClickListener
                }

                item.parseToTarget()?.let {
                    it.first?.let { intent -> startActivityForResult(intent, it.second) }
                }
            }
        }
    }

    companion object {
        /**
         * Extras are copied onto the intent only when a bundle is given.
         */
        fun getStartIntent(context: Context, extras: Bundle? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            extras?.let { intent.putExtras(it) }
            return intent
        }

        /**
         * These codes select a branch in onActivityResult; any other request code is passed to the
         * base class.
         */
        private const val REQUEST_TEXT_INPUT = 3
        private const val REQUEST_INPUT_ARRAY = 4
        private const val REQUEST_FILE = 5
    }
}
