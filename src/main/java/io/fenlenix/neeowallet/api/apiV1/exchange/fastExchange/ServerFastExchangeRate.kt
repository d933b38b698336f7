/*
 * Wraps the rate amount string and passes it unchanged into the domain FastExchangeRate.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeRate

class ServerFastExchangeRate(val amount: String)

fun ServerFastExchangeRate.toDomain(): FastExchangeRate {
    return FastExchangeRate(amount)
}
