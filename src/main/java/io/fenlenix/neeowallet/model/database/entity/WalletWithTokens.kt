/*
 * Pairs one wallet with its tokens, starting from a default Wallet and an empty list.
 */
package io.fenlenix.neeowallet.model.database.entity

class WalletWithTokens() {
    var wallet: Wallet = Wallet()

    var tokens: List<Token> = emptyList()
}
