/*
 * Tells whether a rate chart shows one currency or two.
 */
package io.fenlenix.neeowallet.model.data

enum class ExchangeRateGraphicType {
    ONE_CURRENCY,
    TWO_CURRENCIES
}
