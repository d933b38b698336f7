/*
 * Resolves string and color resources through the application instance, so callers need no Context
 * of their own.
 */
package io.fenlenix.neeowallet.model.providers

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.fenlenix.neeowallet.NeeoWalletApplication

/**
 * args fill the string's format placeholders in order.
 */
fun getResString(@StringRes stringResId: Int, vararg args: Any): String {
    return NeeoWalletApplication.appInstance.getString(stringResId, *args)
}

fun getResColor(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(NeeoWalletApplication.appInstance, colorResId)
}
