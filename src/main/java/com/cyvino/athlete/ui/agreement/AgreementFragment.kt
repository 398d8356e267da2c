package com.cyvino.athlete.ui.agreement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cyvino.athlete.databinding.FragmentAgreementBinding
import com.cyvino.athlete.logic.util.collectInScope
import com.cyvino.athlete.logic.util.openWebUrl
import com.cyvino.athlete.ui.main.MainActivity
import com.cyvino.athlete.ui.utils.FullscreenDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks the athlete to renew the agreement on the team's web page. Shown as a full-screen dialog
 * that can be closed once its countdown has run out, or hosted by AgreementActivity when the
 * agreement has expired.
 */
@AndroidEntryPoint(DialogFragment::class)
class AgreementFragment : Hilt_AgreementFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[AgreementViewModel::class.java] }

    private var _binding: FragmentAgreementBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = FullscreenDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.isVisible = false
        binding.closeBtn.setOnClickListener { (dialog as? FullscreenDialog)?.cancelConsideringSwipeDismiss() }
        binding.buttonGoToAgreement.setOnClickListener {
            viewModel.resetCountDown()
            context?.openWebUrl(viewModel.agreementUrl)
        }
        viewModel.countDown.collectInScope(viewLifecycleOwner.lifecycleScope) {
            binding.progressLinear.progress = (it * binding.progressLinear.max).toInt()
            // Only the dialog can be closed, and only once the countdown has run out.
            binding.closeBtn.isVisible = showsDialog && it >= 1.0
        }
        viewModel.dismiss.collectInScope(viewLifecycleOwner.lifecycleScope) {
            if (showsDialog) dismiss()
            else activity?.run {
                startActivity(MainActivity.getStartIntent(this))
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? FullscreenDialog)?.showWithAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Back from the agreement page: the renewed agreement closes this screen.
        viewModel.resumeCountDown()
        viewModel.checkAgreementDate()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseCountDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
