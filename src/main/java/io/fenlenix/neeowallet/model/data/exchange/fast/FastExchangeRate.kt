/*
 * Wraps an exchange rate amount that is kept as a String, not a number.
 */
package io.fenlenix.neeowallet.model.data.exchange.fast

data class FastExchangeRate(
    val amount: String
)
