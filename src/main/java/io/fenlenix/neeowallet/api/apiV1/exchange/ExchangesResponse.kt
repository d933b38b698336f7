/*
 * Holds one page of exchange records; nextNum and prevNum are nullable, so either can be null.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import com.google.gson.annotations.SerializedName

data class ExchangesResponse(
    @SerializedName("next_num")
    val nextNum: Int?,
    @SerializedName("prev_num")
    val prevNum: Int?,
    val exchanges:List<ExchangeResponse>
)
