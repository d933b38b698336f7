/*
 * Holds four fee levels as doubles, each defaulting to zero.
 */
package io.fenlenix.neeowallet.model.data

data class GasFee(
    val low: Double = 0.0,
    val medium: Double = 0.0,
    val high: Double = 0.0,
    val static: Double = 0.0
)
