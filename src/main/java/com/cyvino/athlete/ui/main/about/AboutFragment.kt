/*
 * Shows an about screen. initView sets up a toolbar with an up button and displays the installed
 * app version. The about text comes from AboutViewModel's LiveData, observed with the view
 * lifecycle so updates stop when the view is destroyed. The text view is hidden whenever that text
 * is null or empty.
 */
package com.cyvino.athlete.ui.main.about

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cyvino.athlete.databinding.FragmentAboutBinding
import com.cyvino.athlete.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class AboutFragment: Hilt_AboutFragment<AboutViewModel, FragmentAboutBinding>() {

    override val vmClassToken = AboutViewModel::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAboutBinding =
        FragmentAboutBinding::inflate

    override fun initView() {
        setupToolbar()

        binding.textAppVersion.text = getAppVersion()
    }

    override fun bindViewModel() {

        viewModel.aboutText.observe(viewLifecycleOwner) {
            if(!it.isNullOrEmpty()){
                binding.textAbout.visibility = View.VISIBLE
                binding.textAbout.text = it
            }else
                binding.textAbout.visibility = View.GONE
        }

    }

    /**
     * Reads versionName from this app's own package info; if that is null, "N/A" is shown instead.
     */
    private fun getAppVersion(): String {
        return requireContext().packageManager.getPackageInfo(requireContext().packageName, PackageManager.GET_ACTIVITIES).versionName
            ?: "N/A"
    }

    /**
     * The host activity must be an AppCompatActivity, since every line casts it. The title is
     * hidden while the up and home buttons are shown.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)

    }

    companion object {
        fun newInstance(

        ) =
            AboutFragment()
    }
}
