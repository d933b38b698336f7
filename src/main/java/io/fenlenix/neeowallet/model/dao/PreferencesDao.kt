/*
 * Wraps one private SharedPreferences file in typed properties, where each getter reads one key
 * with a default and each setter writes that key back through apply(). The store is opened lazily
 * from the application context on first use, so NeeoWalletApplication.appInstance must be set up
 * before any property is touched. clearPreferences empties the whole file, after which every
 * getter returns its default again.
 */
package io.fenlenix.neeowallet.model.dao

import android.content.Context
import android.content.SharedPreferences
import io.fenlenix.neeowallet.NeeoWalletApplication
import java.util.Locale

class PreferencesDao {

    /**
     * Lazy, so the file opens only on first access. Every property below goes through this single
     * instance.
     */
    val prefs: SharedPreferences by lazy {
        NeeoWalletApplication.appInstance.applicationContext.getSharedPreferences(
            SHARED_PREFERENCES_KEY,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Captured once per instance, so a later change of the default locale is not seen here.
     */
    val locale: String by lazy {
        Locale.getDefault().language.toString()
    }

    /**
     * Defaults to true when never stored, unlike the other flags, which default to false.
     */
    var isNotificationEnabled: Boolean
        get() = prefs.getBoolean(NOTIFICATION_KEY, true)
        set(value) = prefs.edit().putBoolean(NOTIFICATION_KEY, value).apply()

    var isAgreeWithTerms: Boolean
        get() = prefs.getBoolean(AGREE_WITH_TERMS_KEY, false)
        set(value) = prefs.edit().putBoolean(AGREE_WITH_TERMS_KEY, value).apply()

    var isCustomUrl: Boolean
        get() = prefs.getBoolean(CUSTOM_URL_FLAG_KEY, false)
        set(value) = prefs.edit().putBoolean(CUSTOM_URL_FLAG_KEY, value).apply()

    /**
     * A missing value reads as an empty string, so callers cannot tell "unset" from "set to
     * empty".
     */
    var customUrl: String
        get() = prefs.getString(CUSTOM_URL_KEY, "") ?: ""
        set(value) = prefs.edit().putString(CUSTOM_URL_KEY, value).apply()

    var username: String
        get() = prefs.getString(USERNAME_KEY, null) ?: ""
        set(value) = prefs.edit().putString(USERNAME_KEY, value).apply()

    var password: String
        get() = prefs.getString(PASSWORD_KEY, null) ?: ""
        set(value) = prefs.edit().putString(PASSWORD_KEY, value).apply()

    /**
     * The getter prepends "Bearer " but the setter stores the value as given. For example, stored
     * "abc" reads back as "Bearer abc", and nothing stored reads as "Bearer ".
     */
    var accessToken: String
        get() = "Bearer ".plus(prefs.getString(ACCESS_TOKEN_KEY, null) ?: "")
        set(value) = prefs.edit().putString(ACCESS_TOKEN_KEY, value).apply()

    /**
     * Reads 0 when nothing is stored. The attempt counter below also reads 0.
     */
    var appLockedUntil: Long
        get() = prefs.getLong(APP_BLOCKED_UNTIL_KEY, 0)
        set(value) = prefs.edit().putLong(APP_BLOCKED_UNTIL_KEY, value).apply()
    var appLockedAttempt: Int
        get() = prefs.getInt(APP_BLOCKED_ATTEMPT_KEY, 0)
        set(value) = prefs.edit().putInt(APP_BLOCKED_ATTEMPT_KEY, value).apply()

    /**
     * Null when unset. Assigning null makes putString drop the key, so the getter returns null
     * again.
     */
    var uiAppThemeMode: String?
        get() = prefs.getString(APP_UI_THEME_MODE_KEY, null)
        set(value) = with(prefs.edit()) {
            putString(APP_UI_THEME_MODE_KEY, value)
            apply()
        }

    /**
     * Removes every key in this file, including credentials and the lock counters. Reads straight
     * after the call already see the cleared state.
     */
    fun clearPreferences() {
        prefs.edit().clear().apply()
    }

    companion object {
        /**
         * This is the name of the file itself. Renaming it or any key below leaves previously
         * saved values unreachable.
         */
        private const val SHARED_PREFERENCES_KEY = "SHARED_PREFERENCES_KEY"
        private const val NOTIFICATION_KEY = "NOTIFICATION_KEY"
        private const val AGREE_WITH_TERMS_KEY = "AGREE_WITH_TERMS_KEY"
        private const val CUSTOM_URL_FLAG_KEY = "CUSTOM_URL_FLAG_KEY"
        private const val CUSTOM_URL_KEY = "CUSTOM_URL_KEY"
        private const val USERNAME_KEY = "USERNAME_KEY"
        private const val PASSWORD_KEY = "PASSWORD_KEY"
        private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"

        private const val APP_BLOCKED_UNTIL_KEY = "APP_BLOCKED_UNTIL_KEY"
        private const val APP_BLOCKED_ATTEMPT_KEY = "APP_BLOCKED_ATTEMPT_KEY"
        private const val APP_UI_THEME_MODE_KEY = "APP_UI_THEME_MODE_KEY"
    }
}
