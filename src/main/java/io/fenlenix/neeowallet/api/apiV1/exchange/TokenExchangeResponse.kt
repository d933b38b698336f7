/*
 * Describes one currency side of an exchange: id, names, icon URL, two color strings, blockchain
 * type and its rate.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import com.google.gson.annotations.SerializedName
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate

/**
 * The exchange_rate object deserializes straight into the database ExchangeRate entity, so that
 * class's fields must match this JSON.
 */
data class TokenExchangeResponse(
    val id: Int,
    val name: String,
    @SerializedName("short_name")
    val shortName: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("start_color")
    val startColor: String,
    @SerializedName("end_color")
    val endColor: String,
    @SerializedName("exchange_rate")
    val exchangeRate: ExchangeRate,
    @SerializedName("blockchain_type")
    val blockchainType: String

)
