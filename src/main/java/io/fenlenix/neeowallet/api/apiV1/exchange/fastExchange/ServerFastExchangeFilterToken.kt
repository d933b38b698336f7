/*
 * Gson model of a filter token whose fields are all nullable. The mapper keeps only id and short
 * name.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken

class ServerFastExchangeFilterToken(
    val id: Int?,
    val name: String?,
    val address: String?,
    @SerializedName("short_name")
    val shortName: String?,
    @SerializedName("blockchain_type") val blockchainType: String?
)

fun ServerFastExchangeFilterToken.toDomain(): FastExchangeFilterToken? {
    /**
     * A token missing either id or short name maps to null, and name, address and blockchain type
     * are dropped.
     */
    return if (id == null || shortName == null) null else FastExchangeFilterToken(
        id,
        shortName
    )
}
