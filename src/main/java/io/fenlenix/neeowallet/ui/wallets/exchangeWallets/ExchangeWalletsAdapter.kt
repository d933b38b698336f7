/*
 * Binds wallets and their lazily loaded tokens into cards of a CardStackView. onCreateView
 * inflates one card layout per holder, and bindView hands each wallet to WalletHolder.onBind.
 * onBind styles the card from the wallet's blockchain type and observes the token LiveData to fill
 * up to three balance rows. setData and updateData keep dataSize current, so onBind can treat the
 * last position as the expanded card. A click on an expanded card's button runs the constructor
 * callback with that wallet.
 */
package io.fenlenix.neeowallet.ui.wallets.exchangeWallets

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.loopeer.cardstack.CardStackView
import com.loopeer.cardstack.StackAdapter

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemWalletCardViewBinding
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.BlockchainDesignCoder
import io.fenlenix.neeowallet.ui.components.WalletColorCoder
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.toNormalForm

import org.koin.core.KoinComponent

class ExchangeWalletsAdapter(
        private val fragment: Fragment,
        private val callback: (wallet: LazyWalletWithTokens) -> Unit
) : StackAdapter<LazyWalletWithTokens>(fragment.context), KoinComponent {

    /**
     * Holds one card binding; the click action is stored on each bind and attached or detached as
     * the stack expands or collapses the card.
     */
    inner class WalletHolder(
            private val binding: ItemWalletCardViewBinding
    ) : CardStackView.ViewHolder(
            binding.root
    ) {
        /**
         * Reassigned on each onBind, so the listener added by onItemExpand calls back with the
         * wallet that was bound last.
         */
        private lateinit var internalCallback: () -> Unit

        /**
         * Only an expanded card takes clicks: expanding adds the listener and turns on clickable
         * and focusable, and collapsing removes all three.
         */
        override fun onItemExpand(expand: Boolean) {
            if (expand) {
                binding.cardButton.setOnClickListener { internalCallback() }
            } else {
                binding.cardButton.setOnClickListener(null)
            }
            binding.cardButton.isClickable = expand
            binding.cardButton.isFocusable = expand
        }

        fun onBind(
                walletWithTokens: LazyWalletWithTokens,
                position: Int,
                callback: (wallet: LazyWalletWithTokens) -> Unit
        ) {
            // At bind time only the last position counts as expanded; with three wallets, only
            // position 2 starts out clickable.
            val isExpanded = position == dataSize - 1
            binding.cardButton.isClickable = isExpanded
            binding.cardButton.isFocusable = isExpanded


            binding.title.text = walletWithTokens.wallet.title
            binding.titleShadowWhite.text = walletWithTokens.wallet.title

            // Address rows are hidden on these cards.
            binding.address.setVisibility(false)
            binding.addressTitle.setVisibility(false)


            // Wraps the callback so that both this listener and the one added later by
            // onItemExpand report this holder's wallet.
            internalCallback = { callback(walletWithTokens) }

            // Collapsed cards get no listener here and depend on onItemExpand to attach one.
            if (isExpanded) {
                binding.cardButton.setOnClickListener { internalCallback() }
            }

            // The wallet's blockchainType string selects the Currency, which picks both the color
            // scheme and the blockchain-specific artwork.
            val currency = Currency.fromShortName(walletWithTokens.wallet.blockchainType)
            val colorCoder = WalletColorCoder.getColorByType(currency)
            val coder = BlockchainDesignCoder.getCoderByCurrency(currency)

            binding.background.setBackgroundResource(coder.walletBackground)
            binding.appLogo.setImageResource(colorCoder.appIconDesign)
            binding.blockChainIcon.setImageResource(coder.blockchainIconLight)

            // Resolves the color resource once and applies it to the title, the three main token
            // rows and the overflow label; the shadow copies are not recolored here.
            val resColor = ContextCompat.getColor(context, colorCoder.textColor)
            binding.title.setTextColor(resColor)
            binding.currencyFirst.setTextColor(resColor)
            binding.currencyTypeFirst.setTextColor(resColor)
            binding.currencySecond.setTextColor(resColor)
            binding.currencyTypeSecond.setTextColor(resColor)
            binding.currencyThird.setTextColor(resColor)
            binding.currencyTypeThird.setTextColor(resColor)
            binding.andMore.setTextColor(resColor)

            binding.appName.setImageResource(colorCoder.appNameText)

            // The observer is tied to the fragment's view lifecycle, so updates stop once that
            // view is destroyed. Null emissions are ignored, and hidden tokens are dropped before
            // display. If lazyTokens is null, no token display happens at all.
            walletWithTokens.lazyTokens?.observe(
                    fragment.viewLifecycleOwner,
                    {
                        if (it != null) {
                            showCurrency(it.filter { token -> token.isVisible })
                        }
                    }
            )
        }

        /**
         * Fills up to three token rows, each written to the main text and its two shadow copies;
         * slots beyond the list size are cleared.
         */
        fun showCurrency(tokens: List<Token>) {
            if (tokens.isNotEmpty()) {
                setBalance(
                        binding.currencyFirst,
                        binding.currencyTypeFirst,
                        tokens[0]
                )
                setBalance(
                        binding.currencyFirstShadowBlack,
                        binding.currencyTypeFirstShadowBlack,
                        tokens[0]
                )
                setBalance(
                        binding.currencyFirstShadowWhite,
                        binding.currencyTypeFirstShadowWhite,
                        tokens[0]
                )
            } else {
                clearBalance(binding.currencyFirst, binding.currencyTypeFirst)
                clearBalance(binding.currencyFirstShadowBlack, binding.currencyTypeFirstShadowBlack)
                clearBalance(binding.currencyFirstShadowWhite, binding.currencyTypeFirstShadowWhite)
            }
            if (tokens.size > 1) {
                setBalance(
                        binding.currencySecond,
                        binding.currencyTypeSecond,
                        tokens[1]
                )
                setBalance(
                        binding.currencySecondShadowBlack,
                        binding.currencyTypeSecondShadowBlack,
                        tokens[1]
                )
                setBalance(
                        binding.currencySecondShadowWhite,
                        binding.currencyTypeSecondShadowWhite,
                        tokens[1]
                )
            } else {
                clearBalance(binding.currencySecond, binding.currencyTypeSecond)
                clearBalance(binding.currencySecondShadowBlack, binding.currencyTypeSecondShadowBlack)
                clearBalance(binding.currencySecondShadowWhite, binding.currencyTypeSecondShadowWhite)
            }
            if (tokens.size > 2) {
                setBalance(
                        binding.currencyThird,
                        binding.currencyTypeThird,
                        tokens[2]
                )
                setBalance(
                        binding.currencyThirdShadowBlack,
                        binding.currencyTypeThirdShadowBlack,
                        tokens[2]
                )
                setBalance(
                        binding.currencyThirdShadowWhite,
                        binding.currencyTypeThirdShadowWhite,
                        tokens[2]
                )
            } else {
                clearBalance(binding.currencyThird, binding.currencyTypeThird)
                clearBalance(binding.currencyThirdShadowBlack, binding.currencyTypeThirdShadowBlack)
                clearBalance(binding.currencyThirdShadowWhite, binding.currencyTypeThirdShadowWhite)
            }
            // The overflow label counts the tokens beyond the third; with 5 visible tokens it is
            // formatted with 2. With 3 or fewer, all three copies are emptied.
            if (tokens.size > 3) {
                val text = getResString(R.string.text_wallets_and_more, tokens.size - 3)
                binding.andMore.text = text
                binding.andMoreShadowWhite.text = text
                binding.andMoreShadowBlack.text = text
            } else {
                binding.andMore.text = ""
                binding.andMoreShadowWhite.text = ""
                binding.andMoreShadowBlack.text = ""
            }
        }

        private fun clearBalance(currency: TextView, currencyType: TextView) {
            currency.text = ""
            currencyType.text = ""
        }

        @SuppressLint("SetTextI18n")
        private fun setBalance(
                currency: TextView,
                currencyType: TextView,
                token: Token
        ) {
            // The token symbol is shown unchanged. A null balance shows the loading string until a
            // later emission carries a value; otherwise the balance is formatted with
            // toNormalForm.
            currencyType.text = token.shortName
            currency.text = if (token.balance == null) {
                getResString(R.string.text_wallets_currency_loading)
            } else {
                token.balance!!.toNormalForm()
            }
        }
    }

    /**
     * Size of the current list, which onBind uses to find the last, expanded position; it stays 0
     * until a list is set.
     */
    private var dataSize = 0

    override fun onCreateView(parent: ViewGroup, viewType: Int): CardStackView.ViewHolder {

        val binding = ItemWalletCardViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return WalletHolder(binding)
    }

    override fun bindView(data: LazyWalletWithTokens, position: Int, holder: CardStackView.ViewHolder) {
        // Holders of any other type are left unbound.
        if (holder is WalletHolder) {
            holder.onBind(
                    data,
                    position,
                    callback
            )
        }
    }

    override fun setData(data: List<LazyWalletWithTokens>?) {
        // Counted before the base call, so any binding that call triggers already sees the new
        // size; a null list counts as 0.
        dataSize = data?.size ?: 0
        super.setData(data)
    }

    override fun updateData(data: MutableList<LazyWalletWithTokens>?) {
        // Same size bookkeeping as setData, applied to incremental updates.
        dataSize = data?.size ?: 0
        super.updateData(data)
    }
}
