/*
 * Derives Bitcoin HD key pairs and signs transactions the server has built, all with mainnet
 * parameters. A KeyPair holds a legacy Base58 address, a hex private key and a Base64 chain code.
 * toKeyPair writes that form and toMasterKey reads it back as a root key. signTransaction rebuilds
 * the outputs and inputs from the build response, then signs each input with a single key.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.transactions.BuildTransactionData
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.KeyPair
import org.bitcoinj.core.Coin
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicHierarchy
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.TransactionSignature
import org.bitcoinj.params.AbstractBitcoinNetParams
import org.bitcoinj.params.MainNetParams
import org.bitcoinj.params.TestNet3Params
import org.bitcoinj.script.ScriptBuilder
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex

class BitcoinRepository : CurrencyRepository() {

    private class TestNetworkParams : TestNet3Params() {
        init {
            addressHeader = 27
        }
    }

    companion object {
        /**
         * Mainnet parameters used for every address, key and transaction below.
         */
        private val NETWORK_PARAM: AbstractBitcoinNetParams = MainNetParams()
    }

    override val walletsCountKey = "BTC_WALLETS_COUNT_KEY"
    override val exchangeExistKey = "BTC_EXCHANGE_EXIST_KEY"
    override val currency = Currency.BITCOIN

    override fun generateMasterKeyPair(seed: ByteArray): KeyPair {
        val masterKey = HDKeyDerivation.createMasterPrivateKey(seed)
        return masterKey.toKeyPair()
    }

    /**
     * Both old-encoding variants delegate to the current derivation, so all three give identical
     * pairs for the same seed.
     */
    override fun generateOldMasterKeyPairInNewEncoding(seed: ByteArray): KeyPair {
        return generateMasterKeyPair(seed)
    }

    override fun generateOldMasterKeyPairInOldEncoding(seed: ByteArray): KeyPair {
        return generateMasterKeyPair(seed)
    }

    override fun generateDeriveKeyPair(masterKeyPair: KeyPair, path: IntArray): KeyPair {
        val masterKey = masterKeyPair.toMasterKey()
        val hierarchy = DeterministicHierarchy(masterKey)
        // With false and true, the path is taken as absolute from the master and missing
        // intermediate keys are created. Each Int is a raw child number, which is hardened when
        // its top bit is set.
        val derivedKey = hierarchy.get(path.map { ChildNumber(it) }, false, true)

        return derivedKey.toKeyPair()
    }

    override fun generateOldDeriveKeyPairInNewEncoding(masterKeyPair: KeyPair, path: IntArray): KeyPair {
        return generateDeriveKeyPair(masterKeyPair, path)
    }

    override fun generateOldDeriveKeyPairInOldEncoding(masterKeyPair: KeyPair, path: IntArray): KeyPair {
        return generateDeriveKeyPair(masterKeyPair, path)
    }

    override fun signTransaction(keyPair: KeyPair, buildResponse: BuildTransactionData): String {
        // Build data that is not Bitcoin build data throws ClassCastException here.
        buildResponse as BuildTransactionData.BitcoinBuildData

        val tx = Transaction(NETWORK_PARAM).apply {

            buildResponse.bitcoinBuildTransactionResponse.outputs.orEmpty().forEach {
                // Only the first address of each output is used.
                val address = LegacyAddress.fromString(NETWORK_PARAM, it.addresses.firstOrNull())

                addOutput(
                    TransactionOutput(
                        NETWORK_PARAM,
                        this,
                        Coin.valueOf(it.value),
                        address
                    )
                )
            }

            // Inputs start with an empty script and point at the previous transaction hash and
            // output index. Their scripts are set during signing.
            buildResponse.bitcoinBuildTransactionResponse.inputs.orEmpty().forEach {
                addInput(
                    TransactionInput(
                        NETWORK_PARAM,
                        this,
                        ByteArray(0),
                        TransactionOutPoint(
                            NETWORK_PARAM,
                            it.outputIndex,
                            Sha256Hash.wrap(Hex.decode(it.prevHash))
                        )
                    )
                )
            }
        }

        // One key signs every input, so all inputs must spend from this key's address.
        val key = ECKey.fromPrivate(Hex.decode(keyPair.privateKey))

        // Inputs were added in response order, so index picks the matching response entry. Its
        // first address gives the P2PKH script being spent.
        tx.inputs.forEachIndexed { index, input ->
            val sigHash = tx.hashForSignature(
                index,
                ScriptBuilder.createOutputScript(
                    LegacyAddress.fromBase58(
                        NETWORK_PARAM,
                        buildResponse.bitcoinBuildTransactionResponse.inputs.orEmpty()[index].addresses.firstOrNull()
                    )
                ),
                Transaction.SigHash.ALL,
                false
            )
            val signature = key.sign(sigHash)

            // These flags match the hashForSignature call: SIGHASH_ALL, not anyone-can-pay.
            val txSignature = TransactionSignature(signature, Transaction.SigHash.ALL, false)

            // Pay-to-pubkey-hash input: the signature followed by the public key.
            input.scriptSig = ScriptBuilder.createInputScript(txSignature, key)
        }

        return Hex.toHexString(tx.bitcoinSerialize())
    }

    /**
     * The private key is zero-padded to 64 hex digits, so 255 becomes 62 zeros then ff, and
     * Hex.decode in toMasterKey gets 32 bytes.
     */
    private fun DeterministicKey.toKeyPair() =
        KeyPair(
            dirtyAddress = LegacyAddress.fromKey(NETWORK_PARAM, this).toBase58(),
            privateKey = "%064x".format(privKey),
            chainCode = Base64.toBase64String(chainCode)
        )

    /**
     * Rebuilds a parentless depth-zero key from the stored bytes, so any stored pair passed to
     * derivation acts as a new root.
     */
    private fun KeyPair.toMasterKey() =
        HDKeyDerivation.createMasterPrivKeyFromBytes(
            Hex.decode(privateKey),
            Base64.decode(chainCode)
        )
}
