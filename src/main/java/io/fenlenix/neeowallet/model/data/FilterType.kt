/*
 * Pairs a filtering variant with an optional token id and name.
 */
package io.fenlenix.neeowallet.model.data

data class FilterType(val filteringVariant: FilteringVariant, val tokenId: String?, val tokenName: String?)
