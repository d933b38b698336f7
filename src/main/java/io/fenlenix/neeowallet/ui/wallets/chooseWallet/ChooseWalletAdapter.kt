/*
 * Shows wallets as tappable cards, each with a colour gradient and the balance of one token chosen
 * by targetTokenId, and hands a tapped wallet to the callback. Rows come from the items list kept
 * by NeeoWalletAdapter. onCreateViewHolder gives each holder its own inflated row binding.
 * onBindViewHolder casts the entry at the position to LazyWalletWithTokens and passes it to
 * WalletHolder.set, which fills the row.
 */
package io.fenlenix.neeowallet.ui.wallets.chooseWallet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.databinding.ItemChooseWalletListItemBinding
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.ui.components.WalletColorCoder
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.NeeoWalletAdapter
import io.fenlenix.neeowallet.utils.multDecimal

class ChooseWalletAdapter(
    private val targetTokenId: Int,
    private val callback: (wallet: LazyWalletWithTokens) -> Unit
) :
    NeeoWalletAdapter() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletHolder =
        WalletHolder(
            ItemChooseWalletListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every entry in items must be a LazyWalletWithTokens, or the cast on the next line throws
        // ClassCastException.
        val item = items[position]
        (holder as WalletHolder).set(item as LazyWalletWithTokens)
    }

    inner class WalletHolder(private val binding: ItemChooseWalletListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun set(wallet: LazyWalletWithTokens) = binding.apply {
            card.setOnClickListener {
                callback(wallet)
            }

            title.text = wallet.wallet.title

            // Exchanger wallets take their colour from blockchainType read as a Currency short
            // name; other wallets use their stored colorCode number.
            val colorCoder = if (wallet.wallet.isExchanger) {
                Currency.fromShortName(wallet.wallet.blockchainType)
                    .let { WalletColorCoder.getColorByType(it) }
            } else {
                WalletColorCoder.getColorCoderByNumber(wallet.wallet.colorCode)
            }
            background.setBackgroundResource(colorCoder.walletGradient)

            // If the token list has not loaded, the balance, type and summary fields are not set
            // by this call.
            wallet.lazyTokens.value?.let { tokens ->
                tokens.firstOrNull { it.id == targetTokenId }.let { token ->
                    currency.text = token?.balance
                    currencyType.text = token?.shortName

                    summary.text = multDecimal(token?.balance, token?.exchangeRate?.amount)
                }
            }
        }
    }
}
