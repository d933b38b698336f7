/*
 * Gson-mapped Bitcoin transaction input that points to a previous output by its hash and output
 * index.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BitcoinBuildTransactionInputResponse(
    @SerializedName("addresses")
    val addresses: List<String>,
    @SerializedName("output_index")
    val outputIndex: Long,
    @SerializedName("prev_hash")
    val prevHash: String
): Serializable
