/*
 * Maps a rate type name to an enum constant, each carrying a drawable icon.
 */
package io.fenlenix.neeowallet.model.data

import androidx.annotation.DrawableRes
import io.fenlenix.neeowallet.R

enum class ExchangeRateType(@DrawableRes val iconRes: Int) {
    UNKNOWN(R.drawable.ic_stocks_increased),
    GROWTH(R.drawable.ic_stocks_increased),
    DEPRECIATION(R.drawable.ic_stocks_stagnation),
    STAGNATION(R.drawable.ic_stocks_stagnation);

    companion object {
        /**
         * Matches the exact, case-sensitive constant name; any other string, including an empty
         * one, falls back to UNKNOWN.
         */
        fun fromString(rateType: String): ExchangeRateType =
            values().firstOrNull { it.name == rateType } ?: UNKNOWN
    }
}
