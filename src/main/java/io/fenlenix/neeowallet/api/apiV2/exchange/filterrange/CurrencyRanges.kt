/*
 * Holds a min and max bound as text, both defaulting to "0".
 */
package io.fenlenix.neeowallet.api.apiV2.exchange.filterrange

data class CurrencyRanges(
        val max: String = "0",
        val min: String = "0"
) {
    fun toPair(): Pair<Float, Float> {
        // Commas become dots, so "1,5" yields 1.5f; the pair is ordered min first, then max.
        return Pair(min.replace(',', '.').toFloat(), max.replace(',','.').toFloat())
    }
}
