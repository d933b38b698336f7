/*
 * Loads pages of tokens matching a query name from the exchange API for the Paging library. Each
 * load turns the Paging key into a page number, fetches it through a retry wrapper with the stored
 * access token, and maps the response to domain tokens. The response supplies the neighbouring
 * keys.
 */
package io.fenlenix.neeowallet.model.dataSource.exchange.fast

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.FastExchangeFilterResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.toDomain
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.utils.NetworkUtil

class FastExchangeFilterPagingSource(
    private val queryName: String,
    private val networkUtil: NetworkUtil,
    private val exchangeApi: ExchangeApi,
    private val preferencesDao: PreferencesDao
) : PagingSource<Int, FastExchangeFilterToken>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FastExchangeFilterToken> {
        return try {
            // The first load has no key, so it starts at page 1; after that, the keys come from
            // the response, and a null key ends paging in that direction.
            val page = params.key ?: 1
            val response: FastExchangeFilterResponse =
                fastExchangeFilterTokens(page = page, pageSize = params.loadSize)
            LoadResult.Page(
                data = response.currencies?.mapNotNull {
                    it.toDomain()
                } ?: listOf(),
                prevKey = response.prevNum,
                nextKey = response.nextNum
            )
        } catch (exception: Exception) {
            // Any failure, including one left after retrying, is returned as an error result
            // instead of being thrown.
            LoadResult.Error(exception)
        }
    }

    /**
     * Fetches a page of fast exchange filter tokens from the backend, retrying through [NetworkUtil].
     */
    private suspend fun fastExchangeFilterTokens(page: Int, pageSize: Int) =

        networkUtil.retry {
            exchangeApi.fastExchangeFilterTokens(
                preferencesDao.accessToken,
                queryName,
                page,
                pageSize
            )
        }


    /**
     * Returning null makes every refresh start again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FastExchangeFilterToken>): Int? {
        return null
    }
}
