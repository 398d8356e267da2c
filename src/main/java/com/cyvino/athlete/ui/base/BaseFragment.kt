/*
 * Base fragment that inflates a ViewBinding, gets its typed ViewModel and shows shared progress
 * and error UI. The subclass supplies the binding inflater, the ViewModel class token and two
 * setup hooks: onCreateView creates the binding, then onViewCreated runs initView and then
 * bindViewModel. The ViewModel is built lazily from the injected factory and scoped to
 * viewModelStoreOwner. Errors pass through handleErrorStatusMessage, which turns an
 * ErrorIdentification into HTML-styled text for a Snackbar.
 */
package com.cyvino.athlete.ui.base

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.logic.util.createProgressDialog
import com.cyvino.athlete.ui.login.LoginActivity
import javax.inject.Inject

abstract class BaseFragment<T : BaseViewModel, V : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; the binding getter unwraps it and throws a NullPointerException if read
     * before then.
     */
    private var _binding: V? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built only on first read, so viewModelFactory must already be injected by then, or the
     * lateinit access throws.
     */
    protected val viewModel: T by lazy {
        ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(vmClassToken)
    }

    /**
     * The ViewModel's scope: this fragment, unless a fragment shares the ViewModel of another.
     */
    protected open val viewModelStoreOwner: ViewModelStoreOwner get() = this

    /**
     * Created once on first use and reused afterwards; onPause only dismisses it.
     */
    protected var progressDialog: MaterialDialog? = null
    protected var errorDialog: MaterialDialog? = null

    protected abstract fun initView()
    protected abstract fun bindViewModel()

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> V
    protected val binding get() = _binding!!

    protected abstract val vmClassToken: Class<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater with attachToRoot false, because the fragment
        // manager adds the returned root to the container itself.
        _binding = bindingInflater.invoke(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before bindViewModel subscribes, so observers can write to them at
        // once.
        initView()
        bindViewModel()
    }

    override fun onPause() {
        super.onPause()
        progressDialog?.dismiss()
    }

    fun showProgressDialog(inProgress: Boolean) {
        if (inProgress) {
            // With no attached context the dialog stays null and nothing is shown.
            if (progressDialog == null) progressDialog = context?.createProgressDialog()
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Behaves like showProgressDialog and shares the same dialog instance.
     */
    fun showProgressBar(inProgress: Boolean) {
        if (inProgress) {
            if (progressDialog == null) progressDialog = context?.createProgressDialog()
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    protected open fun handleErrorStatusMessage(errorIdentification: ErrorIdentification): Spanned {
        val errorString = when (errorIdentification) {
            is ErrorIdentification.UserNotAthlete -> getString(R.string.error_user_not_athlete)
            is ErrorIdentification.Authentication -> getString(R.string.error_authentication)
            is ErrorIdentification.Validation -> getString(R.string.error_validation)
            is ErrorIdentification.Connection -> getString(R.string.error_no_network_connection)
            is ErrorIdentification.BadEmailOrPassword -> getString(R.string.error_bad_email_or_password)
            is ErrorIdentification.ErrorWithMessage -> {
                // A description that resolves to null falls back to the generic unknown-error
                // text.
                errorIdentification.description?.resolve(requireContext())
                    ?: getString(R.string.error_unknown_try_later)
            }
            else -> getString(R.string.error_unknown_try_later)
        }

        // Strings are parsed as HTML, so markup in the resources is rendered in the Snackbar.
        return HtmlCompat.fromHtml(errorString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    protected fun handleBaseError(
        error: ErrorIdentification,
        view: View
    ): Boolean {
        when (error) {
            is ErrorIdentification.AuthenticationExpired -> {
                this.activity?.let { activity ->
                    (activity as? LoginActivity)?.run { return@let }
                    activity.run {
                        // Any other host starts LoginActivity and finishes itself, and the
                        // snackbar is skipped.
                        startActivity(LoginActivity.getStartIntent(this))
                        finish()
                        return true
                    }
                }
                showErrorSnackbar(error, view)
            }
            else -> showErrorSnackbar(error, view)
        }
        // Every path returns true.
        return true
    }

    fun showErrorSnackbar(error: ErrorIdentification, view: View? = null) {
        showErrorSnackbar(handleErrorStatusMessage(error), view)
    }

    fun showErrorSnackbar(errorMessage: CharSequence, view: View? = null) {
        // Falls back to the activity content view; with neither a view nor an activity the call
        // does nothing.
        val target = view ?: activity?.findViewById(android.R.id.content) ?: return
        val snackbar = Snackbar.make(target, errorMessage, Snackbar.LENGTH_LONG)
        snackbar.view.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_snackbar)
        snackbar.view.elevation = 0F

        //setting text view
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).apply {
            // Lets long error messages wrap instead of being cut to one line.
            isSingleLine = false
            TextViewCompat.setTextAppearance(this, R.style.BodyNormal)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSnackbar))
        }
        snackbar.show()
    }
}
