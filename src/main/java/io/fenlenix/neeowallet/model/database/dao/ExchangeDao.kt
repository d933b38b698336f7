/*
 * Room DAO for the exchange pair list, the exchanges of each pair, the page keys stored beside
 * them and the cached currency filter list. Paged reads return PagingSource objects that Room
 * builds from the queries. Most deletes mirror a select with the same pair, page, type and amount
 * filters, so a caller can drop a cached page before inserting its refreshed rows. Sort directions
 * arrive as strings; any value other than asc or desc leaves that CASE null for every row, so the
 * column then adds no ordering. Every insert uses REPLACE, so a row with an existing primary key
 * overwrites the stored one.
 */
package io.fenlenix.neeowallet.model.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.fenlenix.neeowallet.model.data.CurrencyEntity
import io.fenlenix.neeowallet.model.data.ExchangeRange
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.database.entity.ExchangePairKey

@Dao
interface ExchangeDao {

    @Query("DELETE FROM exchange_pair_table")
    fun deleteAllExchangePairs()

    /**
     * Only rows whose is_my matches are removed, so the two sets of exchanges can be cleared
     * separately.
     */
    @Query("DELETE FROM exchanges WHERE is_my = :isMy")
    fun deleteAllExchanges(isMy: Boolean)

    /**
     * Drops one page of a pair whatever its preference_type and amounts are.
     */
    @Query("DELETE FROM exchanges WHERE exchange_pair_id = :exchangePairId AND page_number = :page")
    fun deleteAllExchangesByPairIdAndPage(exchangePairId: Int, page: Int)

    /**
     * Only favorite pairs go and non-favorite rows stay, the reverse of
     * deleteExchangePairsByOneId.
     */
    @Transaction
    @Query("DELETE FROM exchange_pair_table WHERE is_favorite = 1")
    fun deleteFavoriteExchangePairs()

    /**
     * A pair matches when either id sits on either side, not only the pair built from both: with
     * ids 3 and 7, pairs (3,9) and (5,7) are deleted too. A null id compares as unknown in SQL, so
     * only the other id then matches.
     */
    @Query("DELETE FROM exchange_pair_table WHERE token_one_id = :firstCurrencyId OR token_one_id = :secondCurrencyId OR token_two_id = :firstCurrencyId OR token_two_id = :secondCurrencyId")
    fun deleteExchangePairsByIds(firstCurrencyId: Int?, secondCurrencyId: Int?)

    /**
     * Matches both directions, so with ids 3 and 7 the rows 3 to 7 and 7 to 3 go; if either id is
     * null, every branch compares against it as unknown and nothing is deleted.
     */
    @Query("DELETE FROM exchanges WHERE ((token_from_id = :firstCurrencyId AND token_to_id = :secondCurrencyId) OR (token_from_id = :secondCurrencyId AND token_to_id = :firstCurrencyId)) AND is_my = :isMy")
    fun deleteExchangesByCurrencyIds(firstCurrencyId: Int?, secondCurrencyId: Int?, isMy: Boolean)

    /**
     * The amount bounds are inclusive and a null bound matches no row, so nothing is deleted then;
     * this and the next two deletes use the same filter as the matching select, limited to one
     * page.
     */
    @Query("DELETE FROM exchanges WHERE exchange_pair_id = :exchangePairId AND page_number = :pageNumber AND preference_type = :preferenceType AND amount_from >= :amountFromGe AND amount_from <= :amountFromLe")
    fun deleteExchangesByPagePairIdAndTypeFilteredFrom(exchangePairId: Int, pageNumber: Int, preferenceType: String, amountFromGe: Float?, amountFromLe: Float?)

    @Query("DELETE FROM exchanges WHERE exchange_pair_id = :exchangePairId AND page_number = :pageNumber AND preference_type = :preferenceType AND amount_to >= :amountToGe AND amount_to <= :amountToLe")
    fun deleteExchangesByPagePairIdAndTypeFilteredTo(exchangePairId: Int, pageNumber: Int, preferenceType: String, amountToGe: Float?, amountToLe: Float?)

