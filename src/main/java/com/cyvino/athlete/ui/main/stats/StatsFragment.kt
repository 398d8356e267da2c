/*
 * Hosts the statistics screen by giving the base fragment StatsViewModel's class and
 * FragmentStatsBinding's inflate function; it attaches no listeners or observers.
 */
package com.cyvino.athlete.ui.main.stats

import com.cyvino.athlete.ui.base.BaseFragment
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyvino.athlete.databinding.FragmentStatsBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class StatsFragment : Hilt_StatsFragment<StatsViewModel, FragmentStatsBinding>() {

    override val vmClassToken: Class<StatsViewModel>
        get() = StatsViewModel::class.java

    /**
     * Takes the inflater, optional parent and attach flag, matching FragmentStatsBinding.inflate.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStatsBinding
        get() = FragmentStatsBinding::inflate

    companion object {

        /**
         * The apply block sets no arguments.
         */
        fun newInstance() =
                StatsFragment().apply {
                }
    }

    override fun initView() {

    }

    override fun bindViewModel() {

    }
}
