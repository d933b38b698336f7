package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName

/**
 * The rate field maps from the exchange_rate key.
 */
class ServerFastExchangeToken(
    val id: Int,
    val name: String,
    @SerializedName("short_name")
    val shortName: String,
    @SerializedName("exchange_rate")
    val exchangeRange: ServerFastExchangeRate,
    @SerializedName("blockchain_type")
    val blockchainType: String
)
