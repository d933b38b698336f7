/*
 * Wraps an inflated exchange form behind setters and listener hooks, so the host screen never
 * touches the views directly. The host fills in token names, amounts, dollar values, balances and
 * the gas fee. It reads the typed amounts back through the two getters or the text listeners.
 * setMode switches the form into offer-taking, which swaps the visible button and locks both
 * amount fields. One click listener serves all three buttons, and setButtonEnabled gates all three
 * together.
 */
package io.fenlenix.neeowallet.ui.components.exchangesViews

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import io.fenlenix.neeowallet.databinding.CreateExchangeViewBinding
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.components.BaseTextWatcher
import io.fenlenix.neeowallet.utils.FormConfig
import io.fenlenix.neeowallet.utils.multDecimal
import io.fenlenix.neeowallet.utils.toNormalForm

/**
 * Send and receive amounts of an exchange with their dollar values, the exchange wallets' balances
 * and the gas fee. In BUY or SELL mode it accepts an existing offer, so the amounts are fixed and
 * the buy or sell button replaces the create button.
 */
class ExchangeCreateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    /**
     * Without a setMode call, the view keeps whatever button visibility and field state the layout
     * declares.
     */
    enum class ViewMode {
        BUY, SELL
    }

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout
     * during construction.
     */
    private val binding = CreateExchangeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only one way: no method here shows the create button again or re-enables the fields, so a
     * mode lasts for the life of this view.
     */
    fun setMode(mode: ViewMode) {
        binding.createButton.isVisible = false
        binding.buyButton.isVisible = mode == ViewMode.BUY
        binding.sellButton.isVisible = mode == ViewMode.SELL
        // Both fields are disabled for typing, but setAmountSend and setAmountReceive can still
        // fill them from code.
        binding.sendQuantity.isEnabled = false
        binding.receiveQuantity.isEnabled = false
    }

    fun setSendTokenName(token: Token) {
        binding.sendTokenName.text = token.shortName
    }

    fun setReceiveTokenName(token: Token) {
        binding.receiveTokenName.text = token.shortName
    }

    /**
     * Returns the raw field text, which may be blank or not a number.
     */
    fun getAmountSendQuantity(): String = binding.sendQuantity.text.toString()

    fun getAmountReceiveQuantity(): String = binding.receiveQuantity.text.toString()

    /**
     * setText fires any watcher added by setOnSendAmountListener, so a value set here comes back
     * through that listener.
     */
    fun setAmountSend(amount: String) {
        binding.sendQuantity.setText(amount)
    }

    fun setAmountReceive(amount: String) {
        binding.receiveQuantity.setText(amount)
    }

    /**
     * Shows the dollar value of the quantity at the token's exchange rate.
     */
    fun setAmountSendToken(token: Token, quantity: String) {
        binding.amountFrom.text = multDecimal(token.exchangeRate.amount, quantity).toNormalForm(FormConfig.DOLLAR)
    }

    /**
     * Same conversion as on the send side, but it uses the rate of the token passed in here.
     */
    fun setAmountReceiveToken(token: Token, quantity: String) {
        binding.amountTo.text = multDecimal(token.exchangeRate.amount, quantity).toNormalForm(FormConfig.DOLLAR)
    }

    /**
     * Name and balance both come from the one token, so the label and the value always match.
     */
    fun setBalanceTokenFrom(token: Token) {
        binding.walletBalanceFromName.text = token.shortName
        binding.walletBalanceFromValue.text = token.balance.toNormalForm()
    }

    fun setBalanceTokenTo(token: Token) {
        binding.walletBalanceToName.text = token.shortName
        binding.walletBalanceToValue.text = token.balance.toNormalForm()
    }

    /**
     * The fee string is shown as given, without the toNormalForm formatting that the balances get.
     */
    fun setGasFee(gasFee: String) {
        binding.gasFeeValue.text = gasFee
    }

    /**
     * Only toggles the progress bar; the fee text is left unchanged.
     */
    fun setGasFeeProgressVisibility(visible: Boolean) {
        binding.gasFeeProgressBar.isVisible = visible
    }

    /**
     * Sets hidden buttons too, so the enabled state carries over to whichever button setMode
     * shows.
     */
    fun setButtonEnabled(enabled: Boolean) {
        binding.createButton.isEnabled = enabled
        binding.buyButton.isEnabled = enabled
        binding.sellButton.isEnabled = enabled
    }

    /**
     * The same listener serves the create, buy and sell buttons; only one of them is shown.
     */
    fun setCreateButtonOnClickListener(listener: OnClickListener) {
        binding.createButton.setOnClickListener(listener)
        binding.buyButton.setOnClickListener(listener)
        binding.sellButton.setOnClickListener(listener)
    }

    /**
     * Each call adds another watcher instead of replacing one, so two calls leave both listeners
     * firing. It fires after every change, including changes from setAmountSend, and passes the
     * full current text.
     */
    fun setOnSendAmountListener(listener: (String) -> Unit) {
        binding.sendQuantity.addTextChangedListener(object : BaseTextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                listener(p0.toString())
            }
        })
    }

    /**
     * Same behaviour as the send listener, but for the receive field and setAmountReceive.
     */
    fun setOnReceiveAmountListener(listener: (String) -> Unit) {
        binding.receiveQuantity.addTextChangedListener(object : BaseTextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                listener(p0.toString())
            }
        })
    }
}
