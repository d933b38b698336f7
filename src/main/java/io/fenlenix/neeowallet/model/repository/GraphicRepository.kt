/*
 * Converts server exchange-rate chart payloads into database rows and reads them back as a domain
 * chart. updateGraphic flattens every rate of every server entry into rows tagged with the group,
 * then hands them to the DAO in one call. getGraphic queries rows by currency, group and time
 * range and maps each row to a chart point.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.model.data.ExchangeRateGraphic
import io.fenlenix.neeowallet.model.database.dao.GraphicDao
import io.fenlenix.neeowallet.model.database.entity.ExchangeRateGraphicData
import io.fenlenix.neeowallet.model.dto.ServerExchangeRateGraphic

class GraphicRepository(
    private val graphicDao: GraphicDao
) {

    suspend fun updateGraphic(
        firstCurrencyId: Int,
        secondCurrencyId: Int,
        groupType: String,
        serverGraphic: List<ServerExchangeRateGraphic>
    ) {
        // Missing or unparsable numbers fall back to zero, so a percent of "abc" becomes 0.0. A
        // null rates list throws before the DAO is called.
        val data = serverGraphic.flatMap { serverGraphic ->
            serverGraphic.rates!!.map { serverData ->
                ExchangeRateGraphicData(
                    currencyId = serverGraphic.id ?: 0,
                    group = groupType,
                    percent = serverData.percent?.toDoubleOrNull() ?: 0.0,
                    amount = serverData.amount?.toDoubleOrNull() ?: 0.0,
                    time = serverData.time ?: 0L,
                )
            }
        }
        graphicDao.clearAndInsertGraphic(firstCurrencyId, secondCurrencyId, groupType, data)
    }

    suspend fun getGraphic(currencyId: Int, groupType: String, fromDate: Long, toDate: Long): ExchangeRateGraphic {
        val graphicByPeriod = graphicDao.getGraphicByPeriod(currencyId, groupType, fromDate, toDate)
        return ExchangeRateGraphic(currencyId, graphicByPeriod.map {
            ExchangeRateGraphic.Data(
                it.amount,
                it.percent,
                it.time
            )
        })
    }
}