    @Query("DELETE FROM exchanges WHERE exchange_pair_id = :exchangePairId AND page_number = :pageNumber AND preference_type = :preferenceType AND amount_from >= :amountFromGe AND amount_from <= :amountFromLe AND amount_to >= :amountToGe AND amount_to <= :amountToLe")
    fun deleteExchangesByPagePairIdAndTypeFilteredBoth(exchangePairId: Int, pageNumber: Int, preferenceType: String, amountFromGe: Float?, amountFromLe: Float?, amountToGe: Float?, amountToLe: Float?)

    /**
     * Counterpart without bounds of the three range deletes above, matching the sorted select that
     * takes no amount filter.
     */
    @Query("DELETE FROM exchanges WHERE exchange_pair_id = :exchangePairId AND page_number = :pageNumber AND preference_type = :preferenceType ")
    fun deleteExchangesByPagePairIdAndType(exchangePairId: Int, pageNumber: Int, preferenceType: String)

    /**
     * The order value ("asc" or "desc") is bound as a value, not a column name, so it picks the
     * direction in which the pairs sort by volume. The ORDER BY arguments of the exchanges queries
     * sort by amount_from and amount_to the same way.
     */
    @Query("SELECT * FROM exchange_pair_table ORDER BY CASE WHEN LOWER(:order) = 'asc' THEN volume END ASC, CASE WHEN LOWER(:order) = 'desc' THEN volume END DESC")
    fun getAllExchangePairs(order: String): PagingSource<Int, ExchangePair>

    /**
     * Uses the same either-id match as deleteExchangePairsByIds, so this list shows exactly the
     * rows that delete would remove.
     */
    @Query("SELECT * FROM exchange_pair_table WHERE token_one_id = :firstCurrencyId OR token_one_id = :secondCurrencyId OR token_two_id = :firstCurrencyId OR token_two_id = :secondCurrencyId ORDER BY CASE WHEN LOWER(:order) = 'asc' THEN volume END ASC, CASE WHEN LOWER(:order) = 'desc' THEN volume END DESC")
    fun getExchangePairsByIds(firstCurrencyId: Int?, secondCurrencyId: Int?, order: String): PagingSource<Int, ExchangePair>

    /**
     * Spans all pairs and always sorts by amount_from descending; no order argument is taken.
     */
    @Query("SELECT * from exchanges WHERE is_my = :isMy ORDER BY amount_from DESC")
    fun getAllExchanges( isMy: Boolean) : PagingSource<Int, Exchange>

    /**
     * Aggregates over every page of the pair on one sell_or_buy side, ignoring preference_type;
     * with no matching rows SQL still returns one row, with all four values null.
     */
    @Query("SELECT MIN(amount_from) as amountFromMin, MAX(amount_from) as amountFromMax, MIN(amount_to) as amountToMin, MAX(amount_to) as amountToMax FROM exchanges WHERE exchange_pair_id = :exchangePairId AND sell_or_buy = :sellOrBuy")
    suspend fun getExchangeRanges(exchangePairId: Int, sellOrBuy: Boolean) : ExchangeRange

    /**
     * The query has no ORDER BY, so rows come in whatever order SQLite scans them.
     */
    @Query("SELECT * from exchanges WHERE exchange_pair_id = :exchangePairId AND preference_type = :preferenceType")
    fun getExchangeByPairIdAndType(exchangePairId: Int, preferenceType: String): PagingSource<Int, Exchange>


    @Query("SELECT * FROM currency_table")
    suspend fun getFilterCurrencies(): List<CurrencyEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFilterCurrencies(currencies: List<CurrencyEntity>)


    @Query("DELETE FROM currency_table")
    suspend fun clearFilterCurrencies()

    /**
     * Clearing first drops currencies that are missing from the new list instead of keeping them
     * beside it; the two calls run as separate statements.
     */
    suspend fun updateFilterCurrencies(currencies : List<CurrencyEntity>){
        clearFilterCurrencies()
        insertFilterCurrencies(currencies)
    }

