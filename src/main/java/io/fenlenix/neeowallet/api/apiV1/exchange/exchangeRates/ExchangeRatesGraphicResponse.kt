/*
 * Gson wrapper for a nullable list of rate graph items under the "items" key.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.model.dto.ServerExchangeRateGraphic

class ExchangeRatesGraphicResponse(
    @SerializedName("items")
    val items: List<ServerExchangeRateGraphic>?
)
