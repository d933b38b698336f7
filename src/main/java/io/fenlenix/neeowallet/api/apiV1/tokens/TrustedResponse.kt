/*
 * Paged token list from the trusted and search calls; next_num and prev_num are nullable, so check
 * them before paging.
 */
package io.fenlenix.neeowallet.api.apiV1.tokens

import com.google.gson.annotations.SerializedName

data class TrustedResponse(
    @SerializedName("next_num") val nextNum: Int?,
    @SerializedName("prev_num") val prevNum: Int?,
    val pages: Int,
    val total: Int,
    val currencies: List<TrustedTokensResponse>,
)