    /**
     * Looks keys up by the id column of exchange_keys; an unknown id yields an empty list.
     */
    @Query("SELECT * FROM exchange_keys WHERE id = :exchangeId")
    suspend fun getExchangeKeys(exchangeId: Int):List<ExchangeKey>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExchanges(exchanges: List<Exchange>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExchangeKeys(exchangeKeys: List<ExchangeKey>)

    /**
     * Both order arguments are bound values; ExchangeDao_Impl sorts by amount_from, then amount_to.
     */
    @Query("SELECT * FROM exchanges WHERE exchange_pair_id = :exchangePairId ORDER BY CASE WHEN LOWER(:amountFromOrder) = 'asc' THEN amount_from END ASC, CASE WHEN LOWER(:amountFromOrder) = 'desc' THEN amount_from END DESC, CASE WHEN LOWER(:amountToOrder) = 'asc' THEN amount_to END ASC, CASE WHEN LOWER(:amountToOrder) = 'desc' THEN amount_to END DESC")
    fun getAllExchangesByPairId(
        exchangePairId: Int,
        amountFromOrder: String?,
        amountToOrder: String?,
        ): PagingSource<Int, Exchange>

    /**
     * Example: amountFromOrder "desc" with amountToOrder "asc" lists the largest amount_from first
     * and orders rows with equal amount_from by rising amount_to; passing null for one skips that
     * key.
     */
    @Query("SELECT exchanges.*,preference_type FROM exchanges  WHERE exchange_pair_id = :exchangePairId AND  preference_type = :preferenceType ORDER BY CASE WHEN LOWER(:amountFromOrder) = 'asc' THEN amount_from END ASC, CASE WHEN LOWER(:amountFromOrder) = 'desc' THEN amount_from END DESC, CASE WHEN LOWER(:amountToOrder) = 'asc' THEN amount_to END ASC, CASE WHEN LOWER(:amountToOrder) = 'desc' THEN amount_to END DESC")
    fun getExchangesByPairIdAndTypeSorted(
        exchangePairId: Int,
        preferenceType: String,
        amountFromOrder: String?,
        amountToOrder: String?,
    ): PagingSource<Int, Exchange>

    /**
     * Both bounds are inclusive; a null bound makes its comparison unknown, so the page comes back
     * empty.
     */
    @Query("SELECT exchanges.*,preference_type FROM exchanges  WHERE exchange_pair_id = :exchangePairId AND  preference_type = :preferenceType AND amount_from >= :amountFromGe AND amount_from <= :amountFromLe ORDER BY CASE WHEN LOWER(:amountFromOrder) = 'asc' THEN amount_from END ASC, CASE WHEN LOWER(:amountFromOrder) = 'desc' THEN amount_from END DESC, CASE WHEN LOWER(:amountToOrder) = 'asc' THEN amount_to END ASC, CASE WHEN LOWER(:amountToOrder) = 'desc' THEN amount_to END DESC")
    fun getExchangesByPairIdAndTypeFilteredFrom(
        exchangePairId: Int,
        preferenceType: String,
        amountFromOrder: String?,
        amountToOrder: String?,
        amountFromGe: Float?,
        amountFromLe: Float?,
    ): PagingSource<Int, Exchange>

    /**
     * Like the amount_from filter but bounds amount_to, with the same inclusive bounds and empty
     * result on a null bound.
     */
    @Query("SELECT exchanges.*,preference_type FROM exchanges  WHERE exchange_pair_id = :exchangePairId AND  preference_type = :preferenceType AND amount_to >= :amountToGe AND amount_to <= :amountToLe ORDER BY CASE WHEN LOWER(:amountFromOrder) = 'asc' THEN amount_from END ASC, CASE WHEN LOWER(:amountFromOrder) = 'desc' THEN amount_from END DESC, CASE WHEN LOWER(:amountToOrder) = 'asc' THEN amount_to END ASC, CASE WHEN LOWER(:amountToOrder) = 'desc' THEN amount_to END DESC ")
    fun getExchangesByPairIdAndTypeFilteredTo(
        exchangePairId: Int,
        preferenceType: String,
        amountFromOrder: String?,
        amountToOrder: String?,
        amountToGe: Float?,
        amountToLe: Float?,
    ): PagingSource<Int, Exchange>

    /**
     * A row must fall inside both ranges at once: bounds 10 to 20 on amount_from and 5 to 8 on
     * amount_to keep a row with 15 and 6 but drop one with 15 and 9.
     */
    @Query("SELECT exchanges.*,preference_type FROM exchanges  WHERE exchange_pair_id = :exchangePairId AND  preference_type = :preferenceType AND amount_from >= :amountFromGe AND amount_from <= :amountFromLe AND amount_to >= :amountToGe AND amount_to <= :amountToLe ORDER BY CASE WHEN LOWER(:amountFromOrder) = 'asc' THEN amount_from END ASC, CASE WHEN LOWER(:amountFromOrder) = 'desc' THEN amount_from END DESC, CASE WHEN LOWER(:amountToOrder) = 'asc' THEN amount_to END ASC, CASE WHEN LOWER(:amountToOrder) = 'desc' THEN amount_to END DESC ")
    fun getExchangesByPairIdAndTypeFilteredBoth(
        exchangePairId: Int,
        preferenceType: String,
        amountFromOrder: String?,
        amountToOrder: String?,
        amountFromGe: Float?,
        amountFromLe: Float?,
        amountToGe: Float?,
        amountToLe: Float?,
    ): PagingSource<Int, Exchange>

    @Query("SELECT * FROM exchange_pair_keys WHERE exchange_pair_id = :exchangePairId")
    suspend fun getExchangePairKeys(exchangePairId: Int): List<ExchangePairKey>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExchangePair(exchangePairs: List<ExchangePair>)

    /**
     * Removes the keys of every pair, not only one.
     */
    @Query("DELETE FROM exchange_pair_keys")
    suspend fun clearExchangePairKeys()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExchangePairKeys(keys: List<ExchangePairKey>)

    /**
     * Same two-direction match and null rule as deleteExchangesByCurrencyIds, so this shows the
     * rows that delete would remove.
     */
    @Query("SELECT *  FROM exchanges WHERE ((token_from_id = :firstCurrencyId AND token_to_id = :secondCurrencyId) OR (token_from_id = :secondCurrencyId AND token_to_id = :firstCurrencyId)) AND is_my = :isMy")
    fun getExchangesByCurrencyIds(firstCurrencyId: Int?, secondCurrencyId: Int?, isMy: Boolean): PagingSource<Int, Exchange>

    /**
     * Unlike deleteExchangePairsByIds this keeps favorite pairs and matches only one currency id.
     */
    @Query("DELETE FROM exchange_pair_table WHERE (token_one_id = :currencyId OR token_two_id = :currencyId) AND is_favorite = 0")
    fun deleteExchangePairsByOneId(currencyId: String?)

    /**
     * Selects both favorite and non-favorite pairs of the currency, so its result can include rows
     * the delete above keeps.
     */
    @Query("SELECT * FROM exchange_pair_table WHERE (token_one_id = :currencyId OR token_two_id = :currencyId) ORDER BY CASE WHEN LOWER(:order) = 'asc' THEN volume END ASC, CASE WHEN LOWER(:order) = 'desc' THEN volume END DESC")
    fun getExchangePairsByOneId(currencyId: String?, order: String): PagingSource<Int, ExchangePair>

    /**
     * Lists only favorites, the rows deleteFavoriteExchangePairs removes.
     */
    @Query("SELECT * FROM exchange_pair_table WHERE is_favorite = 1 ORDER BY CASE WHEN LOWER(:order) = 'asc' THEN volume END ASC, CASE WHEN LOWER(:order) = 'desc' THEN volume END DESC")
    fun getFavoriteExchangePairs(order: String): PagingSource<Int, ExchangePair>


}
