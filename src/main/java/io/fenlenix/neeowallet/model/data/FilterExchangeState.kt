/*
 * Holds two optional float pairs, both null by default.
 */
package io.fenlenix.neeowallet.model.data

data class FilterExchangeState(
    val amountFromLeGe: Pair<Float, Float>? = null,
    val amountToLeGe: Pair<Float, Float>? = null,
)
