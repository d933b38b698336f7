/*
 * Fills the local database with one wallet token's transaction history, fetched page by page from
 * the repository, while the pager reads the stored rows. Each stored page also writes a key row
 * with its page number and the server's next and previous numbers. An append reads that key row
 * back to choose the page to fetch. Refresh starts at page 1, prepend is never needed, and the
 * live data reports loading and failure.
 */
package io.fenlenix.neeowallet.model.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.database.entity.TransactionKeys
import io.fenlenix.neeowallet.model.repository.TransactionRepository
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.TransactionLoadingState
import io.fenlenix.neeowallet.utils.toData
import org.koin.core.KoinComponent

@OptIn(ExperimentalPagingApi::class)
class TransactionRemoteMediator(
    private val walletId: Int,
    private val tokenId: Int,
    private val transactionRepository: TransactionRepository,
    private val neeoDatabase: NeeoDatabase,
    private val transactionLoadingState: MutableLiveData<TransactionLoadingState>
) : RemoteMediator<Int, Transaction>(), KoinComponent {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Transaction>
    ): MediatorResult {
        return try {
            transactionLoadingState.value = TransactionLoadingState.LOADING
            val loadKey =
                when (loadType) {
                    LoadType.REFRESH -> null
                    // Pages only grow forward from page 1, so a prepend reports the end at once.
                    LoadType.PREPEND -> return MediatorResult.Success(true)
                    LoadType.APPEND -> {
                        // If nothing has been loaded yet, there is nothing to append after yet; the
                        // end is not reported, so the loaded page asks again.
                        state.lastItemOrNull() ?: return MediatorResult.Success(false)
                        getTransactionKeys()
                    }
                }

            // A refresh, a missing key row or a missing after value requests page 1; a stored
            // after of 3 fetches page 3.
            val page = loadKey?.after ?: 1
            val response =
                transactionRepository.getHistory(
                    walletId, tokenId, page, state.config.pageSize
                )
            val transactions =
                response.transactions.map { it.toData(walletId, tokenId) }
            // An empty page stores nothing and leaves any earlier key row untouched.
            if (transactions.isNotEmpty()) {
                // Keys and rows are written in one database transaction, so a key row is never
                // saved without its transactions.
                neeoDatabase.withTransaction {
                    val transactionDao = neeoDatabase.transactionDao()
                    transactionDao.insertKeys(
                        TransactionKeys(
                            walletId,
                            tokenId,
                            page,
                            response.nextNum,
                            response.prevNum
                        )
                    )
                    transactionDao.insert(transactions)
                }
            }
            // When the server gives no next page number, the end is reported and further appends
            // stop.
            MediatorResult.Success(response.nextNum == null)
        } catch (e: Exception) {
            transactionLoadingState.value = TransactionLoadingState.FAILURE
            MediatorResult.Error(e)
        }
    }

    private suspend fun getTransactionKeys(): TransactionKeys? {
        val transactionDao = neeoDatabase.transactionDao()
        return transactionDao.getTransactionKeys(walletId, tokenId).firstOrNull()
    }
}
