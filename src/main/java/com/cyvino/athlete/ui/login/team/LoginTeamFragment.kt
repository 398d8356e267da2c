/*
 * Collects a team identifier before the email login step. The login button is enabled only while
 * the input's validation state is Valid. Clicking it passes the text to the view model, and a
 * success on userTeamStateObservable navigates to the email login screen. The view model's
 * userTeam LiveData prefills the input. The Rx subscription lives in a CompositeDisposable that is
 * recreated in onViewCreated and disposed in onDestroyView, so it lasts only as long as the view.
 */
package com.cyvino.athlete.ui.login.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorIdentification
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LoadingStatus
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.databinding.FragmentLoginTeamBinding
import com.cyvino.athlete.logic.util.openWebUrl
import com.cyvino.athlete.logic.util.on_site_validations.OnSiteValidator
import com.cyvino.athlete.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint(BaseFragment::class)
class LoginTeamFragment : Hilt_LoginTeamFragment<LoginTeamViewModel, FragmentLoginTeamBinding>() {
    companion object {
        fun newInstance() = LoginTeamFragment()
    }

    override val vmClassToken = LoginTeamViewModel::class.java
    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentLoginTeamBinding = FragmentLoginTeamBinding::inflate

    private var disposables = CompositeDisposable()

    override fun initView() {
        setupToolbar()

        // The when is used as a value with no else branch, so it must cover every status listed;
        // Invalid and NotChecked both keep the button disabled.
        binding.inputTeam.validationState.observe(viewLifecycleOwner, {
            binding.buttonLogin.isEnabled = when (it.status) {
                is OnSiteValidator.Companion.Status.Valid -> true
                is OnSiteValidator.Companion.Status.Invalid, is OnSiteValidator.Companion.Status.NotChecked -> false
            }
        })

        binding.buttonLogin.setOnClickListener {
            viewModel.loginTeam(binding.inputTeam.text)
        }

        binding.buttonHelp.setOnClickListener {
            // If the fragment is detached and has no context, tapping help does nothing.
            context?.let {
                it.openWebUrl("https://vendor.example/cs/navod")
            }
        }
    }

    override fun bindViewModel() {
        // The !! throws if the LiveData ever delivers a null team.
        viewModel.userTeam.observe(viewLifecycleOwner, { team ->
            binding.inputTeam.setText(team!!)
        })

        disposables.add(
            viewModel.userTeamStateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resource ->
                    // loader
                    showProgressBar(resource.status is LoadingStatus)

                    when(resource.status) {
                        is SuccessStatus -> {
                            view?.findNavController()?.navigate(R.id.action_loginTeamFragment_to_loginEmailFragment)
                        }
                        is ErrorStatus -> {
                            // If the view or snackbarRoot is already gone, the error is skipped
                            // without any message.
                            view?.findViewById<View>(R.id.snackbarRoot)?.let {
                                handleBaseError(resource.errorIdentification, it )
                            }
                        }
                        else -> {}
                    }
                },
                {
                    // This handles a failure of the stream itself, which also ends the
                    // subscription, so no later results reach this screen until the view is
                    // recreated.
                    handleBaseError(ErrorIdentification.Unknown(), binding.root.findViewById(R.id.snackbarRoot))
                }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A disposed CompositeDisposable disposes anything added later, so each view needs a
        // fresh one before bindViewModel adds to it.
        disposables = CompositeDisposable()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops navigation or snackbars from being triggered against a destroyed
        // view.
        disposables.dispose()
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.apply {
            // Only the title is hidden; unlike the reset screen, no up or home button is enabled.
            setDisplayShowTitleEnabled(false)
        }
    }
}
