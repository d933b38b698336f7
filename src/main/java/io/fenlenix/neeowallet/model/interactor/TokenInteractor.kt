/*
 * Forwards a wallet's token additions and visibility changes to the token repository unchanged.
 */
package io.fenlenix.neeowallet.model.interactor

import io.fenlenix.neeowallet.model.repository.TokenRepository

class TokenInteractor(
    private val tokenRepository: TokenRepository
) {

    suspend fun addToken(walletId: Int, currencyId: Int) {
        tokenRepository.addToken(walletId, currencyId)
    }

    suspend fun setTokenVisibility(walletId: Int, patchData: Collection<Int>, isVisible: Boolean) {
        // A single isVisible value is passed for the whole patchData collection of ids.
        tokenRepository.setTokenVisibility(walletId, patchData, isVisible)
    }
}
