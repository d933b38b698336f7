/*
 * Stores a BCrypt hash of the PIN in shared preferences and returns it for later checks.
 */
package io.fenlenix.neeowallet.model.repository

import at.favre.lib.crypto.bcrypt.BCrypt
import io.fenlenix.neeowallet.model.dao.PreferencesDao

class PinRepository(private val preferencesDao: PreferencesDao) {

    private val prefs by lazy { preferencesDao.prefs }

    fun getPinCodeHash(): String = prefs.getString(PIN_CODE_HASH_KEY, null) ?: ""

    private fun setPinCodeHash(value: String) {
        prefs.edit().putString(PIN_CODE_HASH_KEY, value).apply()
    }

    fun savePinCode(pinCode: String) {
        // BCrypt adds a random salt, so hashing the same PIN twice gives different strings. A
        // check must verify against the stored hash rather than compare strings.
        setPinCodeHash(BCrypt.withDefaults().hashToString(4, pinCode.toCharArray()))
    }

    companion object {
        private const val PIN_CODE_HASH_KEY = "PIN_CODE_HASH_KEY"
    }
}
