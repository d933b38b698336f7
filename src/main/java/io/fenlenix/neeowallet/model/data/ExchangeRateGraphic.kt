/*
 * Holds a chart id and its points, each with an amount, percent and time.
 */
package io.fenlenix.neeowallet.model.data

data class ExchangeRateGraphic(val id: Int, val rates: List<Data>) {
    data class Data(val amount: Double, val percent: Double, val time: Long)
}
