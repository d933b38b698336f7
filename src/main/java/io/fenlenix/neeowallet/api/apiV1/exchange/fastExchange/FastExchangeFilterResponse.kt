/*
 * Gson model for a page of filter tokens with nullable paging fields, read from snake_case keys.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName

class FastExchangeFilterResponse(
    val currencies: List<ServerFastExchangeFilterToken>?,
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("prev_num")
    val prevNum: Int?,
    val pages: Int?,
    val total: Int?,
)
