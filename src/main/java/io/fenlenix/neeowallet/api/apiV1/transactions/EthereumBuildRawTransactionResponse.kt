/*
 * Holds the same Ethereum fields as EthereumBuildData except id, and is Java-serializable.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import java.io.Serializable

class EthereumBuildRawTransactionResponse(
    val gas: Long,
    val gasPrice: Long,
    val nonce: Long,
    val to: String,
    val value: String,
    val data: String?
) : Serializable
