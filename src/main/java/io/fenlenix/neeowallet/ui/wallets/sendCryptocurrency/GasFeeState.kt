/*
 * Maps each fee choice to a speed label. Alpha is 1f only for the matching level, so NOT_SELECTED
 * (labelled like LOW) dims all three to 0.25f.
 */
package io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency

enum class GasFeeState(val value: String) {
    NOT_SELECTED("SAFE_LOW"),
    LOW("SAFE_LOW"),
    MEDIUM("AVERAGE"),
    HIGH("FAST");

    fun lowAlpha() = alphaBySelection(this == LOW)
    fun mediumAlpha() = alphaBySelection(this == MEDIUM)
    fun highAlpha() = alphaBySelection(this == HIGH)

    private fun alphaBySelection(isEquals: Boolean): Float {
        return if (isEquals) 1f else 0.25f
    }
}
