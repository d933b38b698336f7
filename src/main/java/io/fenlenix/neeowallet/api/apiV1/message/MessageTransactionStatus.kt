/*
 * Gson payload of a transaction-status message that names an account and a currency by their JSON
 * ids.
 */
package io.fenlenix.neeowallet.api.apiV1.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageTransactionStatus(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("currency_id") val currencyId: Int
) : Serializable
