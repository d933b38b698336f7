/*
 * Gson maps this token entry from snake_case JSON keys, embedding the ExchangeRate entity
 * directly.
 */
package io.fenlenix.neeowallet.api.apiV1.tokens

import com.google.gson.annotations.SerializedName
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate

/**
 * Gson fills these non-null Kotlin fields reflectively, so a missing JSON key can leave null in
 * them.
 */
data class TrustedTokensResponse(
    val id: Int,
    val name: String,
    val address: String,
    @SerializedName("end_color")
    val endColor: String,
    @SerializedName("start_color")
    val startColor: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("short_name")
    val shortName: String,
    @SerializedName("exchange_rate")
    val exchangeRate: ExchangeRate,
    @SerializedName("blockchain_type")
    val blockchainType: String
)
