/*
 * Base fragment that shows one exchange pair and turns a tap on its create button into a
 * PairRequest. On a fresh start, onCreateView sets the view mode and passes the exchange to the
 * view model. When exchangeLive then emits a non-null exchange, its tokens are stored as the view
 * model's current tokens and a gas fee load starts for the send token. The view is then filled,
 * and the wallet balances, gas fee observer and button are wired. Subclasses must set exchange and
 * viewMode before the view is created, and override acceptRequest to receive the built request.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.databinding.FragmentViewCreateExchangeBinding
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.FormConfig
import io.fenlenix.neeowallet.utils.Resource
import io.fenlenix.neeowallet.utils.toNormalForm
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.math.BigDecimal

abstract class CreateViewSingleFragment : Fragment() {
    /**
     * Read on a fresh start, and again when the button builds a request from its id and blockchain
     * types, so it must be initialized before either happens.
     */
    lateinit var exchange: Exchange
        protected set
    /**
     * May be unset after state restore, which is why onCreateView checks isInitialized before
     * reapplying it.
     */
    protected lateinit var viewMode: ExchangeCreateView.ViewMode
    private lateinit var exchangeView: ExchangeCreateView
    internal val viewModel by lazy { getViewModel<CreateExchangeViewModel>() }
    /**
     * Resolved from Koin's root scope rather than through the fragment's view model helper.
     */
    val sharedViewModel by lazy { getKoin().rootScope.get<SharedViewModel>() }

    /**
     * The default ignores the request; it is only invoked once both wallet ids are present.
     */
    protected open val acceptRequest : (PairRequest) -> Unit  = { _ ->  }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentViewCreateExchangeBinding.inflate(inflater, container, false)
        exchangeView = binding.root
        // A null exchangeLive means nothing is observed. Each non-null emission reruns the whole
        // setup and registers the listeners and observers again.
        viewModel.exchangeLive?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                loadExchangeData(it.tokenFrom, it.tokenTo)
                setUpView(it)
                initUI()
            }
        })

        // After a restore the exchange is not pushed again; only a surviving view mode is
        // reapplied.
        if (savedInstanceState == null) {
            setUpExchange(exchange, viewMode)
        } else if (::viewMode.isInitialized) {
            exchangeView.setMode(viewMode)
        }

        return binding.root
    }

    private fun setUpExchange(exchange: Exchange, viewMode: ExchangeCreateView.ViewMode) {
        exchangeView.setMode(viewMode)
        viewModel.setExchange(exchange)
    }

    /**
     * Must run before setUpView and initUI, which both read the current tokens set here.
     */
    private fun loadExchangeData(tokenFrom: Token, tokenTo: Token) {
        viewModel.currentFirstToken = tokenFrom
        viewModel.currentSecondToken = tokenTo
        viewModel.loadGasFee(tokenFrom)
    }

    private fun initUI() {
        initWallets()
        observeGasFee()
        initButton()
    }

    private fun initButton() {
        exchangeView.setCreateButtonOnClickListener {
            // Built at click time, so the wallet pair reflects the shared state at that moment.
            val confirmRequest = toConfirmExchange(exchange.id)
            if (confirmRequest.accountToId != null && confirmRequest.accountFromId != null) {
                acceptRequest(confirmRequest)
            } else {
                showInformationDialog(requireContext(), R.string.no_exchange_wallet_text)
            }

        }
    }


    private fun setUpView(currentExchange: Exchange) {
        exchangeView.setSendTokenName(viewModel.currentFirstToken)
        exchangeView.setReceiveTokenName(viewModel.currentSecondToken)
        exchangeView.setOnReceiveAmountListener {
            exchangeView.setAmountReceiveToken(
                viewModel.currentSecondToken,
                exchangeView.getAmountReceiveQuantity()
            )
        }
        exchangeView.setOnSendAmountListener {
            exchangeView.setAmountSendToken(
                viewModel.currentFirstToken,
                exchangeView.getAmountSendQuantity()
            )
        }
        // Going through BigDecimal avoids exponent notation; for example "1.0E-5" becomes
        // "0.000010".
        exchangeView.setAmountSend(
            BigDecimal(currentExchange.amountFrom.toString()).toPlainString()
        )
        exchangeView.setAmountReceive(BigDecimal(currentExchange.amountTo.toString()).toPlainString())
        // The create button stays enabled only while the global wallet loading state reports
        // updated.
        sharedViewModel.globalWalletLoadingLive.observe(viewLifecycleOwner){ state ->
            exchangeView.setButtonEnabled(state.isUpdated())
        }
    }

    private fun initWallets() {

        // Tokens missing from the wallet are shown with a zero balance
        val tokenFromWallet =
            sharedViewModel.getTokenFromWallet(
                Currency.fromShortName(exchange.blockchainTypeFrom),
                viewModel.currentFirstToken.id
            )
                ?: run {
                    // apply returns the view model's own token object, so setting balance to "0"
                    // here also changes currentFirstToken itself.
                    viewModel.currentFirstToken.apply {
                        balance = "0"
                    }
                }
        exchangeView.setBalanceTokenFrom(tokenFromWallet)

        val tokenToWallet =
            sharedViewModel.getTokenFromWallet(
                Currency.fromShortName(exchange.blockchainTypeTo),
                viewModel.currentSecondToken.id
            ) ?: run {
                // Same fallback for the receive side, overwriting the balance on
                // currentSecondToken.
                viewModel.currentSecondToken.apply {
                    balance = "0"
                }
            }
        exchangeView.setBalanceTokenTo(tokenToWallet)

    }

    private fun observeGasFee() {
        viewModel.gasFeeLive?.observe(
            viewLifecycleOwner,
            Observer { it ->
                if (it != null)
                    // Loading shows the spinner, Error shows the empty-fee text, and Success
                    // formats the fee.
                    when (it) {
                        is Resource.Error -> {
                            exchangeView.setGasFeeProgressVisibility(false)
                            exchangeView.setGasFee(
                                getString(R.string.exchange_gas_fee_empty)
                            )
                        }
                        is Resource.Loading -> {
                            exchangeView.setGasFeeProgressVisibility(true)
                        }
                        is Resource.Success -> {
                            exchangeView.setGasFeeProgressVisibility(false)
                            // The static fee is doubled; for example 1.0E-4 gives 2.0E-4, which
                            // BigDecimal prints as "0.00020" before GAS_FEE formatting is applied.
                            val gasValue =
                                it.data!!.static.times(2.0)
                                    .toString()
                            val plainGasValue =
                                BigDecimal(gasValue).toPlainString().toNormalForm(FormConfig.GAS_FEE)
                            // The fee is labelled with the send token's blockchain type, because
                            // the gas fee was loaded for that token.
                            val gasFeeText = "$plainGasValue ${viewModel.currentFirstToken.blockchainType}"
                            exchangeView.setGasFee(
                                getString(
                                    R.string.exchange_gas_fee_value,
                                    gasFeeText
                                )
                            )
                        }
                    }
            }
        )

    }
    private fun toConfirmExchange(exchangeId: Int): PairRequest {
        // The wallets are looked up by the currencies of both sides of the exchange; either id in
        // the returned pair may be null, and initButton checks that.
        val exchangeWallets = sharedViewModel.getExchangeWalletsPair(
            Currency.fromShortName(exchange.blockchainTypeFrom),
            Currency.fromShortName(exchange.blockchainTypeTo)
        )
     return PairRequest(exchangeWallets.first,exchangeWallets.second,exchangeId)
    }
}
