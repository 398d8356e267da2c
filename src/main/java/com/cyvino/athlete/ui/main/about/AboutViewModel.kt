/*
 * Exposes the configured about text, read from ConfigRepository under the key "app.about" and
 * converted from its stream to LiveData for AboutFragment.
 */
package com.cyvino.athlete.ui.main.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.cyvino.athlete.data.repository.ConfigRepository
import com.cyvino.athlete.ui.base.BaseViewModel
import javax.inject.Inject

class AboutViewModel @Inject constructor(
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    companion object{
        const val idAbout = "app.about"
    }

    val aboutText: LiveData<String> = configRepository.text(idAbout).asLiveData()

}
