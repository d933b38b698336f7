/*
 * Exposes notification, terms-consent and app-lock preferences as properties that read and write
 * the preferences DAO directly, and offers resets for the lock state and for all stored data.
 */
package io.fenlenix.neeowallet.model.interactor

import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.database.NeeoDatabase

class SettingsInteractor(
    private val preferencesDao: PreferencesDao,
    private val neeoDatabase: NeeoDatabase
) {

    var isNotificationEnabled: Boolean
        get() = preferencesDao.isNotificationEnabled
        set(value) { preferencesDao.isNotificationEnabled = value }

    var isAgreeWithTerms: Boolean
        get() = preferencesDao.isAgreeWithTerms
        set(value) { preferencesDao.isAgreeWithTerms = value }

    var appLockedUntil: Long
        get() = preferencesDao.appLockedUntil
        set(value) { preferencesDao.appLockedUntil = value }

    var appLockedAttempt: Int
        get() = preferencesDao.appLockedAttempt
        set(value) { preferencesDao.appLockedAttempt = value }

    fun removeAppBlock() {
        // Both writes go through the property setters, so each one reaches the DAO immediately.
        appLockedAttempt = 0
        appLockedUntil = 0
    }

    fun removeAllData() {
        // Database tables are cleared first and preferences second, so the lock and consent values
        // above are reset as well.
        neeoDatabase.clearTables()
        preferencesDao.clearPreferences()
    }

    /**
     * The flag and the url are stored separately.
     */
    fun setCustomUrl(isCustom: Boolean, url: String) {
        preferencesDao.isCustomUrl = isCustom
        preferencesDao.customUrl = url
    }

}
