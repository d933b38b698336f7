/*
 * Room DAO for wallet transactions, read newest first per wallet and currency, together with the
 * page keys stored for each wallet and currency.
 */
package io.fenlenix.neeowallet.model.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.database.entity.TransactionKeys

@Dao
interface TransactionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transactions: List<Transaction>)

    @Query("SELECT * FROM transactions WHERE wallet_id = :walletId AND currency_id = :tokenId ORDER BY create_timestamp DESC")
    fun getTransactions(walletId: Int, tokenId: Int): PagingSource<Int, Transaction>


    @Query("SELECT * FROM transaction_keys WHERE wallet_id = :walletId AND currency_id = :tokenId")
    suspend fun getTransactionKeys(walletId: Int, tokenId: Int): List<TransactionKeys>

    /**
     * Takes one keys row; REPLACE overwrites a stored row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeys(transactionKeys: TransactionKeys)
}
