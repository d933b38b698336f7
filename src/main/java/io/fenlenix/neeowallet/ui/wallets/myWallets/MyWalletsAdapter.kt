/*
 * Binds each wallet to a card in a CardStackView stack. The adapter records the size of every list
 * passed to setData or updateData, so a holder can tell whether its card is last in the stack.
 * Only the last card gets a click listener at bind time; after that, onItemExpand adds or removes
 * the listener as the library expands or collapses a card. Each bind fills the title, the address
 * and their shadow copies, then applies colours and images chosen from the wallet's colour code
 * and blockchain. It also observes the wallet's token LiveData to refill up to three balance
 * slots, and a click passes the bound wallet to the constructor callback.
 */
package io.fenlenix.neeowallet.ui.wallets.myWallets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import io.fenlenix.neeowallet.utils.toNormalForm
import org.koin.core.KoinComponent

/**
 * The fragment supplies the context handed to StackAdapter and, at each bind, the view lifecycle
 * owner that scopes the token observers.
 */
class MyWalletsAdapter(private val fragment: Fragment, private val callback: (LazyWalletWithTokens) -> Unit) :
        StackAdapter<LazyWalletWithTokens>(fragment.context), KoinComponent {

    /**
     * Holds the item count of the latest list, or zero for null. onBind compares position with
     * dataSize - 1, so with four wallets only position 3 starts out clickable.
     */
    private var dataSize = 0

    override fun onCreateView(parent: ViewGroup, viewType: Int): CardStackView.ViewHolder {
        val binding = ItemWalletCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WalletHolder(binding)
    }

    override fun bindView(data: LazyWalletWithTokens, position: Int, holder: CardStackView.ViewHolder?) {
        // onCreateView only ever builds WalletHolder, so this check passes for holders made here
        // and ignores any others.
        if (holder is WalletHolder) {
            holder.onBind(data, position, callback)
        }
    }

    override fun setData(mData: MutableList<LazyWalletWithTokens>?) {
        // This is set before the superclass call, so any binding that call triggers already sees
        // the new size.
        dataSize = mData?.size ?: 0
        super.setData(mData)
    }

    override fun updateData(mData: MutableList<LazyWalletWithTokens>?) {
        // Same order as in setData, for the same reason.
        dataSize = mData?.size ?: 0
        super.updateData(mData)
    }

    inner class WalletHolder(private val binding: ItemWalletCardViewBinding) :
            CardStackView.ViewHolder(binding.root) {

        /**
         * This is reassigned on every bind. The listeners call it at click time, so they report
         * the wallet currently bound to this recycled holder rather than the one from an earlier
         * bind.
         */
        private lateinit var internalCallback: () -> Unit

        /**
         * An expanded card becomes clickable whatever its position. On collapse the listener is
         * removed and the button is made unclickable, and this includes the last card.
         */
        override fun onItemExpand(isExpand: Boolean) {
            if (isExpand) {
                binding.cardButton.setOnClickListener { internalCallback() }
            } else {
                binding.cardButton.setOnClickListener(null)
            }
            binding.cardButton.isClickable = isExpand
            binding.cardButton.isFocusable = isExpand
        }

        fun onBind(walletWithTokens: LazyWalletWithTokens, position: Int, externalCallback: (LazyWalletWithTokens) -> Unit) {
            // Only the last card of the stack is clickable until a card gets expanded
            val isClickable = position == dataSize - 1
            binding.cardButton.isClickable = isClickable
            binding.cardButton.isFocusable = isClickable
            binding.title.text = walletWithTokens.wallet.title
            binding.titleShadowWhite.text = walletWithTokens.wallet.title
            binding.address.text = walletWithTokens.wallet.address
            binding.addressShadowWhite.text = walletWithTokens.wallet.address
            binding.addressShadowBlack.text = walletWithTokens.wallet.address
            internalCallback = { externalCallback(walletWithTokens) }
            // Other cards get their listener only through onItemExpand.
            if (isClickable) {
                binding.cardButton.setOnClickListener { internalCallback() }
            }
            // The blockchainType short name selects the currency, which picks the icon coder. The
            // colour code separately picks the background, logo, app name image and text colour.
            val currency = Currency.fromShortName(walletWithTokens.wallet.blockchainType)
            val walletDesignCoder = WalletColorCoder.getColorCoderByNumber(walletWithTokens.wallet.colorCode)
            val blockchainDesignCoder = BlockchainDesignCoder.getCoderByCurrency(currency)
            binding.background.setBackgroundResource(walletDesignCoder.walletBackground)
            binding.appLogo.setImageResource(walletDesignCoder.appIconDesign)
            // This resolves the colour resource to an ARGB int using the adapter's context. The
            // same colour is then applied to the main text views, but not to their shadow copies.
            val color = ContextCompat.getColor(context, walletDesignCoder.textColor)
            binding.address.setTextColor(color)
            binding.title.setTextColor(color)
            binding.currencyFirst.setTextColor(color)
            binding.currencyTypeFirst.setTextColor(color)
            binding.currencySecond.setTextColor(color)
            binding.currencyTypeSecond.setTextColor(color)
            binding.currencyThird.setTextColor(color)
            binding.currencyTypeThird.setTextColor(color)
            binding.andMore.setTextColor(color)
            binding.appName.setImageResource(walletDesignCoder.appNameText)
            binding.blockChainIcon.setImageResource(blockchainDesignCoder.blockchainIconDark)
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // The observer is tied to the fragment's view lifecycle, so it stops when that view is
            // destroyed. A null lazyTokens skips observing. A null emission leaves the slots as
            // they were, and only tokens whose isVisible is true are passed on.
            walletWithTokens.lazyTokens?.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    showCurrency(it.filter { t -> t.isVisible })
                }
            })
        }

        /**
         * Fills up to three slots, each in its main, black-shadow and white-shadow views, and clears
         * the slots beyond the list. Any extra tokens are summarised as a count. For example, five
         * visible tokens fill the three slots and show "and more" with 2.
         */
        fun showCurrency(tokens: List<Token>) {
            // Slots are filled in list order: index 0, 1 and 2 go to the first, second and third
            // slots. Each slot is cleared when the list is too short, so a card rebound with fewer
            // tokens shows no stale values.
            if (tokens.isNotEmpty()) {
                setBalance(binding.currencyFirst, binding.currencyTypeFirst, tokens[0])
                setBalance(binding.currencyFirstShadowBlack, binding.currencyTypeFirstShadowBlack, tokens[0])
                setBalance(binding.currencyFirstShadowWhite, binding.currencyTypeFirstShadowWhite, tokens[0])
            } else {
                clearBalance(binding.currencyFirst, binding.currencyTypeFirst)
                clearBalance(binding.currencyFirstShadowBlack, binding.currencyTypeFirstShadowBlack)
                clearBalance(binding.currencyFirstShadowWhite, binding.currencyTypeFirstShadowWhite)
            }
            if (tokens.size > 1) {
                setBalance(binding.currencySecond, binding.currencyTypeSecond, tokens[1])
                setBalance(binding.currencySecondShadowBlack, binding.currencyTypeSecondShadowBlack, tokens[1])
                setBalance(binding.currencySecondShadowWhite, binding.currencyTypeSecondShadowWhite, tokens[1])
            } else {
                clearBalance(binding.currencySecond, binding.currencyTypeSecond)
                clearBalance(binding.currencySecondShadowBlack, binding.currencyTypeSecondShadowBlack)
                clearBalance(binding.currencySecondShadowWhite, binding.currencyTypeSecondShadowWhite)
            }
            if (tokens.size > 2) {
                setBalance(binding.currencyThird, binding.currencyTypeThird, tokens[2])
                setBalance(binding.currencyThirdShadowBlack, binding.currencyTypeThirdShadowBlack, tokens[2])
                setBalance(binding.currencyThirdShadowWhite, binding.currencyTypeThirdShadowWhite, tokens[2])
            } else {
                clearBalance(binding.currencyThird, binding.currencyTypeThird)
                clearBalance(binding.currencyThirdShadowBlack, binding.currencyTypeThirdShadowBlack)
                clearBalance(binding.currencyThirdShadowWhite, binding.currencyTypeThirdShadowWhite)
            }
            if (tokens.size > 3) {
                // The count excludes the three shown tokens, so seven tokens produce a count of 4.
                binding.andMore.text = getResString(R.string.text_wallets_and_more, (tokens.size - 3))
                binding.andMoreShadowWhite.text = getResString(R.string.text_wallets_and_more, (tokens.size - 3))
                binding.andMoreShadowBlack.text = getResString(R.string.text_wallets_and_more, (tokens.size - 3))
            } else {
                // With three tokens or fewer the line is emptied rather than hidden.
                binding.andMore.text = ""
                binding.andMoreShadowWhite.text = ""
                binding.andMoreShadowBlack.text = ""
            }
        }

        private fun clearBalance(currency: TextView, currencyType: TextView) {
            currency.text = ""
            currencyType.text = ""
        }

        private fun setBalance(currency: TextView, currencyType: TextView, token: Token) {
            // The short name is always written. The balance text depends on whether the balance
            // has arrived yet.
            currencyType.text = token.shortName
            if (token.balance == null) {
                // A null balance shows the loading text until a later emission carries a value.
                currency.text = getResString(R.string.text_wallets_currency_loading)
            } else {
                currency.text = token.balance?.toNormalForm()
            }
        }
    }
}
