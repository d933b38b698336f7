/*
 * Pair of currency ranges mapped from JSON by name; absent fields keep the default zero ranges.
 */
package io.fenlenix.neeowallet.api.apiV2.exchange.filterrange

import com.google.gson.annotations.SerializedName

data class RangesResponse(
        @SerializedName("currency_from") val currencyFrom: CurrencyRanges = CurrencyRanges(),
        @SerializedName("currency_to") val currencyTo: CurrencyRanges = CurrencyRanges()
)
