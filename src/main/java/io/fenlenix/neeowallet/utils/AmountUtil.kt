/*
 * Normalizes decimal text into a dot-separated form with bounded digit counts, multiplies such
 * strings exactly with BigDecimal, and formats doubles for sending. multDecimal passes both inputs
 * and the product through toNormalForm, so its result has no trailing fractional zeros or point.
 */
package io.fenlenix.neeowallet.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val MAX_FRACTION_DIGITS_DEFAULT = 5

fun String?.toNormalForm(formConfig: FormConfig): String {
    return toNormalForm(formConfig.maxAfterPointLength, formConfig.maxBeforePointLength)
}

fun String?.toNormalForm(maxAfterPointLength: Int = 10, maxBeforePointLength: Int? = null): String {
    // Commas become points. The return inside the inline mapIndexed leaves the whole function, so
    // an over-long integer part yields only its cut prefix plus an ellipsis. Null gives an empty
    // string.
    return (this ?: "").replace(',', '.')
        .split(".")
        .mapIndexed { index: Int, s: String ->
            when (index) {
                0 -> when {
                    maxBeforePointLength != null && s.length > maxBeforePointLength -> {
                        // A too long integer part is cut and the fraction is dropped entirely
                        return s.substring(0, maxBeforePointLength).plus("...")
                    }
                    else -> {
                        s
                    }
                }
                // The fraction is truncated, not rounded, then stripped of trailing zeros:
                // "12,3400" gives "12.34", and "5.00" gives "5.", which the final trimEnd turns
                // into "5".
                1 -> when {
                    s.length > maxAfterPointLength -> {
                        s.substring(0, maxAfterPointLength)
                    }
                    else -> {
                        s
                    }
                }.trimEnd('0')
                else -> {
                    s
                }
            }
        }.joinToString(".")
        .trimEnd('.')
}

/**
 * For example, "1,5" times "2" gives "3". Null, empty or non-numeric input makes BigDecimal throw,
 * and the result falls back to "0".
 */
fun multDecimal(value1: String?, value2: String?): String {
    return try {
        BigDecimal(
            value1.toNormalForm()
        ).multiply(
            BigDecimal(
                value2.toNormalForm()
            )
        ).toPlainString().toNormalForm()
    } catch (e: Exception) {
        "0"
    }
}

/**
 * Converts double to String with max 5 digits after comma without exponent
 */
fun Double?.toServerString(): String? {
    return (if (this != null) {
        // Without grouping and with the root locale's symbols, 1234.5 is "1234.5" whatever the
        // device's settings.
        with(DecimalFormat()) {
            maximumFractionDigits = MAX_FRACTION_DIGITS_DEFAULT
            isGroupingUsed = false
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
            format(this@toServerString)
        }
    } else {
        null
    })
}
