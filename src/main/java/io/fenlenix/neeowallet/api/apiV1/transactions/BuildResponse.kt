/*
 * Server reply to a build request carries an Ethereum raw transaction or a Bitcoin transaction
 * under different keys. parse turns it into the matching BuildTransactionData case.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BuildResponse(
    @SerializedName("transaction_id")
    val id: Int? = null,
    @SerializedName("currency_id")
    val currencyId: Int? = null,
    @SerializedName("raw_tx")
    val ethereumBuildTransactionResponse: EthereumBuildRawTransactionResponse? = null,
    @SerializedName("tx")
    val bitcoinBuildTransactionResponse: BitcoinBuildTransactionResponse? = null
) : Serializable {
    /**
     * Both branches require transaction_id, and a null id makes !! throw NullPointerException;
     * currencyId is never read.
     */
    fun parse(): BuildTransactionData {
        // Ethereum takes priority, so when raw_tx is present any tx value is ignored.
        return if (ethereumBuildTransactionResponse != null) {
            BuildTransactionData.EthereumBuildData(
                id = id!!,
                gas = ethereumBuildTransactionResponse.gas,
                gasPrice = ethereumBuildTransactionResponse.gasPrice,
                nonce = ethereumBuildTransactionResponse.nonce,
                to = ethereumBuildTransactionResponse.to,
                value = ethereumBuildTransactionResponse.value,
                data = ethereumBuildTransactionResponse.data
            )
        } else {
            // This branch runs only when raw_tx is absent, and tx must then be non-null or !!
            // throws.
            BuildTransactionData.BitcoinBuildData(
                id = id!!,
                bitcoinBuildTransactionResponse = bitcoinBuildTransactionResponse!!
            )
        }
    }
}
