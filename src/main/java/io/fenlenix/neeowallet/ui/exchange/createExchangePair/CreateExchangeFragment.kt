/*
 * Sets up a screen for creating an exchange between two tokens and turns the user's input into an
 * ExchangeRequest. Subclasses provide the view, the view model and the navigation callback, then
 * call loadExchangeData with the two tokens. That call stores the tokens on the view model, starts
 * both gas-fee loads and then runs initUI, which fills the view, shows balances and wires up
 * listeners and observers. The create button looks up a wallet pair for the two blockchains and
 * either navigates with the request or shows a dialog.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.SendCryptocurrencyViewModel
import io.fenlenix.neeowallet.utils.FormConfig
import io.fenlenix.neeowallet.utils.toNormalForm
import org.koin.android.ext.android.inject

abstract class CreateExchangeFragment : NavigationFragment() {
    private val sharedViewModel: SharedViewModel by inject()
    private val cryptocurrencyViewModel: SendCryptocurrencyViewModel by inject()

    abstract val navigationCallback: (ExchangeRequest) -> Unit
    abstract val exchangeCreateView: ExchangeCreateView
    abstract val viewModel: CreateExchangeViewModel


    /**
     * Both tokens must be stored before initUI runs, because every init step reads
     * currentFirstToken and currentSecondToken. Gas fees are always loaded for the sending token.
     */
    protected fun loadExchangeData(tokenFrom: Token, tokenTo: Token) {
        viewModel.currentFirstToken = tokenFrom
        viewModel.currentSecondToken = tokenTo
        viewModel.loadGasFee(tokenFrom)
        cryptocurrencyViewModel.loadGasFee(tokenFrom.id)

        initUI()
    }

    /**
     * Open so subclasses can extend setup. The view is populated before the observers are
     * attached, so gas-fee and loading updates land on a view that already holds token names.
     */
    protected open fun initUI() {
        initExchangeCreateView()
        initWalletsBalance()
        initListeners()
        initObservers()
    }

    private fun initExchangeCreateView() {
        exchangeCreateView.setSendTokenName(viewModel.currentFirstToken)
        exchangeCreateView.setReceiveTokenName(viewModel.currentSecondToken)
        setSendAmount()
        setReceiveAmount()
    }

    private fun setSendAmount() {
        exchangeCreateView.setAmountSendToken(viewModel.currentFirstToken, exchangeCreateView.getAmountSendQuantity())
    }

    private fun setReceiveAmount() {
        exchangeCreateView.setAmountReceiveToken(viewModel.currentSecondToken, exchangeCreateView.getAmountReceiveQuantity())
    }

    protected open fun initListeners() {
        // Currencies come from each token's blockchainType. Navigation happens only when both
        // wallets of the pair are non-null. Otherwise no request is built and the user sees the
        // no-wallet dialog.
        exchangeCreateView.setCreateButtonOnClickListener {
            val currencyFrom = Currency.fromShortName(viewModel.currentFirstToken.blockchainType)
            val currencyTo = Currency.fromShortName(viewModel.currentSecondToken.blockchainType)

            val (walletFrom, walletTo) = sharedViewModel.getExchangeWalletsPair(currencyFrom,currencyTo)
            if(walletFrom!=null&&walletTo!=null){
                navigationCallback.invoke(toConfirmExchange(walletFrom,walletTo))
            }else{
                showInformationDialog(requireContext(), R.string.no_exchange_wallet_text)
            }
        }
        // Each amount change re-renders that side's amount, using the current token and the
        // quantity read back from the view.
        exchangeCreateView.setOnReceiveAmountListener {
            setReceiveAmount()
        }
        exchangeCreateView.setOnSendAmountListener {
            setSendAmount()
        }
    }

    // Tokens not held in any exchange wallet are shown with a zero balance
    private fun initWalletsBalance() {
        // The fallback sets balance to "0" on the view model's own token instance.
        exchangeCreateView.setBalanceTokenFrom(tokenFromWallet(viewModel.currentFirstToken.id) ?: viewModel.currentFirstToken.apply{
            balance = "0"
        })
        exchangeCreateView.setBalanceTokenTo(tokenFromWallet(viewModel.currentSecondToken.id) ?: viewModel.currentSecondToken.apply{
            balance = "0"
        })
    }

    private fun tokenFromWallet(id: Int?): Token? {
        // Searches the loaded tokens of every exchange wallet, skipping wallets whose lazy token
        // list has no value yet. The result is null when the wallet list is unset or no token has
        // the id.
        return sharedViewModel.exchangeWalletsLive.value?.mapNotNull { it.lazyTokens.value }?.flatten()?.find { it.id == id }
    }

    private fun initObservers() {
        // Creation stays disabled until the global wallet load reports it is updated.
        sharedViewModel.globalWalletLoadingLive.observe(viewLifecycleOwner) {
            exchangeCreateView.setButtonEnabled(it.isUpdated())
        }

        cryptocurrencyViewModel.gasFeeLive.observe(viewLifecycleOwner) {
            // The displayed fee is twice the static gas fee
            val fee = (it.static * 2).toString().toBigDecimal().toPlainString().toNormalForm(FormConfig.GAS_FEE)
            exchangeCreateView.setGasFee(getResString(R.string.exchange_gas_fee_value, "$fee ${viewModel.currentFirstToken.blockchainType}"))
        }

    }

    /**
     * Amounts are read from the view when the button is pressed and normalized. The token ids are
     * sent as the currency type ids.
     */
    private fun toConfirmExchange(exchangerFromWalletId:Int,exchangerToWalletId:Int): ExchangeRequest {
        return ExchangeRequest(
            accountFromId = exchangerFromWalletId,
            accountToId = exchangerToWalletId,
            amountFrom = exchangeCreateView.getAmountSendQuantity().toNormalForm(),
            amountTo = exchangeCreateView.getAmountReceiveQuantity().toNormalForm(),
            currencyFromTypeId = viewModel.currentFirstToken.id,
            currencyToTypeId = viewModel.currentSecondToken.id
        )
    }
}
