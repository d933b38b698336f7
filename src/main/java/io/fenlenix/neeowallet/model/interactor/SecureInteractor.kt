/*
 * Turns a mnemonic phrase into account credentials and per-currency master wallets, both for first
 * registration and for recovery. registerUser and authorizeUser each derive a seed from the
 * phrase, split a salted hash of that seed into a login and a password, request deletion of the
 * Firebase messaging token, call the auth repository, then create or restore master key pairs, and
 * only then save the phrase. isLocalMnemonicPhraseCorrect checks a phrase against the hash held by
 * the phrase repository, while isMnemonicPhraseCorrect only checks the phrase against the BIP-39
 * rules.
 */
package io.fenlenix.neeowallet.model.interactor

import com.google.firebase.messaging.FirebaseMessaging

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.KeyPair
import io.fenlenix.neeowallet.model.data.WalletType
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.model.repository.AuthRepository
import io.fenlenix.neeowallet.model.repository.CurrencyRepository
import io.fenlenix.neeowallet.model.repository.MnemonicPhraseRepository
import io.fenlenix.neeowallet.model.repository.WalletRepository
import io.fenlenix.neeowallet.utils.getSHA512WithSalt
import io.github.novacrypto.bip39.Words

import java.security.SecureRandom

import org.web3j.crypto.MnemonicUtils
import org.web3j.utils.Numeric

class SecureInteractor(
    private val authRepository: AuthRepository,
    private val walletRepository: WalletRepository,
    private val mnemonicPhraseRepository: MnemonicPhraseRepository
) : CurrencyInteractor() {

    fun isLocalMnemonicPhraseCorrect(mnemonicPhrase: String): Boolean {
        val mnemonicPhraseHash = mnemonicPhraseRepository.getMnemonicPhraseHash()
        // A match requires the stored hash to have been made with this same salted SHA-512 helper.
        return getSHA512WithSalt(mnemonicPhrase) == mnemonicPhraseHash
    }

    /**
     * Checks BIP-39 word-list membership and checksum only; it does not consult the stored phrase
     * hash.
     */
    fun isMnemonicPhraseCorrect(mnemonicPhrase: String) =
        MnemonicUtils.validateMnemonic(mnemonicPhrase)

    fun generateMnemonicPhrase(): String {
        // Under BIP-39, twelve words carry 128 bits of entropy (16 bytes); with 4 checksum bits
        // that gives 132 bits, split into twelve 11-bit word indices.
        val initialEntropy = ByteArray(Words.TWELVE.byteLength())
        SecureRandom().nextBytes(initialEntropy)
        return MnemonicUtils.generateMnemonic(initialEntropy)
    }

    fun getPrivateKey(dirtyAddress: String, currency: Currency): String? {
        // Null when the currency has no repository or no key pair is stored for the address.
        return currencyRepository[currency]?.getKeyPair(dirtyAddress)?.privateKey
    }

    suspend fun registerUser(mnemonicPhrase: String) {
        // The passphrase is empty, so the same phrase always gives the same seed, and so the same
        // login and password on any device.
        val seed = MnemonicUtils.generateSeed(mnemonicPhrase, "")
        val (login, password) = getLoginPassword(seed)
        deleteFirebaseToken()
        authRepository.registerUser(login, password)
        generateSaveAndAddMasterWallets(seed)
        // The phrase is saved last, so if the auth call or wallet setup throws, no phrase is
        // saved.
        saveCredentials(mnemonicPhrase)
    }

    suspend fun authorizeUser(mnemonicPhrase: String) {
        val seed = MnemonicUtils.generateSeed(mnemonicPhrase, "")
        val (login, password) = getLoginPassword(seed)
        deleteFirebaseToken()
        authRepository.loginUser(login, password)
        recoveryMasterWallets(seed)
        saveCredentials(mnemonicPhrase)
    }

    private suspend fun generateSaveAndAddMasterWallets(seed: ByteArray) {
        // The destructured name shadows the inherited field, so inside the lambda
        // currencyRepository means the per-currency repository.
        currencyRepository.forEach { (currency, currencyRepository) ->
            val keyPair = currencyRepository.generateMasterKeyPair(seed)
            val keyPairNew = currencyRepository.generateOldMasterKeyPairInNewEncoding(seed)
            val keyPairOld = currencyRepository.generateOldMasterKeyPairInOldEncoding(seed)

            walletRepository.addWallet(
                address = keyPair.dirtyAddress,
                title = getResString(R.string.text_wallet_template_default_card_name, currency.shortName),
                isExchanger = false,
                currency = currency
            )
            currencyRepository.saveKeyPair(keyPair)
            currencyRepository.addOldChainCodes(keyPair.dirtyAddress, keyPairNew.chainCode, keyPairOld.chainCode)
            // Unlike recovery, registration increments the count for every currency without
            // checking for an existing key pair.
            currencyRepository.baseWalletsCount = currencyRepository.baseWalletsCount + 1
        }
    }

    private suspend fun recoveryMasterWallets(seed: ByteArray) {
        val wallets = walletRepository.loadWallets(WalletType.BASE_ACCOUNT)
        currencyRepository.forEach { (currency, currencyRepository) ->
            val walletsCount = wallets.count { it.wallet.blockchainType == currency.shortName }

            val keyPair = currencyRepository.generateMasterKeyPair(seed)
            val keyPairNew = currencyRepository.generateOldMasterKeyPairInNewEncoding(seed)
            val keyPairOld = currencyRepository.generateOldMasterKeyPairInOldEncoding(seed)

            // If a base wallet already exists, no card is added, but its key pair and chain codes
            // are still saved again below.
            if (walletsCount == 0) {
                walletRepository.addWallet(
                    address = keyPair.dirtyAddress,
                    title = getResString(R.string.text_wallet_template_default_card_name, currency.shortName),
                    isExchanger = false,
                    currency = currency
                )
            }
            // Only a wallet new to this device is counted; a recovery over stored keys adds none.
            if (!currencyRepository.isKeyPairExist(keyPair.dirtyAddress))
                currencyRepository.baseWalletsCount = currencyRepository.baseWalletsCount + 1
            currencyRepository.saveKeyPair(keyPair)
            currencyRepository.addOldChainCodes(keyPair.dirtyAddress, keyPairNew.chainCode, keyPairOld.chainCode)
        }
    }

    private fun saveCredentials(mnemonicPhrase: String) {
        mnemonicPhraseRepository.saveMnemonicPhrase(mnemonicPhrase)
    }

    // Splits the salted hash of the seed into a login half and a password half
    private fun getLoginPassword(seed: ByteArray): Pair<String, String> {
        // Numeric.toHexString gives a 0x-prefixed hex string, so the salt is applied to that
        // string form of the seed.
        val hash = getSHA512WithSalt(Numeric.toHexString(seed))
        // For a 128-character hash, the login is characters 0–63 and the password is 64–127. With
        // an odd length such as 129, the middle character is used by neither.
        return hash.take(hash.length / 2) to hash.takeLast(hash.length / 2)
    }

    private fun deleteFirebaseToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
