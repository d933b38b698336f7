/*
 * Feeds a RecyclerView with an optional "add token" button row followed by one row per token.
 * setTokens wraps the tokens in TokenItem, and showAddTokens toggles the button; both go through
 * updateItems, which rebuilds the list with the button first and calls notifyDataSetChanged. Each
 * item's view type decides which holder onCreateViewHolder inflates. Only token rows are bound per
 * position, because the button holder sets its click and label once when it is created. Clicks
 * leave the adapter through the two constructor callbacks.
 */
package io.fenlenix.neeowallet.ui.wallets.walletDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemIntermittentButtonBinding
import io.fenlenix.neeowallet.databinding.ItemTokenListItemBinding
import io.fenlenix.neeowallet.model.data.ExchangeRateType
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.model.providers.loadImage
import io.fenlenix.neeowallet.utils.binaryTextColorRes
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.getLinearGradient
import io.fenlenix.neeowallet.utils.multDecimal
import io.fenlenix.neeowallet.utils.toNormalForm
import org.koin.core.KoinComponent
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class WalletDetailsAdapter(
    private val addTokenCallback: () -> Unit,
    private val tokenCallback: (Token) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Backing list for every row. While showAddTokens is true, index 0 is a ButtonItem, so the
     * token at list position n sits at adapter position n + 1.
     */
    private val items = ArrayList<Item>()
    private var showAddTokens = true
    /**
     * Keeps the current tokens by copying the TokenItems out of items before updateItems clears
     * it, so hiding and showing the button never drops tokens.
     */
    fun showAddTokens(show: Boolean) {
        showAddTokens = show
        updateItems(items.filterIsInstance<TokenItem>())

    }

    fun setTokens(tokens: List<Token>) {
        val items = ArrayList<TokenItem>(tokens.size)
        tokens.forEach {
            items.add(TokenItem(it))
        }
        updateItems(items)
    }

    /**
     * Only TYPE_BUTTON and TYPE_TOKEN come out of getItemViewType, so any other value means an
     * Item type this method does not handle.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            TYPE_BUTTON -> {
                ButtonHolder(ItemIntermittentButtonBinding.inflate(inflater, parent, false))
            }
            TYPE_TOKEN -> {
                TokenHolder(ItemTokenListItemBinding.inflate(inflater, parent, false))
            }
            else -> throw IllegalStateException("viewType not implemented")

        }
    }

    /**
     * Button rows are skipped here because ButtonHolder already wired its listener and text in
     * init, and that content does not depend on position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if(item.getViewType() == TYPE_TOKEN)
        (holder as TokenHolder).set((item as TokenItem).token)
    }

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun getItemCount(): Int = items.size

    /**
     * Order matters: clearing first and adding the button before the tokens keeps the button at
     * position 0. notifyDataSetChanged redraws every row rather than animating single changes.
     */
    private fun updateItems(tokenItems: List<TokenItem>) {
        items.clear()
        if(showAddTokens) items.add(ButtonItem())
        items.addAll(tokenItems)
        notifyDataSetChanged()
    }

    inner class ButtonHolder(binding: ItemIntermittentButtonBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardButton.setOnClickListener { addTokenCallback() }
            binding.text.text = getResString(R.string.text_wallet_add_new_token)
        }
    }

    inner class TokenHolder(private val binding: ItemTokenListItemBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds a formatter with '.' as the decimal separator and a space between groups of three
         * digits, so a summary of 1234567.5 is shown as "1 234 567.5". Balance and price use
         * toNormalForm instead of this formatter.
         */
        fun set(token: Token) = with(binding) {
            val decimalFormat = DecimalFormat()
            decimalFormat.isGroupingUsed = true
            decimalFormat.groupingSize = 3
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ' '
            decimalFormat.decimalFormatSymbols = symbols
            // Value computed by multDecimal from the exchange rate amount and the balance. It is
            // formatted into this.summary below, which is the view, not this local.
            val summary = multDecimal(token.exchangeRate.amount, token.balance)

            loadImage(token.iconUrl, icon)
            currencyType.text = token.name
            background.background =
                getLinearGradient(token.colorPair)
            title.text = token.name
            currency.text = token.balance.toNormalForm()
            currencyType.text = token.shortName
            price.text = token.exchangeRate.amount.toNormalForm()
            priceIcon.setImageResource(ExchangeRateType.fromString(token.exchangeRate.status).iconRes)
            this.summary.text = decimalFormat.format(BigDecimal(summary))
            card.setOnClickListener { tokenCallback(token)}
            // The text color is picked by binaryTextColorRes from the first color of the token's
            // pair, which also starts the card's gradient. It is then applied to every text view
            // on the card so the labels match the background.
            val color =
                binding.root.context.color(binaryTextColorRes(token.colorPair.first))
            title.setTextColor(color)
            priceTitle.setTextColor(color)
            price.setTextColor(color)
            priceType.setTextColor(color)
            currency.setTextColor(color)
            currencyType.setTextColor(color)
            this.summary.setTextColor(color)
            summaryType.setTextColor(color)
            // Makes with return the binding, so set returns it to any caller that wants it.
            binding
        }
    }

    /**
     * Each row kind reports its own view type, and the adapter uses that both to choose a holder
     * and to decide whether to bind.
     */
    interface Item {
        fun getViewType(): Int
    }

    class TokenItem(val token: Token): Item {
        override fun getViewType(): Int = TYPE_TOKEN
    }

    class ButtonItem: Item {
        override fun getViewType(): Int = TYPE_BUTTON
    }

    /**
     * Distinct values read by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_BUTTON = 1
        private const val TYPE_TOKEN = 2
    }
}
