/*
 * Gson maps a server reply into a currency id and its rate points, each with string amount and
 * percent and a Long time; every field may be null.
 */
package io.fenlenix.neeowallet.model.dto

import com.google.gson.annotations.SerializedName

data class ServerExchangeRateGraphic(
    @SerializedName("currency_id")
    val id: Int?,
    @SerializedName("rates")
    val rates: List<ServerData>?,
) {
    data class ServerData(
        @SerializedName("amount")
        val amount: String?,
        @SerializedName("percent")
        val percent: String?,
        @SerializedName("time")
        val time: Long?
    )
}
