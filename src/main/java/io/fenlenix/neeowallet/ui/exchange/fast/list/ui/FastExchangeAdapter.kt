/*
 * Shows a paged list of fast exchange offers, one row per item, using the row layout for the
 * adapter's PreferenceType. Each item goes through reverse() before it is bound, so the row and
 * the click callback both see the reversed object. The base holder fills in both amounts, both
 * token short names and a dollar value for each side, which multDecimal computes from the token's
 * exchangeRate amount and the amount. Sell rows also recolor the "from" side red and the "to" side
 * with the on-primary text color. Items are matched by id alone.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.list.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemFastExchangeBinding
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.utils.FormConfig
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.multDecimal
import io.fenlenix.neeowallet.utils.toNormalForm

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers

/** The diff of a new list runs on the main thread, as in RequestsDataSourceAdapter. */
class FastExchangeAdapter constructor(
    private val type: PreferenceType,
    private val onClick: (FastExchange) -> Unit
) : PagingDataAdapter<FastExchange, FastExchangeAdapter.FastExchangeViewHolder>(ExchangeComparator, workerDispatcher = Dispatchers.Main) {

    override fun onBindViewHolder(
        holder: FastExchangeViewHolder,
        position: Int
    ) {
        // getItem returns null for placeholder positions. Those positions are skipped, so a
        // recycled holder keeps its previous contents until a real item arrives.
        getItem(position)?.let {
            // onClick later receives this reversed copy, not the item stored in the paging list.
            holder.set(it.reverse())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FastExchangeViewHolder {
        val binding = ItemFastExchangeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder type comes from the constructor argument, so every row of one adapter uses
        // the same holder. A type other than SELL or BUY throws IllegalStateException when the
        // first row is created.
        return when (type) {
            PreferenceType.SELL -> SellDetailsViewHolder(binding)
            PreferenceType.BUY -> BuyDetailsViewHolder(binding)
            else -> error("Not implemented")
        }

    }

     abstract inner class FastExchangeViewHolder(protected val binding: ItemFastExchangeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This method is open so SellDetailsViewHolder can run the shared binding first and then
         * recolor the row.
         */
        open fun set(fastExchange: FastExchange) {
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                onClick(
                    fastExchange
                )
            }
            // Going through BigDecimal and toPlainString turns a scientific form into plain digits
            // before formatting. For example, "1E+3" becomes "1000".
            binding.quantityMyToken.setText(
                    BigDecimal(fastExchange.amountFrom.toString()).toPlainString().toNormalForm(
                        FormConfig.TOKEN_QUANTITY_SHOP
                    )
            )

            binding.quantityOtherToken.setText(
                    BigDecimal(fastExchange.amountTo.toString()).toPlainString().toNormalForm(
                        FormConfig.TOKEN_QUANTITY_SHOP
                    )
            )

            binding.myTokenName.setText(
                fastExchange.tokenFrom.shortName
            )
            binding.otherTokenName.setText(
                fastExchange.tokenTo.shortName
            )
            // Each dollar value uses its own side's token rate, so the left value comes from
            // tokenFrom and the right value from tokenTo.
            binding.leftDollarTextView.setText(
                multDecimal(fastExchange.tokenFrom.exchangeRate.amount, BigDecimal(fastExchange.amountFrom.toString()).toPlainString()).toNormalForm(FormConfig.DOLLAR)
            )
            binding.rightDollarTextView.setText(
                multDecimal(fastExchange.tokenTo.exchangeRate.amount, BigDecimal(fastExchange.amountTo.toString()).toPlainString()).toNormalForm(FormConfig.DOLLAR)
            )
        }

    }

    inner class BuyDetailsViewHolder(binding: ItemFastExchangeBinding) :
        FastExchangeViewHolder(
            binding
        )

    inner class SellDetailsViewHolder(binding: ItemFastExchangeBinding) :
        FastExchangeViewHolder(
            binding
        ) {

        override fun set(fastExchange: FastExchange) {
            super.set(fastExchange)
            // Only sell rows set colors. Buy rows keep the layout's defaults, and since one
            // adapter never mixes holder types, colors cannot carry over between kinds of row.
            binding.myTokenName.setTextColor(binding.root.context.colorByAttr(R.attr.uiKitRedColor))
            binding.quantityMyToken.setTextColor(binding.root.context.colorByAttr(R.attr.uiKitRedColor))
            binding.otherTokenName.setTextColor(binding.root.context.colorByAttr(R.attr.uiKitTextColorOnPrimary))
            binding.quantityOtherToken.setTextColor(
                binding.root.context.colorByAttr(
                    R.attr.uiKitTextColorOnPrimary
                )
            )

        }
    }

    /**
     * areContentsTheSame also compares only id, so an item whose amounts or rates change under the
     * same id is not rebound by the diff.
     */
    object ExchangeComparator : DiffUtil.ItemCallback<FastExchange>() {
        override fun areItemsTheSame(oldItem: FastExchange, newItem: FastExchange) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: FastExchange, newItem: FastExchange) =
            oldItem.id == newItem.id
    }
}
