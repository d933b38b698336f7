/*
 * Has the same shape as ExchangePairKey but is keyed by an exchange id, with a page number and
 * nullable after and before values.
 */
package io.fenlenix.neeowallet.model.database.entity

data class FastExchangeKey(
    var exchangeId: Int = 0,
    var page: Int = 0,
    var after: Int? = null,
    var before: Int? = null,
)
