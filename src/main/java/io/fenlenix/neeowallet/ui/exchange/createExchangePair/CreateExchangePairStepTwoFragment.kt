/*
 * Second step of creating an exchange pair. The screen loads exchange data for the token pair
 * passed in its navigation arguments, lets the user flip the pair through a one-entry dropdown,
 * and hands the finished request to the confirm screen. It supplies the hooks
 * CreateExchangeFragment reads (view model, create view, navigation callback), and onCreateView
 * fixes the order: inflate, load, build the UI, wire the toolbar.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.databinding.FragmentCreateExchangeSellBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.exchange.confirmExchange.ConfirmMode
import io.fenlenix.neeowallet.utils.drawable
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateExchangePairStepTwoFragment : CreateExchangeFragment() {
    private lateinit var binding: FragmentCreateExchangeSellBinding

    private val args: CreateExchangePairStepTwoFragmentArgs by navArgs()

    override val viewModel: CreateExchangeViewModel by viewModel()

    /**
     * Receives the built ExchangeRequest and opens the confirm screen as a new confirmation,
     * passing openedFromWallets and makeItFavorite from this screen's own arguments on unchanged.
     */
    override val navigationCallback =
        { exchange: ExchangeRequest ->
            this.navController.navigate(
                CreateExchangePairStepTwoFragmentDirections.toConfirm(
                    confirmMode = ConfirmMode.CONFIRM_NEW,
                    args.openedFromWallets,
                    exchangeRequest = exchange,
                    makeIsFavorite = args.makeItFavorite
                )
            )
        }

    override val exchangeCreateView: ExchangeCreateView get() = binding.exchangeCreateView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding must exist before anything else runs, since exchangeCreateView and initUI both
        // read it.
        this.setUpBindings(inflater = inflater)
        // The first pair comes from the arguments in tokenFrom, tokenTo order; the dropdown can
        // later reload it swapped.
        loadExchangeData(args.tokenFrom, args.tokenTo)
        initUI()
        initNavigation()

        return binding.root
    }

    override fun initUI() {
        super.initUI()

        // The hint is hidden unless the caller set isStepTwo, and that flag defaults to false.
        if (!args.isStepTwo) binding.hintStep2.visibility = View.GONE
        this.setUpBuySellAutocompletedText()
    }

    private fun setUpBuySellAutocompletedText() {
        val buySellAutocompletedText = binding.buySellAutocompletedText
        // The field shows the pair with the second token first, while the single dropdown entry
        // lists the tokens the other way round, so the list offers the reverse direction; with
        // first ETH and second BTC, the field formats buy_for with BTC then ETH and the entry
        // formats it with ETH then BTC.
        buySellAutocompletedText.setText(
            getResString(
                R.string.buy_for,
                viewModel.currentSecondToken.shortName,
                viewModel.currentFirstToken.shortName
            )
        )

        buySellAutocompletedText.setDropDownBackgroundDrawable(
            requireContext().drawable(
                R.drawable.bg_buy_sell_dropdown_item
            )
        )

        val autoCompleteAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_create_exchange_buy_sell_dropdown, arrayOf(
                getResString(
                    R.string.buy_for,
                    viewModel.currentFirstToken.shortName,
                    viewModel.currentSecondToken.shortName
                )
            )
        )
        buySellAutocompletedText.setAdapter(autoCompleteAdapter)
        // Any click reloads with the view model's tokens swapped; which row was picked is ignored
        // because the adapter holds one entry.
        buySellAutocompletedText.setOnItemClickListener { _, _, _, _ ->
            loadExchangeData(viewModel.currentSecondToken, viewModel.currentFirstToken)
        }
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentCreateExchangeSellBinding.inflate(inflater)
    }

    private fun initNavigation() {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}
