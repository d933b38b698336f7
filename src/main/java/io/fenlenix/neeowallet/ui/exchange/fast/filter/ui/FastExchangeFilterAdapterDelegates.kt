/*
 * Builds the adapter delegate for token rows: it inflates the row binding, passes the clicked
 * row's token to the given callback and shows its short name as the title.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.fenlenix.neeowallet.databinding.ItemFastExchangeTokenBinding
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken

object FastExchangeFilterAdapterDelegates {
    fun details(onTokenClick: (FastExchangeFilterToken) -> Unit): AdapterDelegate<List<FastExchangeFilterToken>> =
        adapterDelegateViewBinding<FastExchangeFilterToken, FastExchangeFilterToken, ItemFastExchangeTokenBinding>(
            ::inflateDetails
        ) {
            // Set once per view holder; reading item when clicked reports the token bound at that
            // moment, even after the row is reused.
            binding.root.setOnClickListener {
                onTokenClick(item)
            }
            bind {
                binding.title.text = item.shortName

            }
        }

    private fun inflateDetails(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ItemFastExchangeTokenBinding {
        // Passes false for attachToParent because RecyclerView attaches the row view itself.
        return ItemFastExchangeTokenBinding.inflate(layoutInflater, parent, false)
    }
}
