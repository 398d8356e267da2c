/*
 * Lets the user request a password reset by email; the send button calls the view model only after
 * the email field's manual validation reports Valid. Results come back on the view model's
 * requestStateRelay. The fragment subscribes to it in onResume and disposes the subscription in
 * onPause, so any state emitted while paused is never seen. Loading toggles the progress bar. A
 * BadRequest error shows a fixed failure message, any other error goes to the base error handler,
 * and success shows a confirmation message.
 */
package com.cyvino.athlete.ui.login.reset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LoadingStatus
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.databinding.FragmentForgottenPasswordBinding
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator
import com.cyvino.athlete.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable

@AndroidEntryPoint(BaseFragment::class)
class PasswordResetFragment : Hilt_PasswordResetFragment<PasswordResetViewModel, FragmentForgottenPasswordBinding>() {
    override val vmClassToken = PasswordResetViewModel::class.java
    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentForgottenPasswordBinding = FragmentForgottenPasswordBinding::inflate

    private var stateDisposable: Disposable? = null

    override fun initView() {
        setupToolbar()

        // The button only tracks whether the field is empty; the email's format is checked later,
        // in the click handler.
        binding.inputEmail.doAfterTextChange {
            binding.sendButton.isEnabled = it.isNotEmpty()
        }
    }

    override fun bindViewModel() {
        binding.sendButton.setOnClickListener {
            val emailValidationResult: OnSiteValidator.Companion.ValidationStatus? = binding.inputEmail.performManualValidation()
            // A null result or any status other than Valid sends nothing, so an unvalidated email
            // never reaches the view model.
            if (emailValidationResult?.status is OnSiteValidator.Companion.Status.Valid) {
                val email = emailValidationResult.value ?: ""
                viewModel.sendPasswordReset(email)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // Disposing the earlier subscription first means repeated resumes never leave two
            // subscriptions updating the same views.
            stateDisposable?.dispose()
        } catch (
            _: Exception
        ) {
        }

        // There is no observeOn, so this callback runs on whichever thread calls accept on the
        // relay.
        stateDisposable = viewModel.requestStateRelay
            .subscribe { resource ->

                showProgressBar(resource.status is LoadingStatus)

                when (resource.status) {
                    is ErrorStatus -> {
                        when (resource.errorIdentification) {
                            is ErrorIdentification.BadRequest -> {
                                val errorMessage = getString(R.string.forgotten_password_failure)
                                showErrorSnackbar(errorMessage, view)
                            }

                            else -> {
                                handleBaseError(resource.errorIdentification, binding.root.findViewById(R.id.snackbarRoot))
                            }
                        }
                    }
                    is SuccessStatus -> {
                        val message = getString(R.string.forgotten_password_confirmation)
                        // Success reuses the error snackbar helper to show the confirmation text.
                        showErrorSnackbar(message, view)
                    }
                    else -> {}
                }

            }
    }

    override fun onPause() {
        super.onPause()

        try {
            // A PublishRelay does not replay, so a result that arrives between this pause and the
            // next resume is lost.
            stateDisposable?.dispose()
        } catch (
            _: Exception
        ) {
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }
}
