/*
 * Request body for building a transaction; amount and gas price are sent as strings under
 * snake_case keys.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.annotations.SerializedName

data class BuildRequest(
    val amount: String,
    @SerializedName("recipient_address")
    val recipientAddress: String,
    @SerializedName("gas_price")
    val gasPrice: String,
    @SerializedName("blockchain_type")
    val blockchainType: String,
)
