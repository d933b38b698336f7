/*
 * Pages tokens for one wallet and search pattern from the repository, ten per page, and reports
 * loading or failure through the shared live data. The response's previous and next page numbers
 * become the keys for the neighbouring pages, and a null number ends paging in that direction.
 */
package io.fenlenix.neeowallet.model.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.repository.TokenRepository
import io.fenlenix.neeowallet.ui.wallets.addNewToken.TokenLoadingState
import io.fenlenix.neeowallet.utils.toData
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

class TokenDataSource(
    private val walletId: Int,
    private val pattern: String,
    private val progressStateLive: MutableLiveData<TokenLoadingState>
) : PagingSource<Int, Token>(), KoinComponent {
    private val defaultPageSize = 10
    private val rootScope: Scope = getKoin().rootScope
    private val tokenRepository: TokenRepository by lazy {
        rootScope.get(TokenRepository::class, null, null)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Token> {
        return try {
            progressStateLive.value = TokenLoadingState.LOADING
            // A first load with no key asks for page 1.
            val page = params.key ?: 1
            val response =
                tokenRepository.getTrustedTokens(walletId, page, defaultPageSize, pattern)
            val tokens = response.currencies.map { it.toData(0) }
            LoadResult.Page(tokens, response.prevNum, response.nextNum)
        } catch (e: Exception) {
            progressStateLive.value = TokenLoadingState.FAILURE
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null gives no position to refresh from, so a refresh starts again from the pager's
     * initial key, which is page 1 when none is supplied.
     */
    override fun getRefreshKey(state: PagingState<Int, Token>): Int? {
        return null
    }
}
