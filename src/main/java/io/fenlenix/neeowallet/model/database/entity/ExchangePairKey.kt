/*
 * Bundles an exchange pair id with a page number and nullable after and before values, which
 * default to zero or null.
 */
package io.fenlenix.neeowallet.model.database.entity

data class ExchangePairKey(
    var exchangePairId: Int = 0,
    var page: Int = 0,
    var after: Int? = null,
    var before: Int? = null,
)
