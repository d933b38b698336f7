/*
 * States of PIN entry: still being typed, or four wrong characters entered.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmTransaction

enum class PinStatus {
    PENDING,
    ERROR
}
