/*
 * Pages token search results for a text pattern straight from the repository and reports progress
 * through the LiveData it is given. Each load sets LOADING, then fetches ten tokens for the page
 * key, starting at 1. Every token gets the TOKEN_FILTER view type, and the server's previous and
 * next numbers become the page keys. A failure sets FAILURE and returns an error result.
 */
package io.fenlenix.neeowallet.model.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.repository.TokenRepository
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType
import io.fenlenix.neeowallet.ui.wallets.addNewToken.TokenLoadingState
import io.fenlenix.neeowallet.utils.toData

import org.koin.core.KoinComponent
import org.koin.core.inject

class SearchTokenDataSource(
    private val pattern: String,
    private val progressStateLive: MutableLiveData<TokenLoadingState>
) : PagingSource<Int, Token>(), KoinComponent {
    /**
     * Number of tokens requested for each search page.
     */
    private val defaultPageSize = 10

    private val tokenRepository: TokenRepository by inject()

    /**
     * Returning null makes a refresh restart from the first page rather than near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Token>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Token> {
        return try {
            progressStateLive.value = TokenLoadingState.LOADING
            // A null key, as on the first load, means page 1.
            val nextPageNumber = params.key ?: 1
            val result =
                tokenRepository.searchTokens(nextPageNumber, defaultPageSize, pattern)
            val tokenList = result.currencies.map { it.toData(0).apply {
                viewType = ViewType.TOKEN_FILTER
            } }
            // A null prevNum or nextNum from the server tells Paging there is no page in that
            // direction.
            LoadResult.Page(
                data = tokenList,
                prevKey = result.prevNum,
                nextKey = result.nextNum,
            )
        } catch (e: Exception) {
            // The failure state is set before the error result is returned.
            progressStateLive.value = TokenLoadingState.FAILURE

            LoadResult.Error(e)
        }
    }

}
