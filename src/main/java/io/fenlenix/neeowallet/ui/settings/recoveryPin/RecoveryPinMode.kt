/*
 * Names the two PIN steps: first entry, then confirmation.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPin

enum class RecoveryPinMode {
    ENTER, REPEAT
}
