package io.fenlenix.neeowallet.model.repository.exchange.fast

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeRate
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate
import io.fenlenix.neeowallet.model.database.entity.Token

/**
 * Maps a stored exchange to its fast model; both tokens are converted too, so each one's exchange
 * rate is carried along with it.
 */
fun Exchange.toFast(): FastExchange = FastExchange(
    id,
    amountFrom,
    amountTo,
    blockchainTypeFrom,
    blockchainTypeTo,
    createdAt,
    tokenFrom.toFast(),
    tokenTo.toFast(),
    exchangePairId,
    tokenFirstId,
    tokenSecondId,
)

fun Token.toFast(): FastExchangeToken = FastExchangeToken(
    id,
    name,
    shortName,
    exchangeRate.toFast(),
    blockchainType,
)

/**
 * Only the rate amount is kept in the fast model; other rate fields are dropped.
 */
fun ExchangeRate.toFast(): FastExchangeRate = FastExchangeRate(
    amount,
)
