/*
 * Collects email and password for login and shows the result of the attempt. Each input's on-site
 * validation state is turned into a boolean and passed to the view model. The view model combines
 * these into finalValidation, which enables the login button, and tapping the button hands the
 * typed text to the view model's login. Login progress and errors arrive through an Rx stream that
 * is subscribed in onResume and disposed in onPause, so they are only handled while the fragment
 * is resumed.
 */
package com.cyvino.athlete.ui.login.credentials

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LoadingStatus
import com.cyvino.athlete.databinding.FragmentLoginCredentialsBinding
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator
import com.cyvino.athlete.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@AndroidEntryPoint(BaseFragment::class)
class LoginCredentialsFragment :
        Hilt_LoginCredentialsFragment<LoginCredentialsViewModel, FragmentLoginCredentialsBinding>() {

    // ----------------------------------------------------
    // Vars
    // ----------------------------------------------------

    private var stateObserverDisposable: Disposable? = null

    // ----------------------------------------------------
    // Callbacks
    // ----------------------------------------------------

    override val vmClassToken: Class<LoginCredentialsViewModel> = LoginCredentialsViewModel::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginCredentialsBinding =
            FragmentLoginCredentialsBinding::inflate

    // ----------------------------------------------------
    // Init
    // ----------------------------------------------------

    override fun initView() {
        setupToolbar()
        setupValidations()

        binding.buttonForgotPassword.setOnClickListener {
            binding.root.findNavController()
                    .navigate(R.id.action_loginEmailFragment_to_passwordResetFragment)
        }

        // The button is enabled only after both fields have validated, but the click itself does
        // not recheck validity before calling login.
        binding.buttonLogin.setOnClickListener {
            viewModel.login(binding.inputEmail.text, binding.inputPassword.text)
        }
    }

    /**
     * The email and password echoed back by login are written into the inputs, and the combined
     * validation flag decides whether the login button can be pressed.
     */
    override fun bindViewModel() {
        with(viewModel) {
            userEmail.observe(this@LoginCredentialsFragment) { binding.inputEmail.setText(it) }
            userPassword.observe(this@LoginCredentialsFragment) { binding.inputPassword.setText(it) }
            finalValidation.observe(this@LoginCredentialsFragment) { binding.buttonLogin.isEnabled = it }
        }
    }

    // ----------------------------------------------------
    // Lifecycle
    // ----------------------------------------------------

    override fun onResume() {
        super.onResume()

        try {
            // Any earlier subscription is dropped before a new one replaces the reference.
            stateObserverDisposable?.dispose() // Dispose safely
        } catch (ignored: Exception) {
        }

        // The stream comes from a PublishRelay, which does not replay, so states emitted while the
        // fragment is paused are never seen here. Delivery is moved to the main thread because the
        // handler touches views.
        stateObserverDisposable =
                viewModel.userCredentialsStateObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { userState ->
                            showProgressBar(userState.status is LoadingStatus)

                            // Handle authorisation state
                            when (userState.status) {
                                is ErrorStatus -> {
                                    // Only ErrorStatus is reported, inside the snackbarRoot view;
                                    // loading and success need nothing beyond the progress bar
                                    // toggle above.
                                    handleBaseError(userState.errorIdentification,
                                            binding.root.findViewById(R.id.snackbarRoot))
                                }
                                else -> {}
                            }
                        }
    }

    /**
     * Disposing here stops UI updates while the fragment is not in front; the next onResume
     * subscribes again.
     */
    override fun onPause() {
        super.onPause()

        try {
            stateObserverDisposable?.dispose() // Dispose safely
        } catch (ignored: Exception) {
        }
    }

    // ----------------------------------------------------
    // Setup
    // ----------------------------------------------------

    private fun setupValidations() {
        // NotChecked counts as invalid, so an untouched field keeps the login button disabled. For
        // example, a Valid email with a NotChecked password passes true, then false, and
        // finalValidation ends false.
        binding.inputEmail.validationState.observe(viewLifecycleOwner) {
            viewModel.validateEmail(
                    when (it.status) {
                        is OnSiteValidator.Companion.Status.Valid -> true
                        is OnSiteValidator.Companion.Status.Invalid -> false
                        is OnSiteValidator.Companion.Status.NotChecked -> false
                    }
            )
        }

        binding.inputPassword.validationState.observe(viewLifecycleOwner) {
            viewModel.validatePassword(
                    when (it.status) {
                        is OnSiteValidator.Companion.Status.Valid -> true
                        is OnSiteValidator.Companion.Status.Invalid -> false
                        is OnSiteValidator.Companion.Status.NotChecked -> false
                    }
            )
        }
    }

    /**
     * Requires the host activity to be an AppCompatActivity, since the cast throws otherwise; the
     * toolbar shows an up button but no title.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    // ----------------------------------------------------
    // Companions
    // ----------------------------------------------------

    companion object {

        fun newInstance() = LoginCredentialsFragment()
    }
}
