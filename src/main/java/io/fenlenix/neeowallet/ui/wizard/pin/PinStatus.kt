/*
 * Tracks a PIN entry as still being typed or as a failed confirmation.
 */
package io.fenlenix.neeowallet.ui.wizard.pin

enum class PinStatus {
    PENDING,
    ERROR
}
