/*
 * Outcome of a send attempt; no value is held before the first attempt ends.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmTransaction

enum class TransactionStatus {
    CONFIRMED,
    ERROR
}
