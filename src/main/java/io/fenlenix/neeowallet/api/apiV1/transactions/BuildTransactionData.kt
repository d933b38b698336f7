package io.fenlenix.neeowallet.api.apiV1.transactions

import java.io.Serializable

/**
 * Data of a built transaction that has to be signed, per currency.
 */
sealed class BuildTransactionData {
    /**
     * Ethereum transaction fields the client signs; the id ties the signed result back to the
     * server's transaction.
     */
    data class EthereumBuildData(
        val id: Int,
        val gas: Long,
        val gasPrice: Long,
        val nonce: Long,
        val to: String,
        val value: String,
        val data: String?
    ): BuildTransactionData(), Serializable

    /**
     * Bitcoin variant wraps the whole server response unchanged, keyed by the same transaction id.
     */
    data class BitcoinBuildData(
        val id: Int,
        val bitcoinBuildTransactionResponse: BitcoinBuildTransactionResponse,
    ): BuildTransactionData(), Serializable

}
