/*
 * Bitcoin build result whose input and output lists are null when the JSON omits them; the nested
 * types are also Serializable.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BitcoinBuildTransactionResponse(
    @SerializedName("inputs")
    val inputs: List<BitcoinBuildTransactionInputResponse>?,
    @SerializedName("outputs")
    val outputs: List<BitcoinBuildTransactionOutputResponse>?
): Serializable
