/*
 * Stores per-currency wallet state and key material in shared preferences and declares the key
 * generation and signing that each currency subclass supplies. Subclasses give the preference key
 * names and the currency, which feed the counters and the path built by getPath. getPath marks its
 * first three indices hardened by OR-ing 0x80000000; with the default child and isExchanger false
 * it yields 44', currencyNumber', 0', 0, 2147483647. saveKeyPair writes key pairs, and
 * addOldChainCodes writes the two legacy chain codes. The getters read these back by lowercased
 * address, so lookups ignore letter case.
 */
package io.fenlenix.neeowallet.model.repository

import android.content.SharedPreferences
import io.fenlenix.neeowallet.api.apiV1.transactions.BuildTransactionData
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.KeyPair
import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class CurrencyRepository : KoinComponent {

    /**
     * Koin resolves this on first access, and prefs in turn is read from it only when a property
     * or method first touches storage.
     */
    private val preferencesDao by inject<PreferencesDao>()
    private val prefs by lazy { preferencesDao.prefs }

    /**
     * The key names come from each subclass, so each currency keeps its own counter and flag in
     * the shared preference file.
     */
    protected abstract val walletsCountKey: String
    protected abstract val exchangeExistKey: String

    abstract val currency: Currency

    /**
     * Reads 0 when nothing is stored yet. Writes use apply, so the new value is visible in memory
     * at once while the disk write happens in the background.
     */
    var baseWalletsCount: Int
        get() = prefs.getInt(walletsCountKey, 0)
        set(value) {
            prefs.edit().putInt(walletsCountKey, value).apply()
        }

    /**
     * False until set for this currency.
     */
    var isExchangeWalletExist: Boolean
        get() = prefs.getBoolean(exchangeExistKey, false)
        set(value) {
            prefs.edit().putBoolean(exchangeExistKey, value).apply()
        }

    // Derivation path: 44' / currency' / 0' / exchanger flag / child number
    fun getPath(
        childNumber: Int = Int.MAX_VALUE,
        isExchanger: Boolean
    ): IntArray = intArrayOf(
        44 or 0x80000000.toInt(),
        currency.currencyNumber or 0x80000000.toInt(),
        0 or 0x80000000.toInt(),
        // 1 for the exchanger wallet, 0 otherwise
        if (isExchanger) 1 else 0,
        childNumber
    )

    /**
     * Writes a presence flag under the bare lowercased address, plus the private key and chain
     * code under address-prefixed keys, in one edit so all three are applied together; for 0xAbC
     * the keys are 0xabc, 0xabc/PRIVATE_KEY_KEY and 0xabc/CHAIN_CODE_KEY.
     */
    fun saveKeyPair(keyPair: KeyPair) {
        val dirtyAddress = keyPair.dirtyAddress.lowercase()
        prefs.edit()
            .putBoolean(dirtyAddress, true)
            .putString("$dirtyAddress/$PRIVATE_KEY_KEY", keyPair.privateKey)
            .putString("$dirtyAddress/$CHAIN_CODE_KEY", keyPair.chainCode)
            .apply()
    }

    /**
     * Stores only the two legacy chain codes and does not set the presence flag, so isKeyPairExist
     * stays false unless saveKeyPair also ran for this address.
     */
    fun addOldChainCodes(
        dirtyAddress: String,
        chainCodeWithNewUtf: String,
        chainCodeWithOldUtf: String,
    ) {
        val correctAddress = dirtyAddress.lowercase()
        prefs.edit()
            .putString("$correctAddress/$CHAIN_CODE_OLD_WITH_NEW_UTF_KEY", chainCodeWithNewUtf)
            .putString("$correctAddress/$CHAIN_CODE_OLD_WITH_OLD_UTF_KEY", chainCodeWithOldUtf)
            .apply()
    }

    /**
     * Pairs the stored private key with the legacy chain code. Either elvis return makes the whole
     * result null when an entry is missing. The KeyPair keeps the address as passed in, not
     * lowercased.
     */
    fun getKeyPairWithOldChaincodeNewUtf(dirtyAddress: String): KeyPair? {
        val correctAddress = dirtyAddress.lowercase()
        return KeyPair(
            dirtyAddress,
            prefs.getString("$correctAddress/$PRIVATE_KEY_KEY", null) ?: return null,
            prefs.getString("$correctAddress/$CHAIN_CODE_OLD_WITH_NEW_UTF_KEY", null) ?: return null,
        )
    }

    /**
     * Same lookup as above but with the other legacy chain code; null if the private key or that
     * code is absent.
     */
    fun getKeyPairWithOldChaincodeOldUtf(dirtyAddress: String): KeyPair? {
        val correctAddress = dirtyAddress.lowercase()
        return KeyPair(
            dirtyAddress,
            prefs.getString("$correctAddress/$PRIVATE_KEY_KEY", null) ?: return null,
            prefs.getString("$correctAddress/$CHAIN_CODE_OLD_WITH_OLD_UTF_KEY", null) ?: return null,
        )
    }

    /**
     * Current-format lookup; null unless saveKeyPair stored both strings for this address.
     */
    fun getKeyPair(dirtyAddress: String): KeyPair? {
        val correctAddress = dirtyAddress.lowercase()
        return KeyPair(
            dirtyAddress,
            prefs.getString("$correctAddress/$PRIVATE_KEY_KEY", null) ?: return null,
            prefs.getString("$correctAddress/$CHAIN_CODE_KEY", null) ?: return null,
        )
    }

    /**
     * True only when both legacy chain codes are present; one alone returns false.
     */
    fun isOldChainCodesExist(dirtyAddress: String): Boolean {
        val correctAddress = dirtyAddress.lowercase()
        return prefs.contains("$correctAddress/$CHAIN_CODE_OLD_WITH_NEW_UTF_KEY") &&
                prefs.contains("$correctAddress/$CHAIN_CODE_OLD_WITH_OLD_UTF_KEY")
    }

    /**
     * Checks the flag written by saveKeyPair, not the key entries themselves.
     */
    fun isKeyPairExist(dirtyAddress: String): Boolean {
        val correctAddress = dirtyAddress.lowercase()
        return prefs.getBoolean(correctAddress, false)
    }

    /**
     * Subclasses build one master pair per storage format, matching the current chain code and the
     * two legacy ones kept by addOldChainCodes.
     */
    abstract fun generateMasterKeyPair(seed: ByteArray): KeyPair
    abstract fun generateOldMasterKeyPairInNewEncoding(seed: ByteArray): KeyPair
    abstract fun generateOldMasterKeyPairInOldEncoding(seed: ByteArray): KeyPair

    abstract fun generateDeriveKeyPair(masterKeyPair: KeyPair, path: IntArray): KeyPair
    abstract fun generateOldDeriveKeyPairInNewEncoding(
        masterKeyPair: KeyPair,
        path: IntArray,
    ): KeyPair

    abstract fun generateOldDeriveKeyPairInOldEncoding(
        masterKeyPair: KeyPair,
        path: IntArray,
    ): KeyPair

    abstract fun signTransaction(keyPair: KeyPair, buildResponse: BuildTransactionData): String

    companion object {
        /**
         * Public so subclasses can print private keys in the unpadded legacy hex form.
         */
        const val HEX_RADIX = 16
        private const val CHAIN_CODE_KEY = "CHAIN_CODE_KEY"
        private const val PRIVATE_KEY_KEY = "PRIVATE_KEY_KEY"
        private const val CHAIN_CODE_OLD_WITH_NEW_UTF_KEY = "CHAIN_CODE_OLD_WITH_NEW_UTF_KEY"
        private const val CHAIN_CODE_OLD_WITH_OLD_UTF_KEY = "CHAIN_CODE_OLD_WITH_OLD_UTF_KEY"
    }
}
