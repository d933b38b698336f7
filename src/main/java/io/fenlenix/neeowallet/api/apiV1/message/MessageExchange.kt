/*
 * Gson payload of an exchange message that carries two built transactions, one for the fee and one
 * for the user.
 */
package io.fenlenix.neeowallet.api.apiV1.message

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.api.apiV1.transactions.BuildResponse

import java.io.Serializable

/**
 * Java serialization of this object works only if BuildResponse is Serializable too.
 */
data class MessageExchange(
    @SerializedName("exchange_id") val exchangeId: Int,
    val address: String,
    @SerializedName("blockchain_type") val blockchainType: String,
    @SerializedName("fee_transaction") val feeTransaction: BuildResponse,
    @SerializedName("user_transaction") val userTransaction: BuildResponse
) : Serializable {
}
