/*
 * Shows pages of Exchange records in a RecyclerView, where the TypeExchangeViewHolder passed in
 * picks one row layout and binding style for the whole adapter. onCreateViewHolder picks the
 * holder class from that type, and onBindViewHolder hands each item, after reverse(), to the
 * holder's set method. Holders on ItemMyExchangeBinding inherit amount, name and dollar binding
 * from BaseViewHolder, then change clicks or colors. Every click reports the bound Exchange
 * through handleEvent.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemAllBuyExchangeBinding
import io.fenlenix.neeowallet.databinding.ItemAllSellExchangeBinding
import io.fenlenix.neeowallet.databinding.ItemMyExchangeBinding
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.dataSource.TypeExchangeViewHolder
import io.fenlenix.neeowallet.utils.FormConfig
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.multDecimal
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.toNormalForm
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers

/**
 * The diff of a new list runs on the main thread, in one step with the swap of the adapter's list.
 * On a worker thread, a newer list submitted meanwhile cancelled it, and the RecyclerView kept the
 * rows of the list before while the adapter held the new one.
 */
class RequestsDataSourceAdapter(
    private val viewTypeHolder: TypeExchangeViewHolder, private val handleEvent: (Exchange) -> Unit
) : PagingDataAdapter<Exchange, ExchangeViewHolder>(ExchangeComparator, workerDispatcher = Dispatchers.Main) {

    /**
     * Every item passes through reverse() before binding; MyExchangeViewHolder calls reverse()
     * again, so its base binding receives exchange.reverse().reverse().
     */
    override fun onBindViewHolder(holder: ExchangeViewHolder, position: Int) {
        val item = getItem(position)!!
        holder.set(item.reverse())
    }

    /**
     * viewType is ignored: the layout depends only on the constructor's viewTypeHolder, so every
     * row of one adapter gets the same holder class. As an expression, the when must cover every
     * TypeExchangeViewHolder case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewTypeHolder) {
            TypeExchangeViewHolder.MyExchange -> {
                MyExchangeViewHolder(ItemMyExchangeBinding.inflate(inflater, parent, false))
            }
            TypeExchangeViewHolder.AllBuy -> {
                AllBuyViewHolder(ItemAllBuyExchangeBinding.inflate(inflater, parent, false))
            }
            TypeExchangeViewHolder.AllSell -> {
                AllSellViewHolder(ItemAllSellExchangeBinding.inflate(inflater, parent, false))
            }
            // SellDetails and BuyDetails reuse the ItemMyExchangeBinding layout of MyExchange and
            // differ only in what their set adds after BaseViewHolder's.
            TypeExchangeViewHolder.SellDetails -> {
                SellDetailsViewHolder(ItemMyExchangeBinding.inflate(inflater, parent, false))
            }
            TypeExchangeViewHolder.BuyDetails -> {
                BuyDetailsViewHolder(ItemMyExchangeBinding.inflate(inflater, parent, false))
            }
        }
    }


    inner class MyExchangeViewHolder(binding: ItemMyExchangeBinding) :
        BaseViewHolder(binding) {

        override fun set(exchange: Exchange) {
            super.set(exchange.reverse())
        }
    }

    /**
     * Binds the ItemMyExchangeBinding fields shared by MyExchange, SellDetails and BuyDetails;
     * subclasses call super.set first and then change listeners, visibility or colors.
     */
    abstract inner class BaseViewHolder(protected val binding: ItemMyExchangeBinding) :
        ExchangeViewHolder(binding.root) {

        override fun set(exchange: Exchange) {
            // A recycled holder is rebound for a new item, and setOnClickListener replaces the old
            // listener, so the click reports the Exchange bound last.
            binding.actionCardButton.setOnClickListener {
                handleEvent(exchange)
            }

            // toPlainString writes the BigDecimal without an exponent, for example 1E-8 as
            // 0.00000001, before toNormalForm formats it with the shop quantity config.
            binding.quantityMyToken.text =
                exchange.amountFrom.toBigDecimal().toPlainString().toNormalForm(
                    FormConfig.TOKEN_QUANTITY_SHOP
                )
            binding.quantityOtherToken.text =
                exchange.amountTo.toBigDecimal().toPlainString().toNormalForm(
                    FormConfig.TOKEN_QUANTITY_SHOP
                )

            binding.myTokenName.text = exchange.tokenFrom.shortName
            binding.otherTokenName.text = exchange.tokenTo.shortName

            // The dollar text comes from multDecimal on the token's exchange rate and the
            // plain-string amount, formatted with the DOLLAR config.
            binding.leftDollarTextView.text = (multDecimal(exchange.tokenFrom.exchangeRate.amount,
                exchange.amountFrom.toBigDecimal().toPlainString()
            )).toNormalForm(FormConfig.DOLLAR)

            binding.rightDollarTextView.text = (multDecimal(exchange.tokenTo.exchangeRate.amount,
                exchange.amountTo.toBigDecimal().toPlainString()
            )).toNormalForm(FormConfig.DOLLAR)
        }
    }

    inner class SellDetailsViewHolder(binding: ItemMyExchangeBinding) :
        BaseViewHolder(binding) {

        override fun set(exchange: Exchange) {
            super.set(exchange)
            // With the action button hidden, the whole row container takes over the click and
            // reports the same exchange.
            binding.rootContainer.setOnClickListener { handleEvent(exchange) }
            binding.actionCardButton.setVisibility(false)
            // Colors are set on every bind: the from-token name and amount get the red attribute
            // color, the to-token side the on-primary text color.
            binding.myTokenName.setTextColor(
                binding.root.context.colorByAttr(R.attr.uiKitRedColor)
            )
            binding.quantityMyToken.setTextColor(
                binding.root.context.colorByAttr(R.attr.uiKitRedColor)
            )
            binding.otherTokenName.setTextColor(
                binding.root.context.colorByAttr(R.attr.uiKitTextColorOnPrimary)
            )
            binding.quantityOtherToken.setTextColor(
                binding.root.context.colorByAttr(R.attr.uiKitTextColorOnPrimary)
            )
        }
    }

    inner class BuyDetailsViewHolder(binding: ItemMyExchangeBinding) :
        BaseViewHolder(binding) {

        override fun set(exchange: Exchange) {
            super.set(exchange)
            binding.rootContainer.setOnClickListener { handleEvent(exchange) }
            binding.actionCardButton.setVisibility(false)
        }
    }

    inner class AllBuyViewHolder(private val binding: ItemAllBuyExchangeBinding) :
        ExchangeViewHolder(binding.root) {

        /**
         * Binds only amounts and token names, with the from side in the my-token fields; no dollar
         * values are shown.
         */
        override fun set(exchange: Exchange) {

            binding.cardViewContainer.setOnClickListener {
                handleEvent(exchange)
            }

            binding.quantityMyToken.text =
                exchange.amountFrom.toBigDecimal().toPlainString().toNormalForm(
                    FormConfig.TOKEN_QUANTITY_SHOP
                )
            binding.quantityOtherToken.text =
                exchange.amountTo.toBigDecimal().toPlainString().toNormalForm(
                    FormConfig.TOKEN_QUANTITY_SHOP
                )

            binding.myTokenName.text = exchange.tokenFrom.shortName
            binding.otherTokenName.text = exchange.tokenTo.shortName


        }
    }

    inner class AllSellViewHolder(private val binding: ItemAllSellExchangeBinding) :
        ExchangeViewHolder(binding.root) {

        override fun set(exchange: Exchange) {
            binding.cardViewContainer.setOnClickListener {
                handleEvent(
                    exchange
                )
            }

            // Unlike AllBuyViewHolder, this swaps sides: amountTo and tokenTo fill the my-token
            // fields, amountFrom and tokenFrom the other-token fields.
            binding.quantityMyToken.text =
                exchange.amountTo.toBigDecimal().toPlainString().toNormalForm(
                    FormConfig.TOKEN_QUANTITY_SHOP
                )
            binding.quantityOtherToken.text =
                exchange.amountFrom.toBigDecimal().toPlainString().toNormalForm(
                    FormConfig.TOKEN_QUANTITY_SHOP
                )

            binding.myTokenName.text = exchange.tokenTo.shortName
            binding.otherTokenName.text = exchange.tokenFrom.shortName


        }
    }

    object ExchangeComparator : DiffUtil.ItemCallback<Exchange>() {
        /**
         * Both checks compare only id, so a new item with the same id as an old one counts as
         * unchanged and its row is not rebound.
         */
        override fun areItemsTheSame(oldItem: Exchange, newItem: Exchange): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Exchange, newItem: Exchange): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
