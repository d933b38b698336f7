/*
 * Time span a rate chart covers, either a day or a week.
 */
package io.fenlenix.neeowallet.model.data

enum class ExchangeRateGraphicPeriod {
    DAY, WEEK
}
