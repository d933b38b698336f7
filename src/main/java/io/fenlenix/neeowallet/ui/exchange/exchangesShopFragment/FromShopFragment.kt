/*
 * Shows one exchange from the shop and, when the user accepts it, sends them to confirmation if
 * they hold wallets for both of its currencies. newInstance packs the exchange, view mode and
 * wallets flag into arguments. onCreateView copies them into fields before the parent class builds
 * the view, so that setup sees them. The lazy acceptRequest callback then reads the exchange,
 * looks up matching wallets through the shared view model, and either shows a dialog or navigates.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.exchange.confirmExchange.ConfirmMode
import io.fenlenix.neeowallet.ui.exchange.createExchangePair.CreateViewSingleFragment

class FromShopFragment : CreateViewSingleFragment() {

  var openedFromWallets: Boolean = false

  companion object {
    fun newInstance(
      exchange: Exchange,
      viewMode: ExchangeCreateView.ViewMode,
      openedFromWallets: Boolean
    ): FromShopFragment = FromShopFragment().apply {
      arguments = bundleOf(
        KEY_EXCHANGE to exchange,
        KEY_VIEW_MODE to viewMode,
        KEY_OPENED_FROM_WALLETS to openedFromWallets
      )
    }

    private const val KEY_EXCHANGE = "KEY_EXCHANGE"
    private const val KEY_VIEW_MODE = "KEY_VIEW_MODE"
    private const val KEY_OPENED_FROM_WALLETS = "KEY_OPENED_FROM_WALLETS"

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Both values are stored as Serializable; a missing key makes the cast fail, so this fragment
    // must be created through newInstance.
    exchange = requireArguments().getSerializable(KEY_EXCHANGE) as Exchange
    viewMode = requireArguments().getSerializable(KEY_VIEW_MODE) as ExchangeCreateView.ViewMode
    openedFromWallets = requireArguments().getBoolean(KEY_OPENED_FROM_WALLETS)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  /**
   * The lambda is built once on first access, but it reads exchange and openedFromWallets each
   * time it runs.
   */
  override val acceptRequest: (PairRequest) -> Unit by lazy {
    { pairRequest: PairRequest ->
      val wallets = sharedViewModel.getExchangeWalletsPair(
        Currency.fromShortName(exchange.blockchainTypeFrom),
        Currency.fromShortName(exchange.blockchainTypeTo)
      )
      // If either wallet is missing, the user sees a dialog and no navigation happens.
      if (wallets.first == null || wallets.second == null) {
        showInformationDialog(requireContext(), R.string.no_exchange_wallet_text)
      } else {
        // Navigation uses the parent fragment's controller; without a parent the safe calls skip
        // it silently. Only a PairRequest is passed, so exchangeRequest stays null and
        // makeIsFavorite stays false.
        parentFragment?.findNavController()?.navigate(
          ExchangesShopFragmentDirections.acceptExchange(
            ConfirmMode.CONFIRM_EXIST,
            openedFromWallets,
            PairRequest(
              wallets.first, wallets.second, exchange.id
            )
          )
        )
      }
    }
  }
}
