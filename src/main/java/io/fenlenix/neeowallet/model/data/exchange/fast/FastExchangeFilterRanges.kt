/*
 * Holds target and additional min/max bounds for fast exchange filtering, with both ranges zero by
 * default.
 */
package io.fenlenix.neeowallet.model.data.exchange.fast

import java.io.Serializable

data class FastExchangeFilterRanges(
    val target: Range,
    val additional: Range
) {
    companion object {
        val DEFAULT = FastExchangeFilterRanges(
            Range.DEFAULT,
            Range.DEFAULT
        )
    }

    /**
     * The constructor takes max before min, so positional calls must keep that order.
     */
    data class Range(
        val max: Double,
        val min: Double
    ) : Serializable {
        companion object {
            val DEFAULT = Range(0.0, 0.0)
        }
    }
}
