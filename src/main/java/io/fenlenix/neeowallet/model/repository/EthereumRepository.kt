/*
 * Implements the Ethereum side of CurrencyRepository with web3j BIP32 keys: master pairs come from
 * a seed, child pairs from a master pair and a path, and signing turns build data into a signed
 * raw transaction. Key material crosses into storage as KeyPair strings, so each format has
 * converters between Bip32ECKeyPair and KeyPair. The current format keeps the private key as 64
 * zero-padded hex digits and the chain code as hex. The two legacy formats keep an unpadded hex
 * key and the chain code bytes decoded to a String by StringConverterUtil. A stored pair must go
 * back through its matching converter: toBip32 for current pairs, toBip32Old for both legacy ones.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.transactions.BuildTransactionData
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.KeyPair
import io.fenlenix.neeowallet.utils.StringConverterUtil
import java.math.BigInteger
import org.bouncycastle.util.encoders.Hex
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class EthereumRepository : CurrencyRepository() {
    override val walletsCountKey = "WALLETS_COUNT_KEY"
    override val exchangeExistKey = "ETH_EXCHANGE_EXIST_KEY"

    override val currency = Currency.ETHEREUM

    /**
     * All three master variants derive the same key from the seed and differ only in how it is
     * turned into strings.
     */
    override fun generateMasterKeyPair(
        seed: ByteArray,
    ): KeyPair = Bip32ECKeyPair
        .generateKeyPair(seed)
        .toKeyPair()

    override fun generateOldMasterKeyPairInNewEncoding(
        seed: ByteArray,
    ): KeyPair = Bip32ECKeyPair
        .generateKeyPair(seed)
        .toKeyPairOldWithNewUtf()

    override fun generateOldMasterKeyPairInOldEncoding(
        seed: ByteArray,
    ): KeyPair = Bip32ECKeyPair
        .generateKeyPair(seed)
        .toKeyPairOldWithOldUtf()

    override fun generateDeriveKeyPair(
        masterKeyPair: KeyPair, path: IntArray,
    ): KeyPair {
        // Rebuilds the web3j key from the stored hex strings, then derives along path, such as one
        // from getPath.
        val newPair = Bip32ECKeyPair
            .deriveKeyPair(masterKeyPair.toBip32(), path)

        return newPair.toKeyPair()
    }

    override fun generateOldDeriveKeyPairInNewEncoding(
        masterKeyPair: KeyPair, path: IntArray,
    ): KeyPair {
        // Legacy pairs feed the chain code string's UTF-8 bytes into derivation, so the child
        // depends on how that string was decoded originally.
        val newPair = Bip32ECKeyPair
            .deriveKeyPair(masterKeyPair.toBip32Old(), path)

        return newPair.toKeyPairOldWithNewUtf()
    }

    override fun generateOldDeriveKeyPairInOldEncoding(
        masterKeyPair: KeyPair, path: IntArray,
    ): KeyPair {
        val newPair = Bip32ECKeyPair
            .deriveKeyPair(masterKeyPair.toBip32Old(), path)

        return newPair.toKeyPairOldWithOldUtf()
    }

    override fun signTransaction(keyPair: KeyPair, buildResponse: BuildTransactionData): String {
        // Any other build data subtype throws ClassCastException here.
        val data = buildResponse as BuildTransactionData.EthereumBuildData

        val nonce = BigInteger.valueOf(data.nonce)
        val gasPrice = BigInteger.valueOf(data.gasPrice)
        val gasLimit = BigInteger.valueOf(data.gas)
        val to: String = data.to
        val value = BigInteger(data.value)
        // value is parsed as a base-10 integer string, so a malformed amount throws
        // NumberFormatException; missing call data is sent as an empty string.
        val transaction = RawTransaction.createTransaction(
            nonce,
            gasPrice,
            gasLimit,
            to,
            value,
            data.data ?: ""
        )

        val privateKey: String = keyPair.privateKey
        // The hex private key is parsed into a number, so leading zeros do not change the key and
        // both padded and unpadded forms sign alike.
        val credential = Credentials.create(privateKey)
        // signMessage RLP-encodes the signed transaction, and Numeric.toHexString returns those
        // bytes as 0x-prefixed hex.
        return Numeric.toHexString(
            TransactionEncoder.signMessage(
                /* transaction = */ transaction,
                /* credentials = */ credential
            )
        )
    }

    /**
     * Keys.getAddress returns hex without a prefix, so 0x is added. %064x zero-pads, so a key of
     * 0x1f becomes 62 zeros followed by 1f.
     */
    private fun Bip32ECKeyPair.toKeyPair(): KeyPair {
        val dirtyAddress = "0x" + Keys.getAddress(this)
        val privateKey = "%064x".format(this.privateKey)
        val chainCode = Hex.toHexString(chainCode)
        return KeyPair(dirtyAddress, privateKey, chainCode)
    }

    /**
     * Inverse of toKeyPair: the chain code is hex-decoded and Numeric.toBigInt reads the private
     * key hex with or without 0x.
     */
    private fun KeyPair.toBip32(): Bip32ECKeyPair {
        val chainCodeNumber = Hex.decode(chainCode)

        val privateKeyNumber = Numeric.toBigInt(privateKey)

        return Bip32ECKeyPair.create(privateKeyNumber, chainCodeNumber)
    }

    /**
     * toString(16) drops leading zeros, so a key whose top byte is 0x0a yields 63 digits starting
     * with a.
     */
    private fun Bip32ECKeyPair.toKeyPairOldWithNewUtf(): KeyPair {
        val dirtyAddress = "0x" + Keys.getAddress(this)
        val privateKey = privateKey.toString(HEX_RADIX)
        @Suppress("KotlinConstantConditions")
        val chainCode = this.chainCode.decodeToStringNewUtf()
        return KeyPair(dirtyAddress, privateKey, chainCode)
    }

    private fun Bip32ECKeyPair.toKeyPairOldWithOldUtf(): KeyPair {
        val dirtyAddress = "0x" + Keys.getAddress(this)
        val privateKey = privateKey.toString(HEX_RADIX)
        @Suppress("KotlinConstantConditions")
        val chainCode = this.chainCode.decodeToStringOldUtf()
        return KeyPair(dirtyAddress, privateKey, chainCode)
    }

    /**
     * Turns the stored chain code string back into bytes with UTF-8 encoding rather than
     * hex-decoding it.
     */
    private fun KeyPair.toBip32Old(): Bip32ECKeyPair {
        val chainCodeNumber = chainCode.encodeToByteArray()

        val privateKeyNumber = Numeric.toBigInt(privateKey)

        return Bip32ECKeyPair.create(privateKeyNumber, chainCodeNumber)
    }

    @Suppress("UNUSED", "SpellCheckingInspection")
    private fun Bip32ECKeyPair.toNormalString(): String =
        "public: $publicKey, private: $privateKey, chainCode: ${Hex.toHexString(chainCode)}"

    /**
     * Each legacy format picks one of these two decoders, and that choice decides which stored
     * legacy chain code a pair's string matches.
     */
    private fun ByteArray.decodeToStringOldUtf(): String = StringConverterUtil.newStringFromBytesAndroid8(this)
    private fun ByteArray.decodeToStringNewUtf(): String = StringConverterUtil.newStringFromBytesAndroid9(this)
}
