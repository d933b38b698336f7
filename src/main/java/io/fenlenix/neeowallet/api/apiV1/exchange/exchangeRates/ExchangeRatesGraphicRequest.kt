/*
 * Holds the two currency ids, a Long from and to bound, and an hour or day grouping.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates

class ExchangeRatesGraphicRequest(
    val firstCurrencyId: Int,
    val secondCurrencyId: Int,
    val fromDate: Long,
    val toDate: Long,
    val groupType: ExchangeRatesGroupType
) {

    enum class ExchangeRatesGroupType {
        HOUR,
        DAY
    }
}
