/*
 * The two PIN pad states: still entering, or wrong PIN.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey

enum class PinStatus {
    PENDING,
    ERROR
}
