/*
 * Wallet kinds, each flagged by whether it is an exchanger.
 */
package io.fenlenix.neeowallet.model.data

enum class WalletType(val isExchanger: Boolean) {
    BASE_ACCOUNT(false), EXCHANGER(true)
}
