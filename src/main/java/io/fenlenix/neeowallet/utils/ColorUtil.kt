/*
 * Builds gradient drawables and picks text and pin colors from theme attributes or color strings.
 * Any string that Color.parseColor rejects falls back to gray instead of throwing.
 */
package io.fenlenix.neeowallet.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import io.fenlenix.neeowallet.R

fun getLinearGradient(colorPair: Pair<String, String>): GradientDrawable {
    return GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
            safeParseColor(colorPair.first),
            safeParseColor(colorPair.second)
        )
    )
}

/**
 * Calculates luminance and return color id according to it
 */
@ColorRes
fun binaryTextColorRes(colorStr: String): Int {
    val colorInt = safeParseColor(colorStr)
    // Weighted luminance on 0–255 channels, with black text above 186. White (255) gets black,
    // pure red (76.2) gets white, and an unparsable string counts as gray (136) and gets white.
    val luminance = Color.red(colorInt) * 0.299 +
            Color.green(colorInt) * 0.587 +
            Color.blue(colorInt) * 0.114
    return if (luminance > 186) {
        R.color.ui_kit_color_true_black
    } else {
        R.color.ui_kit_color_white
    }
}

fun Context.pinColorsRes(isError: Boolean): Pair<Int, Int> =
    if (isError) {
        colorResByAttr(R.attr.uiKitPinTextErrorColor) to
                colorResByAttr(R.attr.uiKitPinBackgroundErrorColor)
    } else {
        colorResByAttr(R.attr.uiKitWhiteColor) to
                colorResByAttr(R.attr.uiKitPinBackgroundColor)
    }

private fun safeParseColor(color: String): Int {
    return try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.GRAY
    }
}
