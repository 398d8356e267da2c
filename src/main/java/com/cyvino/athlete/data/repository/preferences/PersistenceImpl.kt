/*
 * Keeps the auth and Firebase tokens, a team key, the last known language and a string-sync
 * timestamp in one SharedPreferences file, behind typed getters and setters built on small generic
 * helpers. Every write goes through edit() and apply(), so the in-memory value changes at once and
 * reaches disk in the background. The auth token and the team key are also exposed as
 * SharedPreferenceLiveData that watch the same keys the put and remove methods write.
 */
package com.cyvino.athlete.data.repository.preferences

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.cyvino.athlete.data.utils.SharedPreferenceLiveData
import com.cyvino.athlete.data.utils.stringLiveData

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersistenceImpl @Inject constructor(
    private val prefs: SharedPreferences
) : PersistenceInterface {

    /**
     * Created lazily on first access and then reused for the life of the singleton; it reads ""
     * when the key is absent.
     */
    private val token: SharedPreferenceLiveData<String> by lazy {
        prefs.stringLiveData(KEY_AUTH_TOKEN, "")
    }

    override val observableTeamUrl: SharedPreferenceLiveData<String> by lazy {
        prefs.stringLiveData(KEY_TEAM_NAME, "")
    }

    /**
     * After removal, the getters fall back to their defaults, e.g.
     * getAccessTokenFromSharedPreferences returns "".
     */
    private fun removePreference(key: String) = prefs.edit().remove(key).apply()
    private fun getBooleanFromSharedPreferences(key: String, defaultValue: Boolean) =
        prefs.getBoolean(key, defaultValue)

    /**
     * The `?: ""` turns a null default into "", so a missing key read with value = null still
     * yields "", never null.
     */
    override fun getStringFromSharedPreferences(key: String, value: String?) =
        prefs.getString(key, value) ?: ""

    private fun getIntFromSharedPreferences(key: String, defaultValue: Int) =
        prefs.getInt(key, defaultValue)

    private fun getLongFromSharedPreferences(key: String, defaultValue: Long) =
        prefs.getLong(key, defaultValue)

    private fun putBooleanToSharedPreferences(key: String, value: Boolean) =
        prefs.edit().putBoolean(key, value).apply()

    /**
     * On Android, putString with a null value removes the key, so passing null behaves like
     * removePreference.
     */
    override fun putStringToSharedPreferences(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    private fun putIntToSharedPreferences(key: String, value: Int) =
        prefs.edit().putInt(key, value).apply()

    private fun putLongToSharedPreferences(key: String, value: Long) =
        prefs.edit().putLong(key, value).apply()

    override fun getAccessTokenLiveData(): LiveData<SharedPreferenceLiveData.State<String>> {
        return token
    }

    override fun getAccessTokenFromSharedPreferences(): String {
        return getStringFromSharedPreferences(KEY_AUTH_TOKEN, "")
    }

    override fun getFirebaseTokenFromSharedPreferences(): String {
        return getStringFromSharedPreferences(KEY_FIREBASE_TOKEN, "")
    }

    override fun putAccessTokenToSharedPreferences(token: String?) {
        putStringToSharedPreferences(KEY_AUTH_TOKEN, token)
    }

    override fun putFirebaseTokenToSharedPreferences(token: String?) {
        putStringToSharedPreferences(KEY_FIREBASE_TOKEN, token)
    }

    override fun removeAccessToken() {
        removePreference(KEY_AUTH_TOKEN)
    }

    override fun getLastKnownLanguage(): String {
        return getStringFromSharedPreferences(KEY_LANG_KEY, "")
    }

    override fun updateLastKnownLanguage(lang: String) {
        putStringToSharedPreferences(KEY_LANG_KEY, lang)
    }

    override fun getLastLanguageSync(): Long {
        return getLongFromSharedPreferences(KEY_LAST_STRINGS_SYNC, 0)
    }

    /**
     * A null timestamp is stored as 0, the same value the getter returns when nothing is stored,
     * so "never synced" reads the same either way.
     */
    override fun setLastLanguageSync(timestamp: Long?) {
        putLongToSharedPreferences(KEY_LAST_STRINGS_SYNC, timestamp ?: 0)
    }

    /**
     * Only the language-sync timestamp is reset, because it is the only sync timestamp this class
     * keeps.
     */
    override fun initAllSyncTimestamps() {
        setLastLanguageSync(0)
    }


    /**
     * These strings are the keys in the preferences file; renaming one leaves values already saved
     * under the old key unreadable.
     */
    companion object Keys {
        const val KEY_AUTH_TOKEN = "auth_token"
        const val KEY_FIREBASE_TOKEN = "firebase_token"
        const val KEY_TEAM_NAME = "teamKey"
        const val KEY_LANG_KEY = "language"
        const val KEY_LAST_STRINGS_SYNC = "last_string_sync"
    }

}
