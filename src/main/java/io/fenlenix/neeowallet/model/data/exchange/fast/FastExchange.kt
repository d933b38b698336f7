/*
 * Holds one fast exchange between two tokens, with an amount, blockchain type and token for each
 * side.
 */
package io.fenlenix.neeowallet.model.data.exchange.fast

data class FastExchange(
    val id: Int,
    val amountFrom: Float,
    val amountTo: Float,
    val blockchainTypeFrom: String,
    val blockchainTypeTo: String,
    val createdAt: Int,
    val tokenFrom: FastExchangeToken,
    val tokenTo: FastExchangeToken,
    val exchangePairId: Int,
    val tokenFirstId: Int,
    val tokenSecondId: Int
) {
    /**
     * Returns a copy with the from and to sides swapped, so amountFrom 2.0 and amountTo 5.0 become
     * 5.0 and 2.0; id, createdAt, exchangePairId, tokenFirstId and tokenSecondId stay the same.
     */
    fun reverse() =
        copy(
            amountFrom = amountTo,
            amountTo = amountFrom,
            blockchainTypeFrom = blockchainTypeTo,
            blockchainTypeTo = blockchainTypeFrom,
            tokenFrom = tokenTo,
            tokenTo = tokenFrom
        )
}
