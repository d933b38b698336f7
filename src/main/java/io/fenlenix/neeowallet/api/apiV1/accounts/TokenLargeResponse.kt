package io.fenlenix.neeowallet.api.apiV1.accounts

import com.google.gson.annotations.SerializedName
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate

/**
 * Token larger model for API
 *
 * @property id token id
 * @property name token name
 * @property balance token balance
 * @property shortName token short name
 * @property iconUrl token icon url
 * @property startColor first color of gradient for token icon
 * @property endColor last color of gradient for token icon
 * @property exchangeRate token exchange rate
 * @property isVisible is token visible in app
 * @property blockchainType blockchain type
 */
data class TokenLargeResponse(
    val id: Int,
    val name: String,
    val balance: String,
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
    @SerializedName("is_visible")
    val isVisible: Boolean,
    @SerializedName("blockchain_type")
    val blockchainType: String
)
