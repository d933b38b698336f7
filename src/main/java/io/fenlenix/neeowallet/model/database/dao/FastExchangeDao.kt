/*
 * Room DAO that works on the same exchanges table as ExchangeDao but selects rows by token pair
 * and by the token_from_amount and token_to_amount columns, keeping page bookkeeping in
 * fast_exchange_keys. Paged deletes find a page's rows through the exchange_id values stored in
 * fast_exchange_keys, so an exchange with no key row there is never removed by page.
 */
package io.fenlenix.neeowallet.model.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey
import io.fenlenix.neeowallet.model.database.entity.FastExchangeKey

@Dao
interface FastExchangeDao {

    /**
     * Matches both directions, so tokens 3 and 7 return rows 3 to 7 and 7 to 3; a null token
     * matches nothing.
     */
    @Query("SELECT * from exchanges WHERE (token_from_id = :tokenFrom AND token_to_id = :tokenTo) OR (token_from_id = :tokenTo AND token_to_id = :tokenFrom)")
    fun getExchangeByCurrencyIds(tokenFrom: Int?, tokenTo: Int?): PagingSource<Int, Exchange>

    @Query("SELECT * FROM fast_exchange_keys WHERE exchange_id = :exchangeId")
    suspend fun getFastExchangeKeys(exchangeId: Int): List<ExchangeKey>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFastExchanges(exchanges: List<Exchange>)

    /**
     * The keys go into the fast_exchange_keys table, from which getFastExchangeKeys reads them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFastExchangeKeys(exchangeKeys: List<FastExchangeKey>)

    /**
     * Removes the pair's rows in both directions on every page and regardless of is_my, so rows
     * that ExchangeDao stored for the same tokens go too.
     */
    @Query("DELETE FROM exchanges WHERE (token_from_id = :tokenFrom AND token_to_id = :tokenTo) OR (token_from_id = :tokenTo AND token_to_id = :tokenFrom)")
    fun deleteExchangesByCurrencyIds(tokenFrom: Int?, tokenTo: Int?)

    /**
     * Only the rows of the given page that match the tokens and ranges are deleted, in one
     * direction only.
     */
    @Query("DELETE FROM exchanges WHERE token_from_id = :tokenFrom AND token_to_id = :tokenTo AND token_from_amount >= :amountFromGe AND token_from_amount <= :amountFromLe AND token_to_amount >= :amountToGe AND token_to_amount <= :amountToLe AND id IN (SELECT exchange_id FROM fast_exchange_keys WHERE page = :pageNumber)")
    fun deleteExchangesByCurrencyIdsAndPageNumberWithFilter(
        tokenFrom: Int?, tokenTo: Int?,
        pageNumber: Int,
        amountFromGe: Float?,
        amountFromLe: Float?,
        amountToGe: Float?,
        amountToLe: Float?
        )

    /**
     * Only the tokenFrom to tokenTo direction is returned, unlike getExchangeByCurrencyIds; UPPER
     * makes "asc" and "ASC" equal, bounds are inclusive, and a null bound yields no rows.
     */
    @Query("SELECT * FROM exchanges WHERE token_from_id = :tokenFrom AND token_to_id = :tokenTo AND token_from_amount >= :amountFromGe AND token_from_amount <= :amountFromLe AND token_to_amount >= :amountToGe AND token_to_amount <= :amountToLe ORDER BY CASE WHEN UPPER(:amountFromOrder) = 'ASC' THEN token_from_amount END ASC, CASE WHEN UPPER(:amountFromOrder) = 'DESC' THEN token_from_amount END DESC, CASE WHEN UPPER(:amountToOrder) = 'ASC' THEN token_to_amount END ASC, CASE WHEN UPPER(:amountToOrder) = 'DESC' THEN token_to_amount END DESC")
    fun getExchangesByCurrencyIdsWithSortingAndFilter(
        tokenFrom: Int?,
        tokenTo: Int?,
        amountFromOrder: String?,
        amountToOrder: String?,
        amountFromGe: Float?,
        amountFromLe: Float?,
        amountToGe: Float?,
        amountToLe: Float?
    ): PagingSource<Int, Exchange>
}
