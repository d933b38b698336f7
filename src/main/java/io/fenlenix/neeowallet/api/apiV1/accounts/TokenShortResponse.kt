package io.fenlenix.neeowallet.api.apiV1.accounts

import com.google.gson.annotations.SerializedName

/**
 * Shortened token model for API
 *
 * @property id token id
 * @property name token name
 * @property shortName token short name
 * @property blockchainType blockchain type
 * @property isVisible is token visible in app
 */
data class TokenShortResponse(
    val id: Int,
    val name: String,
    @SerializedName("short_name")
    val shortName: String,
    @SerializedName("is_visible")
    val isVisible: Boolean,
    @SerializedName("blockchain_type")
    val blockchainType: String
)
