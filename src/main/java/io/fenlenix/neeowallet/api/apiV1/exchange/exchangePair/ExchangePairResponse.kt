/*
 * Gson model for a page of exchange pairs with next and previous page numbers, page count and
 * total; every parameter has a default.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.exchangePair

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.model.database.entity.ExchangePair

data class ExchangePairResponse(
    @SerializedName("exchange_pairs")
    val exchangePairs: List<ExchangePair> = listOf(),
    @SerializedName("next_num")
    val nextNum: Int? = 0,
    @SerializedName("prev_num")
    val prevNum: Int? = 0,
    val pages: Int = 0,
    val total: Int = 0
)
