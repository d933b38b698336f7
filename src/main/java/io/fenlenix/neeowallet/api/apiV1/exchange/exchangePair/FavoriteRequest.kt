/*
 * Gson request body naming one exchange pair by its id.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.exchangePair

import com.google.gson.annotations.SerializedName

data class FavoriteRequest(
    @SerializedName("exchange_pair_id")
    val exchangePairId: Int = 0
)
