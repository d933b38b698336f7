/*
 * Binds paged ExchangePair rows into one inflated item layout showing volume, base and quote short
 * names, and a star whose tint and alpha reflect the favorite flag. ExchangeComparator counts the
 * favorite flag as part of item identity, so flipping a favorite arrives as a remove plus insert
 * rather than an in-place change. Every bind reassigns both click listeners and all visual state,
 * so a recycled holder never keeps values from an earlier pair.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemExhangeListPairBinding
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.utils.colorResByAttr
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.toNormalForm
import kotlinx.coroutines.Dispatchers

/**
 * Shows paged exchange pairs. Row taps and star taps are passed to the two callbacks, so this
 * adapter never changes favorite state itself. The diff of a new list runs on the main thread, as
 * in RequestsDataSourceAdapter.
 */
class ExchangePairsAdapter(
    private val onItemClick: (pair: ExchangePair) -> Unit,
    private val changeFavoriteStatus: (pair: ExchangePair) -> Unit,
) : PagingDataAdapter<ExchangePair, RecyclerView.ViewHolder>(ExchangeComparator, workerDispatcher = Dispatchers.Main) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemExhangeListPairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Only this holder type is ever created, which is why onBindViewHolder can cast
        // unconditionally.
        return ExchangePairHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExchangePairHolder).set(getItem(position)!!)
    }

    object ExchangeComparator : DiffUtil.ItemCallback<ExchangePair>() {
        /**
         * Example: pair id 7 with isFavorite false, then true, is not the same item, so the list
         * drops the old row and inserts a new one.
         */
        override fun areItemsTheSame(oldItem: ExchangePair, newItem: ExchangePair): Boolean =
            oldItem.exchangePairId == newItem.exchangePairId && oldItem.isFavorite == newItem.isFavorite

        /**
         * Relies on ExchangePair's own equals to decide whether a same-identity row needs
         * rebinding.
         */
        override fun areContentsTheSame(oldItem: ExchangePair, newItem: ExchangePair): Boolean =
            oldItem == newItem
    }

    inner class ExchangePairHolder(private val binding: ItemExhangeListPairBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun set(exchangePair: ExchangePair) {
            binding.apply {
                // Listeners are set per bind so a recycled row calls back with the pair it
                // currently shows.
                cardViewContainer.setOnClickListener { onItemClick(exchangePair) }
                valueTradesTextView.text = exchangePair.volume.toString().toNormalForm()
                baseValueTextView.text = exchangePair.firstCurrency.shortName
                quoteValueTextView.text = exchangePair.secondCurrency.shortName
                // Hidden on every bind so a reused row never shows a leftover progress indicator.
                starProgressIcon.visibility = View.GONE
                // Both branches set tint and alpha, so a recycled row never mixes favorite and
                // non-favorite looks.
                if (exchangePair.isFavorite) {
                    starIcon.imageTintList = root.context.colorStateList(
                        root.context.colorResByAttr(R.attr.uiKitGreenColor)
                    )
                    starIcon.alpha = 1f
                } else {
                    starIcon.imageTintList = root.context.colorStateList(
                        root.context.colorResByAttr(R.attr.uiKitTextColorOnPrimary)
                    )
                    starIcon.alpha = 0.25f
                }
                starIcon.setOnClickListener {
                    // Passes the bound snapshot, whose isFavorite lets the receiver tell whether
                    // to add or remove.
                    changeFavoriteStatus(exchangePair)
                }
            }
        }
    }
}
