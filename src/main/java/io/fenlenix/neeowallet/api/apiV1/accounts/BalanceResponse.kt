package io.fenlenix.neeowallet.api.apiV1.accounts

/**
 * Balance response
 */
data class BalanceResponse(
    val currencies: List<TokenLargeResponse>
)
