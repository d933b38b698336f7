package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken

/**
 * The rate field maps from the exchange_rate key.
 */
class ServerFastExchangeToken(
    val id: Int,
    val name: String,
    @SerializedName("short_name")
    val shortName: String,
    @SerializedName("exchange_rate")
    val exchangeRate: ServerFastExchangeRate,
    @SerializedName("blockchain_type")
    val blockchainType: String
)

/**
 * Arguments are passed by position, so their order must match the FastExchangeToken constructor;
 * exchangeRate is mapped to its domain form too.
 */
fun ServerFastExchangeToken.toDomain(): FastExchangeToken {
    return FastExchangeToken(
        id,
        name,
        shortName,
        exchangeRate.toDomain(),
        blockchainType
    )
}
