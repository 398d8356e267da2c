/*
 * Statistics screen view model, built by injection with no dependencies.
 */
package com.cyvino.athlete.ui.main.stats

import com.cyvino.athlete.ui.base.BaseViewModel

import javax.inject.Inject

class StatsViewModel @Inject constructor(
) : BaseViewModel() {
}
