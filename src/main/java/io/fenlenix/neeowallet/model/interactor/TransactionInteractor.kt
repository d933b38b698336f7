/*
 * Sends cryptocurrency and pages a wallet's transaction history. Sending runs three steps in
 * order: the server builds an unsigned transaction, the currency's repository signs it with the
 * address's key pair, and the signed hex is sent back under the build's id. History paging reads
 * from the local database, while a remote mediator fills that database from the network.
 */
package io.fenlenix.neeowallet.model.interactor

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.fenlenix.neeowallet.api.apiV1.transactions.BuildRequest
import io.fenlenix.neeowallet.api.apiV1.transactions.SendRequest
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.KeyPair
import io.fenlenix.neeowallet.model.dataSource.TransactionRemoteMediator
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.repository.TransactionRepository
import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.GasFeeState
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.TransactionLoadingState
import io.fenlenix.neeowallet.utils.invalidatedOnChange
import kotlinx.coroutines.flow.Flow

class TransactionInteractor constructor(
    private val transactionRepository: TransactionRepository,
    private val neeoDatabase: NeeoDatabase
) :
    CurrencyInteractor() {

    suspend fun sendCryptocurrency(
        walletId: Int,
        address: String,
        currencyId: Int,
        amount: String,
        recipientAddress: String,
        description: String,
        gasPrice: GasFeeState,
        currency: Currency
    ) {
        // Looks up the per-currency repository inherited from CurrencyInteractor. If none is
        // found, the call returns quietly and nothing is built or sent.
        val currencyRepository = this.currencyRepository[currency]
                ?: return

        // A missing key pair for the address also ends the call before any network request.
        val keyPair = currencyRepository.getKeyPair(address) ?: return

        val buildRequest = BuildRequest(
            recipientAddress = recipientAddress,
            amount = amount,
            blockchainType = currency.shortName,
            gasPrice = gasPrice.value
        )

        val buildTransactionResponse =
            transactionRepository.buildTransaction(walletId, currencyId, buildRequest)

        // Signing needs the parsed build response, so it must run after buildTransaction.
        val signTransaction = currencyRepository.signTransaction(
            keyPair,
            buildTransactionResponse.parse()
        )

        val sendRequest = SendRequest(
            id = buildTransactionResponse.id!!,
            description = description,
            signTxHex = signTransaction
        )

        transactionRepository.sendTransaction(walletId, currencyId, sendRequest)
    }

    @ExperimentalPagingApi
    fun fetchTransactions(
        walletId: Int,
        tokenId: Int,
        transactionLoadingState: MutableLiveData<TransactionLoadingState>
    ): Flow<PagingData<Transaction>> {
        // Pager calls this factory again after each invalidation, so it must return a new
        // PagingSource every time.
        val pagingSourceFactory = {
            neeoDatabase.transactionDao().getTransactions(walletId, tokenId).invalidatedOnChange(neeoDatabase, "transactions")
        }

        // Loads pages of 20 from the database and starts the next load within 3 items of an edge.
        // Without placeholders, the list holds only loaded rows. The mediator also receives the
        // loading-state LiveData.
        return Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance.
            PagingConfig(pageSize = 20, prefetchDistance = 3, enablePlaceholders = false),
            remoteMediator = TransactionRemoteMediator(
                walletId,
                tokenId,
                transactionRepository,
                neeoDatabase,
                transactionLoadingState
            ),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

}
