/*
 * Gson model of the allowed amount ranges for the from and to currencies. The mapper turns it into
 * domain ranges and replaces any missing part with 0.0.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges

class ServerFastExchangeFilterRanges(
    @SerializedName("currency_from")
    val from: ServerRange?,
    @SerializedName("currency_to")
    val to: ServerRange?
) {
    class ServerRange(
        val max: Double?,
        val min: Double?
    )
}

fun ServerFastExchangeFilterRanges.toDomain(): FastExchangeFilterRanges {
    // Range takes max before min. If "currency_from" is absent, both of its bounds become 0.0, and
    // the same holds for "currency_to".
    return FastExchangeFilterRanges(
        FastExchangeFilterRanges.Range(from?.max ?: 0.0, from?.min ?: 0.0),
        FastExchangeFilterRanges.Range(to?.max ?: 0.0, to?.min ?: 0.0)
    )
}
