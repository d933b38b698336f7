/*
 * Fixed set of coins, each with a numeric code and a ticker.
 */
package io.fenlenix.neeowallet.model.data

enum class Currency(val currencyNumber: Int, val shortName: String) {
    BITCOIN(0, "BTC"),
    ETHEREUM(60, "ETH"),
    ;

    companion object {
        /**
         * Exact, case-sensitive ticker match. An unknown ticker such as "btc" throws
         * IllegalArgumentException.
         */
        fun fromShortName(type: String): Currency = values().find { it.shortName == type }
            ?: throw IllegalArgumentException("No currency for name: $type")
    }
}
