/*
 * Keeps the local wallet and token tables in step with the accounts API. Getter methods read
 * cached rows from the DAO. Load and mutate methods call the API through networkUtil.retry with
 * the stored access token, then write the result locally. addWallet writes nothing locally, so a
 * later loadWallets is needed to see the new wallet.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.api.apiV1.accounts.CreateWalletRequest
import io.fenlenix.neeowallet.api.apiV1.accounts.RenameRequest
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.WalletType
import io.fenlenix.neeowallet.model.database.dao.WalletDao
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.WalletWithTokens
import io.fenlenix.neeowallet.utils.toData

class WalletRepository(
    private val accountsApi: AccountsApi,
    private val walletDao: WalletDao
) : BaseNetworkRepository() {

    suspend fun getWallets(walletType: WalletType): List<WalletWithTokens> =
        walletDao.getWalletsWithTokens(walletType.isExchanger)

    /**
     * The result is sorted by descending id, so ids 3, 7, 5 come back as 7, 5, 3. The sorting
     * happens after the rows are stored.
     */
    suspend fun loadWallets(walletType: WalletType): List<WalletWithTokens> {
        return networkUtil.retry {
            accountsApi.getWallets(
                preferencesDao.accessToken,
                walletType.name
            )
        }.wallets
            .mapIndexed { index, wallet ->
                wallet.toData(index)
            }.also {
                // Clearing first drops wallets the server no longer returns, but only for the
                // exchanger flag of this walletType.
                walletDao.clearWallets(walletType.isExchanger)
                walletDao.insertWalletsWithOnlyNewTokens(it)
            }
            .sortedBy { -it.wallet.id }
    }

    suspend fun loadBalance(walletId: Int): List<Token> =
        networkUtil.retry { accountsApi.getBalance(walletId, preferencesDao.accessToken) }
            .currencies.map {
                // Each currency is tagged with walletId, so the tokens attach to that wallet.
                it.toData(walletId)
            }.also {
                walletDao.insertTokens(it)
            }

    /**
     * This only updates the local table and makes no API call.
     */
    suspend fun updateBalance(walletId: Int, currencyId: Int, balance: String) {
        walletDao.updateBalance(walletId, currencyId, balance)
    }

    suspend fun renameWallet(walletId: Int, walletName: String) {
        networkUtil.retry {
            accountsApi.renameWallet(
                walletId,
                RenameRequest(walletName),
                preferencesDao.accessToken
            )
        }
        // The local name changes only after the retried remote call returns.
        walletDao.updateWalletName(walletId, walletName)
    }

    suspend fun addWallet(address: String, title: String, isExchanger: Boolean, currency: Currency) {
        networkUtil.retry {
            accountsApi.addWallet(
                CreateWalletRequest(address, title, isExchanger, currency.shortName),
                preferencesDao.accessToken
            )
        }
    }

    suspend fun getTokensByWallet(walletId: Int): List<Token> = walletDao.getTokensByWallet(walletId)
}
