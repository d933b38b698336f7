/*
 * Builds a paged stream of tokens for the fast-exchange filter and fetches the filter's value
 * ranges in a single call. The token list comes from a Pager with 20-item pages and no
 * placeholders. Its factory creates a FastExchangeFilterPagingSource from the current query plus
 * the networkUtil, exchangeApi and preferencesDao this repository holds. The ranges call goes
 * through networkUtil.retry, and its response is mapped to the domain model.
 */
package io.fenlenix.neeowallet.model.repository.exchange.fast

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.toDomain
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.model.dataSource.exchange.fast.FastExchangeFilterPagingSource
import io.fenlenix.neeowallet.model.repository.BaseNetworkRepository

import kotlinx.coroutines.flow.Flow

class FastExchangeFilterRepository(private val exchangeApi: ExchangeApi) : BaseNetworkRepository() {

    /**
     * queryBlock is read inside the factory, so each new paging source made after an invalidation
     * picks up the latest query without building a new Flow.
     */
    fun fastExchangeFilterTokens(queryBlock: () -> String): Flow<PagingData<FastExchangeFilterToken>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                FastExchangeFilterPagingSource(
                    queryBlock(),
                    networkUtil,
                    exchangeApi,
                    preferencesDao
                )
            }
        ).flow
    }

    /**
     * additionalId may be null and is passed to the API unchanged, while the PreferenceType is
     * sent as its param value.
     */
    suspend fun fastExchangeFilterRanges(
        targetId: Int,
        additionalId: Int?,
        type: PreferenceType
    ): FastExchangeFilterRanges {
        return networkUtil.retry {
            exchangeApi.fastExchangeFilterRanges(
                preferencesDao.accessToken,
                targetId,
                additionalId,
                type.param
            )
        }.toDomain()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

}
