package io.fenlenix.neeowallet.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun priceUsdMarkerFormatted(value: Double): String {
    val formatted = usdMarkerFormat.format(value)
    return formatted
}

fun pricePercentMarkerFormatted(value: Double): String {
    val formatted = percentMarkerFormat.format(value)
    return formatted
}

fun priceUsdAxisFormatted(value: Double): String {
    val formatted = usdAxisFormat.format(value)
    return formatted
}

fun pricePercentAxisFormatted(value: Double): String {
    val formatted = percentAxisFormat.format(value)
    return formatted
}

/**
 * Locale.US keeps the decimal point fixed whatever the device locale; "0.####" shows at most four
 * fraction digits, so 1.23456 gives "1.2346 $".
 */
private val usdMarkerFormat =
    DecimalFormat("0.#### $", DecimalFormatSymbols.getInstance(Locale.US))

private val usdAxisFormat =
    DecimalFormat("0.#### $", DecimalFormatSymbols.getInstance(Locale.US))

/**
 * The quotes make '%' a literal so the value is not multiplied by 100: 12.5 gives "12.5 %".
 */
private val percentMarkerFormat =
    DecimalFormat("0.#### '%'", DecimalFormatSymbols.getInstance(Locale.US))

private val percentAxisFormat =
    DecimalFormat("0.#### '%'", DecimalFormatSymbols.getInstance(Locale.US))
