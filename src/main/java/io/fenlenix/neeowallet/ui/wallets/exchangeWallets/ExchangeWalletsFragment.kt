/*
 * Shows exchange wallets in a card stack fed from the app-wide SharedViewModel, with a retry item
 * when loading fails. onCreateView inflates the binding, builds the adapter and retry button, then
 * subscribes to loading state, wallet list and navigation events, all tied to viewLifecycleOwner.
 * Card clicks go to ExchangeWalletViewModel, and its navigation events are forwarded to the
 * NavController.
 */
package io.fenlenix.neeowallet.ui.wallets.exchangeWallets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.fenlenix.neeowallet.databinding.FragmentExchangeWalletsBinding
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.setVisibility
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExchangeWalletsFragment : Fragment() {


    private val viewModel by lazy { getViewModel<ExchangeWalletViewModel>() }
    private val sharedViewModel by lazy { getKoin().rootScope.get<SharedViewModel>() }
    private val navController by lazy { findNavController() }

    /**
     * One observer instance is shared by the retry button and onDestroyView, so the observer
     * passed to refreshWallets is the one later removed.
     */
    private val walletsObserver = SharedViewModel.LoadingObserver(sharedViewModel)
    private lateinit var exchangeWalletsAdapter: ExchangeWalletsAdapter

    private lateinit var binding: FragmentExchangeWalletsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Binding must exist before initUI and the observers touch its views.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches walletsObserver from the global loading live data once this view is gone.
        sharedViewModel.removeGlobalLoadingObserver(
            sharedViewModel.globalWalletLoadingLive, walletsObserver
        )
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentExchangeWalletsBinding.inflate(inflater)
    }

    private fun initUI() {
        initRecycler()
        initRefreshButton()
    }

    private fun initRecycler() {
        // The adapter is built here, before observeWallets, because the wallet observer calls
        // updateData on it.
        exchangeWalletsAdapter = ExchangeWalletsAdapter(this) {
            viewModel.handleWalletClicked(it)
        }
        binding.cardStack.setItemExpendListener { }
        binding.cardStack.adapter = exchangeWalletsAdapter
    }

    private fun initRefreshButton() {
        binding.internetProblemItem.retry.setOnClickListener {
            sharedViewModel.refreshWallets(walletsObserver)
        }
    }

    private fun initObservers() {
        observeLoadingState()
        observeWallets()
        observeNavigation()
    }

    private fun observeLoadingState() {
        sharedViewModel.globalWalletLoadingLive?.observe(viewLifecycleOwner, { state ->
            state?.let {
                // The stack is visible once cached data exists or an update finished; the error
                // item shows only for ERROR.
                binding.cardStack.setVisibility(it.isCachedDataExistOrUpdateCompleted())
                binding.internetProblemItem.root.setVisibility(it == LoadingState.ERROR)
            }
        })
    }

    private fun observeWallets() {
        sharedViewModel.exchangeWalletsLive?.observe(viewLifecycleOwner, {
            // The list is copied into a mutable list before it is handed to the adapter.
            it?.let { exchangeWalletsAdapter.updateData(it.toMutableList()) }
        })
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner, {
            it?.let { navController.navigate(it) }
        })
    }
}
