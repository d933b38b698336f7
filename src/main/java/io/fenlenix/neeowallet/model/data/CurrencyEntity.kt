/*
 * Plain value holder for a currency's id, names and rank.
 */
package io.fenlenix.neeowallet.model.data

data class CurrencyEntity(
    val id: Int,
    val name: String,
    val shortName: String,
    val rank: Int
)
