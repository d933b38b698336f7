/*
 * Gson model for a page of fast exchanges with nullable next and previous page numbers.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import com.google.gson.annotations.SerializedName

data class FastExchangesResponse(
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("prev_num")
    val prevNum: Int?,
    val exchanges: List<ServerFastExchange>?
)
