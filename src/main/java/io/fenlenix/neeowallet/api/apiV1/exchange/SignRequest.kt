/*
 * Gson-mapped payload pairing an exchange id with a signed transaction string and a signed fee
 * string.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import com.google.gson.annotations.SerializedName

data class SignRequest(
    @SerializedName("exchange_id")
    val exchangeId: Int,

    @SerializedName("signed_tx")
    val signedTx: String,

    @SerializedName("signed_tx_fee")
    val signedTxFee: String
)
