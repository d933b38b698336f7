/*
 * Keeps only a salted SHA-512 hash of the mnemonic phrase in shared preferences, not the phrase
 * itself.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.utils.getSHA512WithSalt

class MnemonicPhraseRepository(private val preferencesDao: PreferencesDao) {

    private val prefs by lazy { preferencesDao.prefs }

    /**
     * Falls back to an empty string when no hash has been saved.
     */
    fun getMnemonicPhraseHash(): String = prefs.getString(MNEMONIC_PHRASE_HASH_KEY, null) ?: ""

    private fun setMnemonicPhraseHash(value: String) {
        // apply() writes to disk asynchronously, but the new value is visible in memory at once.
        prefs.edit().putString(MNEMONIC_PHRASE_HASH_KEY, value).apply()
    }

    fun saveMnemonicPhrase(mnemonicPhrase: String) {
        setMnemonicPhraseHash(getSHA512WithSalt(mnemonicPhrase))
    }

    companion object {
        private const val MNEMONIC_PHRASE_HASH_KEY = "MNEMONIC_PHRASE_HASH_KEY"
    }
}
