// Stands in for NovaCrypto BIP39's Words (io.github.novacrypto.bip39), which no reachable registry serves.
package io.github.novacrypto.bip39

/**
 * Mnemonic lengths with the entropy they are made from: 128 bits make twelve words.
 */
enum class Words(private val bitLength: Int) {
    /**
     * Only TWELVE exists in this stub; NovaCrypto's Words also has FIFTEEN through TWENTY_FOUR.
     */
    TWELVE(128);

    fun byteLength(): Int = bitLength / 8
}
