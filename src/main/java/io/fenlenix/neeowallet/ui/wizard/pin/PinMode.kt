/*
 * Names the four PIN entry steps; isRepeat marks the confirming ones.
 */
package io.fenlenix.neeowallet.ui.wizard.pin

enum class PinMode {
    SIGN_UP_ENTER,
    SIGN_UP_REPEAT,
    SIGN_IN_ENTER,
    SIGN_IN_REPEAT;

    fun isRepeat(): Boolean {
        return this == SIGN_IN_REPEAT || this == SIGN_UP_REPEAT
    }
}
