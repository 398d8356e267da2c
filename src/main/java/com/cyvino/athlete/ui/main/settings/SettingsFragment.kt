/*
 * Drives the settings screen: it sets up the toolbar with an up button, wires the about, help,
 * website and logout rows, and asks for confirmation before logging out. Logout progress comes
 * back from SettingsViewModel through userStateObservable. The fragment listens to that stream
 * only between onResume and onPause, turning loading into a progress bar and errors into a message
 * in the snackbarRoot view. The team URL arrives separately as LiveData tied to the view
 * lifecycle.
 */
package com.cyvino.athlete.ui.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.cyvino.athlete.R
import com.cyvino.athlete.data.utils.ErrorStatus
import com.cyvino.athlete.data.utils.LoadingStatus
import com.cyvino.athlete.databinding.FragmentSettingsBinding
import com.cyvino.athlete.logic.util.openWebUrl
import com.cyvino.athlete.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment :
    Hilt_SettingsFragment<SettingsViewModel, FragmentSettingsBinding>() {

    override val vmClassToken = SettingsViewModel::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding =
        FragmentSettingsBinding::inflate

    /**
     * A var because a disposed CompositeDisposable cannot be reused: anything later added to it is
     * disposed at once, so onResume installs a fresh one.
     */
    private var disposables = CompositeDisposable()

    override fun initView() {
        setupToolbar()

        binding.rowAbout.setOnClickListener { view ->
            view.findNavController()
                .navigate(R.id.action_settingsFragment_to_aboutFragment)
        }

        binding.rowHelp.setOnClickListener{
            context?.openWebUrl("https://docs.example/cs/navod")
        }

        binding.rowLogout.setOnClickListener { showDialogForLogout() }
    }

    override fun bindViewModel() {
        // Each emission sets the website link's visibility and replaces the row's click listener,
        // so a tap opens the most recent URL value.
        viewModel.teamUrl.observe(viewLifecycleOwner) { state ->
            binding.websiteLink.visibility = if (state.defined)  View.VISIBLE else View.GONE

            binding.rowWebsite.setOnClickListener {
                it.context.openWebUrl(state.value)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // Clears any subscription left from a previous resume before the new one is made;
            // exceptions thrown here are ignored.
            disposables.dispose()
        } catch (_: java.lang.Exception) {
        }

        disposables = CompositeDisposable()

        disposables.add(
            viewModel
                .userStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userResource ->

                    showProgressBar(userResource.status is LoadingStatus)

                    if (userResource.status is ErrorStatus) {
                        handleBaseError(
                            userResource.errorIdentification,
                            requireView().findViewById(R.id.snackbarRoot)
                        )
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        // Stops logout updates while paused; the relay behind the stream keeps no last value, so
        // states emitted during this time are not shown after resuming.
        disposables.dispose()
    }

    private fun showDialogForLogout() {
        val dialogBuilder = MaterialDialog(requireContext())
            .cornerRadius(8f)
            .message(R.string.settings_dialog_message)
            .negativeButton(R.string.settings_dialog_negative) { dialog -> dialog.dismiss() }
            .positiveButton(R.string.settings_dialog_positive) {
                viewModel.logout()
            }

        dialogBuilder.show()
    }

    private fun setupToolbar() {
        // Requires the host activity to be an AppCompatActivity; any other host makes this cast
        // throw.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
