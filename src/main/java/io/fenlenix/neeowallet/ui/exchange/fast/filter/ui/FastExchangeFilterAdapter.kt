/*
 * Paging adapter that hands view type lookup, holder creation and binding to an
 * AdapterDelegatesManager. The manager holds a single details delegate. TokenComparator tells the
 * paging differ which rows are the same token and when a row needs rebinding.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.ui

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken

/**
 * Paged list of the tokens the filter can pick. Each row is handed to the delegates as a one-item
 * list, since the paging source has no placeholders and every bound item is loaded.
 */
class FastExchangeFilterAdapter(
    onTokenClicked: (FastExchangeFilterToken) -> Unit
) : PagingDataAdapter<FastExchangeFilterToken, RecyclerView.ViewHolder>(TokenComparator) {

    /**
     * Typed over a list because the delegates take a list plus a position. The click callback is
     * captured inside the delegate.
     */
    private val delegatesManager = AdapterDelegatesManager<List<FastExchangeFilterToken>>()
        .addDelegate(FastExchangeFilterAdapterDelegates.details(onTokenClicked))

    /**
     * Wraps the row in a new one-element list and asks for index 0, so the delegate sees only this
     * item; its position in the paged list is never passed on.
     */
    override fun getItemViewType(position: Int): Int =
        delegatesManager.getItemViewType(listOf(getItem(position)!!), 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    /**
     * Binding uses the same one-element wrapping as getItemViewType, so the view type and the
     * binding agree for each row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(listOf(getItem(position)!!), 0, holder)
    }

    object TokenComparator : DiffUtil.ItemCallback<FastExchangeFilterToken>() {
        /**
         * A matching id marks the same row, so a token with changed fields keeps its place and is
         * updated in place instead of removed and inserted.
         */
        override fun areItemsTheSame(oldItem: FastExchangeFilterToken, newItem: FastExchangeFilterToken) =
            oldItem.id == newItem.id

        /**
         * Full equals comparison; if any compared field differs, the row is rebound.
         */
        override fun areContentsTheSame(oldItem: FastExchangeFilterToken, newItem: FastExchangeFilterToken) =
            oldItem == newItem
    }
}
