/*
 * Contract for the key-value store behind PersistenceImpl. It reads and writes the tokens, the
 * language and its sync time, and offers LiveData views so callers can observe the access token
 * and team key.
 */
package com.cyvino.athlete.data.repository.preferences

import androidx.lifecycle.LiveData

import com.cyvino.athlete.data.utils.SharedPreferenceLiveData

interface PersistenceInterface {
    fun getAccessTokenLiveData(): LiveData<SharedPreferenceLiveData.State<String>>
    fun getAccessTokenFromSharedPreferences(): String
    fun getFirebaseTokenFromSharedPreferences(): String
    val observableTeamUrl: SharedPreferenceLiveData<String>
    /**
     * Returns the stored string for key, or the given default; PersistenceImpl yields "" when both
     * are absent.
     */
    fun getStringFromSharedPreferences(key: String, value: String?): String
    fun putAccessTokenToSharedPreferences(token: String?)
    fun putFirebaseTokenToSharedPreferences(token: String?)
    fun putStringToSharedPreferences(key: String, value: String?)
    fun removeAccessToken()
    fun getLastKnownLanguage(): String
    fun updateLastKnownLanguage(lang: String)
    fun getLastLanguageSync(): Long
    fun setLastLanguageSync(timestamp: Long?)
    fun initAllSyncTimestamps()
}
