/*
 * Generic base activity that inflates a view binding, gets its view model from an injected
 * factory, and routes errors, progress, permissions and downloads through shared helpers. onCreate
 * fixes the order: window flags, then binding inflation and setContentView, then saved state, then
 * the subclass hooks initView and bindViewModel. Error identifications become snackbars or message
 * strings. Progress uses an in-layout loader when one exists, otherwise a dialog shared with
 * showProgressDialog. A permission request keeps one pending action until its result arrives, and
 * each enqueued download registers a one-shot receiver that opens the finished file.
 */
package com.cyvino.athlete.ui.base

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.logic.util.createErrorDialog
import com.cyvino.athlete.logic.util.createProgressDialog
import com.cyvino.athlete.ui.utils.DownloadManagerRequestBuilder
import com.cyvino.athlete.ui.utils.ProgressLayout
import java.io.File
import javax.inject.Inject
import timber.log.Timber

abstract class BaseActivity<T : BaseViewModel, V : ViewBinding> : AppCompatActivity() {

    /**
     * Created on first access from viewModelFactory, so it must not be read before the factory is
     * injected, or the lateinit access throws.
     */
    protected val viewModel: T by lazy {
        ViewModelProvider(this, viewModelFactory)[vmClassToken]
    }
    protected var errorDialog: MaterialDialog? = null
    protected var progressDialog: MaterialDialog? = null
    private var _binding: V? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    protected val binding: V
        get() = _binding!!

    /**
     * Only one pending action is held, so a second request made before the first result arrives
     * replaces the first action.
     */
    private var permissionAction: (() -> Unit)? = null

    protected abstract val vmClassToken: Class<T>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy caches whatever the first lookup finds, so reading this before setContentView would
     * cache null for the life of the activity.
     */
    val toolbar: Toolbar? by lazy {
        findViewById(R.id.toolbar)
    }

    /**
     * Falls back to the window's content view when the layout has no dedicated snackbar root.
     */
    private val snackBarRoot: View? by lazy {
        findViewById<View>(R.id.snackbarRoot) ?: findViewById<View>(android.R.id.content)
    }

    private val loader: ProgressLayout? by lazy {
        findViewById(R.id.loader)
    }

    companion object {
        /**
         * Shared by every permission request, and onRequestPermissionsResult ignores results with
         * any other code.
         */
        private const val GENERAL_PERMISSION = 1
    }

    abstract val bindingInflater: (LayoutInflater) -> V
    protected abstract fun initView()

    private fun showLoader(show: Boolean) {
        loader?.isVisible = show
    }

