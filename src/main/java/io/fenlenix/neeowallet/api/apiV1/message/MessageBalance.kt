/*
 * Gson payload of a balance message that maps JSON account_id and currency_id onto walletId and
 * tokenId.
 */
package io.fenlenix.neeowallet.api.apiV1.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageBalance(
    @SerializedName("account_id") val walletId: Int,
    @SerializedName("currency_id") val tokenId: Int,
    val balance: String
) : Serializable
