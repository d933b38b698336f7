/*
 * Gson-mapped Bitcoin transaction output listing the receiving addresses and a whole-number value.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BitcoinBuildTransactionOutputResponse(
    @SerializedName("addresses")
    val addresses: List<String>,
    @SerializedName("value")
    val value: Long
): Serializable
