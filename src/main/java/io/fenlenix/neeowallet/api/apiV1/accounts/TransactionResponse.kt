/*
 * Gson model of one transaction that maps the snake_case from_address and to_address keys, keeping
 * value as a string and time as a Long.
 */
package io.fenlenix.neeowallet.api.apiV1.accounts

import com.google.gson.annotations.SerializedName

data class TransactionResponse(
    val id: Int,
    val description: String?,
    @SerializedName("from_address") val fromAddress: String,
    @SerializedName("to_address") val toAddress: String,
    val status: String,
    val hash: String,
    val time: Long,
    val value: String
)
