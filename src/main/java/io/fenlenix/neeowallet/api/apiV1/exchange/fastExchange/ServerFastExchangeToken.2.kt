package io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken

/**
 * Arguments are passed by position, so their order must match the FastExchangeToken constructor;
 * exchangeRange is mapped to its domain form too.
 */
fun ServerFastExchangeToken.toDomain(): FastExchangeToken {
    return FastExchangeToken(
        id,
        name,
        shortName,
        exchangeRange.toDomain(),
        blockchainType
    )
}
