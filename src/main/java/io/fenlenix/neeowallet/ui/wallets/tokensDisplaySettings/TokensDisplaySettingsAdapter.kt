/*
 * Lists tokens, each with a visibility switch, and reports every toggle through tokenCallback. A
 * parallel list of flags, indexed by adapter position, is rebuilt from each Token.isVisible on
 * every setItems and updated when a switch changes. Binding reads the switch state from that list.
 * Tapping a card flips its switch, which runs the same listener as a direct toggle.
 */
package io.fenlenix.neeowallet.ui.wallets.tokensDisplaySettings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.databinding.ItemTokenDisplaySettingsListItemBinding
import io.fenlenix.neeowallet.model.data.ExchangeRateType
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.loadImage
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.NeeoWalletAdapter
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType
import io.fenlenix.neeowallet.utils.binaryTextColorRes
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.getLinearGradient
import io.fenlenix.neeowallet.utils.toNormalForm

class TokensDisplaySettingsAdapter(
        private val tokenCallback: ((token: Token, checked: Boolean) -> Unit)
) : NeeoWalletAdapter() {

    /**
     * One flag per item, at the same index as items; binding reads it by layoutPosition.
     */
    private var itemsVisibility: MutableList<Boolean> = mutableListOf()

    override fun setItems(newItems: List<Item>) {
        // Rebuilt before super.setItems so the flags exist when rows rebind with the new items.
        itemsVisibility = mutableListOf()
        for (item in newItems as List<Token>) itemsVisibility.add(item.isVisible)

        super.setItems(newItems)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only TOKEN rows are inflated; any other view type throws through error().
        return when (ViewType.fromType(viewType)) {
            ViewType.TOKEN -> {
                val binding = ItemTokenDisplaySettingsListItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                TokenHolder(
                    binding
                )
            }
            else -> error("viewType not implemented")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            ViewType.TOKEN -> (holder as TokenHolder).set(item as Token)
            else -> {}
        }
    }

    inner class TokenHolder(
            private val binding: ItemTokenDisplaySettingsListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun set(token: Token) =
                binding.apply {
                    loadImage(token.iconUrl, icon)
                    currencyType.text = token.name
                    background.background = getLinearGradient(token.colorPair)
                    currencyType.text = token.name
                    price.text = token.exchangeRate.amount.toNormalForm()
                    val exchangeType = ExchangeRateType.fromString(token.exchangeRate.status)
                    priceIcon.setImageResource(exchangeType.iconRes)

                    // A recycled holder still carries the listener of the token it showed before;
                    // clearing it keeps the isChecked assignment below from writing that token's
                    // flag or calling tokenCallback.
                    switchBox.setOnCheckedChangeListener(null)
                    // Reading the local flag rather than token.isVisible keeps toggles made in
                    // this list when a row scrolls away and is bound again.
                    switchBox.isChecked = itemsVisibility[layoutPosition]

                    root.context.apply {
                        // The text colour is derived from the first gradient colour and applied to
                        // all four text views.
                        val textColor = color(binaryTextColorRes(token.colorPair.first))
                        priceTitle.setTextColor(textColor)
                        price.setTextColor(textColor)
                        priceType.setTextColor(textColor)
                        currencyType.setTextColor(textColor)
                    }

                    // Setting isChecked fires the listener set below, so a card tap updates the
                    // flag and calls tokenCallback exactly like a switch tap; a disabled switch
                    // ignores the tap.
                    card.setOnClickListener {
                        if (switchBox.isEnabled) {
                            switchBox.isChecked = !switchBox.isChecked
                        }
                    }

                    switchBox.setOnCheckedChangeListener { _, isChecked ->
                        itemsVisibility[layoutPosition] = isChecked
                        tokenCallback.invoke(token, isChecked)
                    }
                }
    }
}
