/*
 * Room DAO for wallets and their tokens: inserts that either overwrite or keep existing tokens,
 * reads of wallets with their tokens, and targeted updates of a balance or a wallet name.
 */
package io.fenlenix.neeowallet.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Wallet
import io.fenlenix.neeowallet.model.database.entity.WalletWithTokens

@Dao
interface WalletDao {

    /**
     * REPLACE deletes the row that conflicts and inserts a new one, so stored columns such as the
     * balance are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTokens(tokens: List<Token>)

    /**
     * IGNORE skips each token whose key already exists, so its stored balance stays.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOnlyNewTokens(tokens: List<Token>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWallets(wallets: List<Wallet>)

    @Transaction
    @Query("SELECT * FROM wallets WHERE is_exchanger = :isExchanger")
    suspend fun getWalletsWithTokens(isExchanger: Boolean): List<WalletWithTokens>

    @Transaction
    @Query("SELECT * FROM tokens WHERE wallet_id = :walletId")
    suspend fun getTokensByWallet(walletId: Int): List<Token>

    /**
     * Wallets are overwritten but tokens are only added: a token stored with balance "5" keeps it
     * even if the new list says "9". The whole body runs in one transaction, so a failure rolls
     * back every insert.
     */
    @Transaction
    suspend fun insertWalletsWithOnlyNewTokens(walletsWithTokens: List<WalletWithTokens>) {
        insertWallets(walletsWithTokens.map { it.wallet })
        walletsWithTokens.forEach {
            insertOnlyNewTokens(it.tokens)
        }
    }

    @Query("DELETE FROM wallets WHERE is_exchanger = :isExchanger")
    suspend fun clearWallets(isExchanger: Boolean)

    /**
     * If no token row has this wallet and currency, nothing is updated.
     */
    @Query("UPDATE tokens SET balance=:balance WHERE currency_id = :currencyId AND wallet_id= :walletId")
    suspend fun updateBalance(walletId: Int, currencyId: Int, balance: String)

    @Query("UPDATE wallets  SET name = :walletName WHERE wallet_id = :walletId")
    suspend fun updateWalletName(walletId: Int, walletName: String)
}
