/*
 * Room DAO that stores exchange rate chart points per currency and group type and replaces them in
 * one step per currency pair.
 */
package io.fenlenix.neeowallet.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.fenlenix.neeowallet.model.database.entity.ExchangeRateGraphicData

@Dao
interface GraphicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGraphic(graphicData: List<ExchangeRateGraphicData>)

    /**
     * BETWEEN includes both ends, and only currency_id_one is matched here although clearGraphic
     * matches either column.
     */
    @Query("SELECT * FROM exchange_graphics WHERE currency_id_one = :currencyId AND group_type = :groupType AND time_point BETWEEN :fromDate AND :toDate")
    suspend fun getGraphicByPeriod(
        currencyId: Int,
        groupType: String,
        fromDate: Long,
        toDate: Long
    ): List<ExchangeRateGraphicData>

    @Query("DELETE FROM exchange_graphics WHERE (currency_id_one = :currencyId OR currency_id_two = :currencyId) AND group_type = :groupType")
    suspend fun clearGraphic(currencyId: Int, groupType: String)

    /**
     * Deletes the points of both ids on either side within groupType, then inserts: with ids 1 and
     * 2, rows of pair (1,5) in that group go as well.
     */
    suspend fun clearAndInsertGraphic(
        firstCurrencyId: Int,
        secondCurrencyId: Int,
        groupType: String,
        graphicData: List<ExchangeRateGraphicData>
    ) {
        clearGraphic(firstCurrencyId, groupType)
        clearGraphic(secondCurrencyId, groupType)
        insertGraphic(graphicData)
    }
}
