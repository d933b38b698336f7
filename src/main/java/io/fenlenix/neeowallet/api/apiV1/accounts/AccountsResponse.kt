package io.fenlenix.neeowallet.api.apiV1.accounts

/**
 * Accounts response
 */
data class AccountsResponse(
    val wallets: List<WalletResponse>
)
