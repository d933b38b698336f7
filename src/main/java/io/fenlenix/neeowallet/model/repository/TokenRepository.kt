/*
 * Wraps the token endpoints of TokensApi: adding a token to a wallet, switching the visibility of
 * several tokens at once, and fetching pages of trusted or searched tokens. Each method runs its
 * API call inside networkUtil.retry from BaseNetworkRepository. The access token is read from
 * preferencesDao inside that block on every attempt.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.tokens.TokenVisibilityRequest
import io.fenlenix.neeowallet.api.apiV1.tokens.TokensApi
import io.fenlenix.neeowallet.api.apiV1.tokens.TrustedResponse

class TokenRepository(
    private val tokensApi: TokensApi
) : BaseNetworkRepository() {
    suspend fun addToken(walletId: Int, currencyId: Int) {
        networkUtil.retry {
            tokensApi.addToken(walletId, currencyId, preferencesDao.accessToken)
        }
    }

    suspend fun setTokenVisibility(
        walletId: Int,
        patchData: Collection<Int>,
        isVisible: Boolean
    ) {
        networkUtil.retry {
            // One request carries every id in patchData with the same isVisible flag, so tokens
            // that need opposite flags take separate calls.
            val request = TokenVisibilityRequest(patchData, isVisible)
            tokensApi.setVisibility(walletId, request, preferencesDao.accessToken)
        }
    }

    suspend fun getTrustedTokens(
        walletId: Int, page: Int, perPage: Int, pattern: String?
    ): TrustedResponse {
        return networkUtil.retry {
            // A null pattern is sent as an empty string, so the endpoint always receives a pattern
            // value.
            tokensApi.getTrustedTokens(walletId, page, perPage, pattern ?: "", preferencesDao.accessToken)
        }
    }

    suspend fun searchTokens(
        page: Int, perPage: Int, pattern: String?
    ): TrustedResponse {
        return networkUtil.retry {
            // Unlike getTrustedTokens, this call takes no walletId, and the access token is its
            // first argument.
            tokensApi.searchTokens(preferencesDao.accessToken, page, perPage, pattern ?: "")
        }
    }
}
