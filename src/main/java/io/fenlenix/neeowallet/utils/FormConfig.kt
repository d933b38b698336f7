/*
 * Each constant caps the digits after the point and, when given, the digits before it.
 */
package io.fenlenix.neeowallet.utils

/**
 * Digit limits for amounts shown in the forms, read by [toNormalForm]
 */
enum class FormConfig(val maxAfterPointLength: Int, val maxBeforePointLength: Int? = null) {
    GAS_FEE(8),
    TOKEN_QUANTITY_SHOP(5, 9),
    DOLLAR(2)
}
