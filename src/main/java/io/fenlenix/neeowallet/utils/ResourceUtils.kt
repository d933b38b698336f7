/*
 * Context extensions that read colors, dimensions, raw floats and drawables from resources or from
 * the current theme. Theme attributes resolve into a TypedValue, which callers can pass in to
 * reuse.
 */
package io.fenlenix.neeowallet.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.colorStateList(@ColorRes colorRes: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorRes)
}

/**
 * The resolved value is read from data, so the attribute must resolve to a color value. If
 * resolveAttribute fails, its false result is ignored and data is returned unchanged.
 */
fun Context.colorByAttr(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true ): Int {
    this.theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * Returns the resource id rather than the color, for APIs that take a color resource.
 */
fun Context.colorResByAttr(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true ): Int {
    this.theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.resourceId
}

fun Context.dimen(@DimenRes dimenRes: Int): Float {
    return this.resources.getDimension(dimenRes)
}

fun Context.float(@DimenRes floatRes: Int): Float {
    val value = TypedValue()
    // Reads the raw stored float rather than a value scaled by display metrics.
    resources.getValue(floatRes, value, true)
    return value.float
}

fun Context.dpToPx(dp: Int): Float {
    // For example, 16 dp at density 2.0 gives 32.0 px.
    return dp * resources.displayMetrics.density
}

fun Context.drawable(@DrawableRes res: Int): Drawable {
    // The !! throws if ContextCompat returns null.
    return ContextCompat.getDrawable(this, res)!!
}
