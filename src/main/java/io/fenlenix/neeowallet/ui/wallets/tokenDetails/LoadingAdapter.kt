/*
 * Shows a footer row for a paged list's load state: a progress view while a page loads and
 * otherwise a retry button whose click calls the retry lambda given to the constructor.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.databinding.ItemLoadingAdapterBinding
import io.fenlenix.neeowallet.utils.setHardVisibility

class LoadingAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoadingAdapter.LoadingStateViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadingStateViewHolder {
        val binding =
            ItemLoadingAdapterBinding.inflate(LayoutInflater.from(parent.context))
        return LoadingStateViewHolder(binding, retry)
    }

    override fun onBindViewHolder(holder: LoadingStateViewHolder, loadState: LoadState) {
        holder.bindState(loadState)
    }

    class LoadingStateViewHolder(
        private val binding: ItemLoadingAdapterBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, so rebinding to a new state adds no further
            // listeners.
            binding.retry.setOnClickListener { retry() }
        }

        fun bindState(loadState: LoadState) {
            // Any state other than Loading shows retry; by default LoadStateAdapter shows a row
            // only for Loading or Error, so in practice this means Error.
            val isLoading = loadState is LoadState.Loading
            binding.loading.setHardVisibility(isLoading)
            binding.retry.setHardVisibility(!isLoading)
        }
    }
}
