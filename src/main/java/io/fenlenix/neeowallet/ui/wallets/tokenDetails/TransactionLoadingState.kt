/*
 * Signals whether the transaction list is loading or has failed.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

enum class TransactionLoadingState {
    LOADING, FAILURE
}
