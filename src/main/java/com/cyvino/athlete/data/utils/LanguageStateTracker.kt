package com.cyvino.athlete.data.utils

import android.content.Context
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface

/**
 * The device language (its 2-letter code) and whether it differs from the language the
 * dictionary was last synced in.
 */
class LanguageStateTracker(
    private val persistence: PersistenceInterface,
    private val context: Context
) {
    fun getSystemLanguage(): String = context.resources.configuration.locales[0].language

    fun hasLanguageChanged(): Boolean = persistence.getLastKnownLanguage() != getSystemLanguage()

    fun refreshSavedLanguage() = persistence.updateLastKnownLanguage(getSystemLanguage())
}
