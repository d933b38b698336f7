/*
 * Models one exchange record that Gson builds from JSON, with @SerializedName mapping the
 * snake_case keys onto camelCase properties.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import com.google.gson.annotations.SerializedName

/**
 * Amounts stay strings exactly as received, createdAt is an Int, and each side's currency nests a
 * TokenExchangeResponse.
 */
data class ExchangeResponse(
    val id: Int,
    @SerializedName("amount_from")
    val amountFrom: String,
    @SerializedName("amount_to")
    val amountTo: String,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("blockchain_type_from")
    val blockchainTypeFrom: String,
    @SerializedName("blockchain_type_to")
    val blockchainTypeTo: String,
    @SerializedName("currency_from")
    val currencyFrom: TokenExchangeResponse,
    @SerializedName("currency_to")
    val currencyTo: TokenExchangeResponse,
    @SerializedName("exchange_pair_id")
    val exchangePairId: Int
)
