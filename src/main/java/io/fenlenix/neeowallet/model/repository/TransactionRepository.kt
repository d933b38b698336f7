/*
 * Sends a wallet's transaction requests for one currency and reads a token's account history,
 * which comes from AccountsApi rather than TransactionsApi. buildTransaction posts a BuildRequest
 * and returns the BuildResponse, and sendTransaction posts a SendRequest. Every call goes through
 * networkUtil.retry inherited from BaseNetworkRepository, and each method returns whatever that
 * block yields.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.api.apiV1.accounts.HistoryResponse
import io.fenlenix.neeowallet.api.apiV1.transactions.BuildRequest
import io.fenlenix.neeowallet.api.apiV1.transactions.BuildResponse
import io.fenlenix.neeowallet.api.apiV1.transactions.SendRequest
import io.fenlenix.neeowallet.api.apiV1.transactions.TransactionsApi

class TransactionRepository(
    private val transactionsApi: TransactionsApi,
    private val accountsApi: AccountsApi
) : BaseNetworkRepository() {
    suspend fun buildTransaction(
        walletId: Int,
        currencyId: Int,
        buildRequest: BuildRequest
    ): BuildResponse {
        return networkUtil.retry {
            // The access token is read per attempt inside the retried block.
            transactionsApi.buildTransaction(walletId, currencyId, preferencesDao.accessToken, buildRequest)
        }
    }

    /**
     * Returns Unit, so nothing from the server's reply reaches the caller through this method.
     */
    suspend fun sendTransaction(walletId: Int, currencyId: Int, sendRequest: SendRequest) {
        networkUtil.retry {
            transactionsApi.sendTransaction(walletId, currencyId, preferencesDao.accessToken, sendRequest)
        }
    }

    suspend fun getHistory(
        walletId: Int,
        tokenId: Int,
        page: Int,
        perPage: Int
    ): HistoryResponse {
        return networkUtil.retry {
            // page and perPage are passed through unchanged, with no range check in this method.
            accountsApi.getHistory(walletId, tokenId, page, perPage, preferencesDao.accessToken)
        }
    }
}
