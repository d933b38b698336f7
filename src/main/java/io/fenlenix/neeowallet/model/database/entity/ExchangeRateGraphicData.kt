/*
 * An immutable record of a currency id, a group string, a percent, an amount and a Long time
 * value.
 */
package io.fenlenix.neeowallet.model.database.entity

data class ExchangeRateGraphicData(
    val currencyId: Int,
    val group: String,
    val percent: Double,
    val amount: Double,
    val time: Long
) {
}
