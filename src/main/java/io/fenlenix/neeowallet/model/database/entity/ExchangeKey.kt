package io.fenlenix.neeowallet.model.database.entity

/**
 * Groups an exchange id and a page number with two nullable ints, after and before, which both
 * default to null.
 */
data class ExchangeKey(
    var exchangeId:Int = 0,
    var page: Int = 0,
    var after: Int? = null ,
    var before: Int?  = null
)
