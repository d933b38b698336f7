/*
 * Formats chart marker and axis values with up to four fraction digits and US symbols, so 1234.5
 * becomes "1234.5 $" and 12.0 becomes "12 %".
 */
package io.fenlenix.neeowallet.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun priceUsdMarkerFormatted(value: Double): String {
    return usdMarkerFormat.format(value)
}

fun pricePercentMarkerFormatted(value: Double): String {
    return percentMarkerFormat.format(value)
}

fun priceUsdAxisFormatted(value: Double): String {
    return usdAxisFormat.format(value)
}

fun pricePercentAxisFormatted(value: Double): String {
    return percentAxisFormat.format(value)
}

private val usdMarkerFormat =
    DecimalFormat("0.#### $", DecimalFormatSymbols.getInstance(Locale.US))

private val usdAxisFormat =
    DecimalFormat("0.#### $", DecimalFormatSymbols.getInstance(Locale.US))

/**
 * The quotes make % a literal, so the value is not multiplied by 100.
 */
private val percentMarkerFormat =
    DecimalFormat("0.#### '%'", DecimalFormatSymbols.getInstance(Locale.US))

private val percentAxisFormat =
    DecimalFormat("0.#### '%'", DecimalFormatSymbols.getInstance(Locale.US))