    private fun setLoaderLabel(text: String) {
        loader?.setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindowFlags()

        // The binding is stored before setContentView because the binding getter throws while
        // _binding is null.
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
        handleSavedInstanceState(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // initView runs before bindViewModel, so subclass view setup is in place before view-model
        // bindings are attached.
        initView()
        bindViewModel()
    }

    override fun onPause() {
        super.onPause()
        // The dialog objects are kept, so showProgressDialog can show the same progress dialog
        // again after the activity resumes.
        errorDialog?.dismiss()
        progressDialog?.dismiss()
    }

    protected open fun handleSavedInstanceState(savedInstanceState: Bundle?) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Locks portrait by default, and subclasses override this to change it; it runs before the
     * layout is inflated.
     */
    protected open fun initWindowFlags() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    protected abstract fun bindViewModel()

    /**
     * Does nothing when no toolbar is given or found. A null title becomes an empty string, so the
     * action bar shows no label.
     */
    protected open fun setupToolbar(
        toolbar: Toolbar? = this.toolbar,
        title: String? = null,
        backArrowResourceOverride: Int? = null,
        backEnabled: Boolean = true,
    ) {
        toolbar?.let {
            setSupportActionBar(toolbar)
            supportActionBar?.title = title ?: ""
            supportActionBar?.setDisplayHomeAsUpEnabled(backEnabled)
            supportActionBar?.setDisplayShowHomeEnabled(backEnabled)
            backArrowResourceOverride?.let {
                supportActionBar?.setHomeAsUpIndicator(backArrowResourceOverride)
            }

            // Navigation clicks go through the back dispatcher, matching the home item in
            // onOptionsItemSelected.
            toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    protected open fun onNoConnection() {
        showErrorSnackbar(R.string.error_no_network_connection)
    }

    /**
     * Returns true when the error is handled here. None is treated as handled with no UI, and a
     * false result, for example for Authentication, leaves handling to the caller.
     */
    protected open fun handleBaseError(error: ErrorIdentification): Boolean {
        when (error) {
            is ErrorIdentification.None -> return true
            is ErrorIdentification.Connection -> {
                onNoConnection()
                return true
            }
            is ErrorIdentification.NotFound,
            is ErrorIdentification.ServerError,
            -> {
                showErrorSnackbar(error)
                return true
            }

            else -> return false
        }
    }

    /**
     * NotFound and ServerError fall to the else branch, so handleBaseError shows the generic
     * try-later text for them.
     */
    protected open fun handleErrorStatusMessage(errorIdentification: ErrorIdentification): String =
        when (errorIdentification) {
            is ErrorIdentification.Authentication -> getString(R.string.error_authentication)
            is ErrorIdentification.Validation -> getString(R.string.error_validation)
            is ErrorIdentification.Connection -> getString(R.string.error_no_network_connection)
            is ErrorIdentification.BadEmailOrPassword -> getString(R.string.error_bad_email_or_password)
            else -> getString(R.string.error_unknown_try_later)
        }

    fun showErrorSnackbar(
        error: ErrorIdentification,
        view: View? = null,
    ) {
        showErrorSnackbar(handleErrorStatusMessage(error), view)
    }

    fun showErrorSnackbar(
        errorMessage: Int,
        view: View? = null,
    ) {
        showErrorSnackbar(getString(errorMessage), view)
    }

    fun showErrorSnackbar(
        errorMessage: String,
        view: View? = null,
    ) {
        // An explicit view wins over the lazy root. With neither available, the message is dropped
        // silently.
        val rootView = view ?: (this.snackBarRoot ?: return)
        val snackbar =
            Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)

        snackbar.view.background = ContextCompat.getDrawable(
            snackbar.context, R.drawable.background_snackbar
        )
        snackbar.view.elevation = 0f

        val sbText = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        TextViewCompat.setTextAppearance(sbText, R.style.BodyNormal)
        sbText.setTextColor(
            ContextCompat.getColor(this, R.color.textColorSnackbar)
        )
        snackbar.show()
    }

    fun showErrorDialog(
        errorTitle: String = getString(R.string.global_error),
        errorMessage: String,
        onOkClicked: () -> Unit,
    ) {
        // The old dialog is dismissed before it is replaced, so no earlier instance stays on
        // screen without a reference.
        errorDialog?.dismiss()
        errorDialog = createErrorDialog(
            this,
            errorTitle,
            errorMessage,
            onOkClicked,
        )
        errorDialog?.show()
    }

    fun showProgressDialog(inProgress: Boolean) {
        if (inProgress) {
            // Created once and reused on later calls, including those made through
            // showProgressBar.
            if (progressDialog == null) progressDialog = createProgressDialog()
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    fun showProgressBar(inProgress: Boolean) {
        // When the layout has a loader, the dialog is never touched, so a dialog opened earlier by
        // showProgressDialog stays open.
        if (loader != null) {
            showLoader(inProgress)
        } else {
            if (inProgress) {
                if (progressDialog == null) progressDialog = createProgressDialog()
                progressDialog?.show()
            } else {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Runs the action at once when the permission is already granted. Otherwise it stores the
     * action and runs it only from onRequestPermissionsResult.
     */
    private fun performWithPermissionRequest(permission: String, action: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionAction = action
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                GENERAL_PERMISSION
            )
            return
        }
        action()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GENERAL_PERMISSION) {
            // An empty result, as when the request is cancelled, or a denial drops the action
            // without running it. Either way, the pending action is cleared.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionAction?.invoke()
            }
            permissionAction = null
        }
    }

    /**
     * Each receiver is bound to one download id. Completion broadcasts for other downloads, or
     * with the extra missing (read as 0), are ignored.
     */
    private fun attachmentDownloadCompleteReceive(id: Long): BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action && downloadId == id) {
                    try {
                        // Unregistering first makes the receiver fire once per download, even if
                        // opening the file then fails.
                        context.unregisterReceiver(this)

                        val downloadManager =
                            getSystemService(DOWNLOAD_SERVICE) as? DownloadManager
                        // Returns quietly when the download service or the query cursor is
                        // unavailable.
                        val cursor = downloadManager?.query(
                            DownloadManager.Query().setFilterById(downloadId)
                        ) ?: return

                        cursor.use {
                            it.moveToFirst()
                            val downloadLocalUriIndex =
                                it.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)

                            // getColumnIndex returns a negative value when the column is absent.
                            // The exception is caught below and reported as a download error.
                            if (downloadLocalUriIndex < 0) {
                                throw IllegalArgumentException("Missing local Uri")
                            }

                            val downloadLocalUri = it.getString(downloadLocalUriIndex)
                            val uri: Uri = Uri.parse(downloadLocalUri)
                            // The local URI's path is used as a plain file path for the
                            // FileProvider.
                            val document = File(uri.path ?: "")
                            // Prefers the resolver's MIME type, and otherwise derives one from the
                            // file name and URI string.
                            val mimeType = context.contentResolver.getType(uri)
                                ?: DownloadManagerRequestBuilder.getMimeType(document.name, uri.toString())
                            // The authority is the package name plus ".provider". FileProvider
                            // throws when no provider with that authority serves the file's
                            // directory, and that error lands in the catch below.
                            val contentUri = FileProvider.getUriForFile(
                                context,
                                context.applicationContext.packageName + ".provider",
                                document
                            )
                            Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(contentUri, mimeType)
                                // Lets the viewing app read the content URI without holding
                                // storage permission itself.
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            }.also {
                                context.startActivity(it)
                            }

                        }
                    } catch (e: Exception) {
                        // Any failure, including having no app that can view the file, is shown as
                        // a download-error snackbar.
                        showErrorSnackbar(R.string.download_error)
                    }
                }
            }
        }

    /**
     * Each call registers its own receiver. Failures while enqueueing or registering are only
     * logged, and the user sees no message.
     */
    fun enqueueDownloadRequest(request: DownloadManager.Request) {
        try {
            val downloadManager =
                getSystemService(DOWNLOAD_SERVICE) as? DownloadManager ?: return

            val downloadId = downloadManager.enqueue(request)
            // The informational message reuses the error snackbar styling.
            showErrorSnackbar(R.string.downloading)
            ContextCompat.registerReceiver(
                this@BaseActivity,
                attachmentDownloadCompleteReceive(downloadId),
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED,
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
