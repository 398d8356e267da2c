package com.cyvino.athlete.data.utils

import android.content.Context
import com.cyvino.athlete.data.repository.preferences.PersistenceInterface

/**
 * The device's state holders in one object; nothing reads it yet.
 */
class DeviceTracker(
    val languageStateTracker: LanguageStateTracker,
    val persistence: PersistenceInterface,
    val context: Context
)
