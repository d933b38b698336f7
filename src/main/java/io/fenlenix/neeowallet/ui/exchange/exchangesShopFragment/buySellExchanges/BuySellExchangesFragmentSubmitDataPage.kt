/*
 * Private suspend extension that passes a PagingData of exchanges to the fragment's adapter, so
 * callers need a coroutine.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.paging.PagingData
import io.fenlenix.neeowallet.model.database.entity.Exchange

private suspend fun BuySellExchangesFragment.submitDataPage(data: PagingData<Exchange>) {
    adapter.submitData(data)
}
