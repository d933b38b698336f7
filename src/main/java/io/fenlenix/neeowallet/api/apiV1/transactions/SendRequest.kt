/*
 * Body for sendTransaction; Gson writes id as transaction_id and signTxHex as sign_tx_hex.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.annotations.SerializedName

data class SendRequest(
    @SerializedName("transaction_id") val id: Int,
    val description: String,
    @SerializedName("sign_tx_hex") val signTxHex: String
)
