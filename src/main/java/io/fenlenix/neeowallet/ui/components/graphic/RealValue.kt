/*
 * Holds an entry's underlying value, which PriceMarker shows on percentage graphs.
 */
package io.fenlenix.neeowallet.ui.components.graphic

data class RealValue(
        val realValue: Double
)
