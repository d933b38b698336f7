/*
 * Models the filter list rows: one All entry or a Real entry per token, each with a loading flag
 * that setLoading changes by returning a copy.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.data

import androidx.annotation.StringRes
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken

sealed class FilterItem(open val loading: Boolean) {
    data class All(
        override val loading: Boolean = false
    ) : FilterItem(loading) {
        @StringRes
        val nameRes = R.string.text_all
        override fun setLoading(loading: Boolean) = copy(loading = loading)
    }

    data class Real(
        val token: FastExchangeFilterToken,
        override val loading: Boolean = false
    ) : FilterItem(loading) {
        override fun setLoading(loading: Boolean) = copy(loading = loading)
    }

    abstract fun setLoading(loading: Boolean): FilterItem
}
