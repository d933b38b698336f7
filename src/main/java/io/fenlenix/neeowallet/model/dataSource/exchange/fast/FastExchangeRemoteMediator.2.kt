package io.fenlenix.neeowallet.model.dataSource.exchange.fast

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeRate
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate
import io.fenlenix.neeowallet.model.database.entity.Token

/**
 * The sellOrBuy flag is stored as sellOrBuy, so this mapping decides which side an exchange
 * is filed under; the nested tokens are converted with toToken.
 */
fun FastExchange.toExchange(sellOrBuy: Boolean) = Exchange(
    id = id,
    exchangePairId = exchangePairId,
    tokenFirstId = tokenFirstId,
    tokenSecondId = tokenSecondId,
    sellOrBuy = sellOrBuy,
    amountFrom = amountFrom,
    amountTo = amountTo,
    createdAt = createdAt,
    blockchainTypeFrom = blockchainTypeFrom,
    blockchainTypeTo = blockchainTypeTo,
    tokenFrom = tokenFrom.toToken(),
    tokenTo = tokenTo.toToken()
)

/**
 * shortName is kept as the token's shortName, and the nested rate is mapped with toExchangeRate.
 */
fun FastExchangeToken.toToken() = Token(
    id = id,
    name = name,
    shortName = shortName,
    exchangeRate = exchangeRate.toExchangeRate(),
    blockchainType = blockchainType
)

/**
 * Only the amount is carried over, as the rate amount.
 */
fun FastExchangeRate.toExchangeRate() = ExchangeRate(amount = amount)
