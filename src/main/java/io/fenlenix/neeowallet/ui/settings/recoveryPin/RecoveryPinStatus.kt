/*
 * Either the PIN is still incomplete, or a repeat entry mismatched.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPin

enum class RecoveryPinStatus {
    PENDING, ERROR
}
