/*
 * Shows the user's wallets as a card stack and lets them open, create and reload wallets.
 * onCreateView inflates the binding, wires the adapter, the create-wallet dialog and the retry
 * button, then subscribes to LiveData. The wallet list and loading state come from
 * SharedViewModel, while error messages and navigation come from MyWalletViewModel. Wallet clicks
 * and dialog results go to MyWalletViewModel, and its events come back as dialogs and navigate
 * calls. A single loading observer is handed to refreshWallets and detached in onDestroyView.
 */
package io.fenlenix.neeowallet.ui.wallets.myWallets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import io.fenlenix.neeowallet.databinding.FragmentMyWalletsBinding
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.createWallet.CreateWalletDialog
import io.fenlenix.neeowallet.utils.setVisibility
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyWalletsFragment : Fragment() {

    private val viewModel by viewModel<MyWalletViewModel>()
    private val sharedViewModel by inject<SharedViewModel>()
    /**
     * Built once per fragment, so the instance given to refreshWallets is the same one removed in
     * onDestroyView; reading sharedViewModel here makes Koin resolve it during construction.
     */
    private val walletsObserver = SharedViewModel.LoadingObserver(sharedViewModel)
    private val navController by lazy { findNavController() }

    private lateinit var binding: FragmentMyWalletsBinding
    private lateinit var myWalletsAdapter: MyWalletsAdapter
    private lateinit var createWalletDialog: CreateWalletDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: binding must exist before initUI and the observers touch its views.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the retry observer from the loading LiveData when the view goes away, since it
        // was registered without a lifecycle owner.
        sharedViewModel.removeGlobalLoadingObserver(
            sharedViewModel.globalWalletLoadingLive,
            walletsObserver
        )
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentMyWalletsBinding.inflate(inflater)
    }

    private fun initUI() {
        initRecycler()
        initCreateWalletBottomSheetDialog()
        initRefresh()
    }

    private fun initRecycler() {
        myWalletsAdapter = MyWalletsAdapter(this) { viewModel.handleWalletClicked(it) }.also {
            // Expand/collapse events need no handling here
            binding.cardStack.setItemExpendListener {
            }
            // The adapter is set after the expand listener is installed.
            binding.cardStack.setAdapter(it)
        }
    }

    private fun initCreateWalletBottomSheetDialog() {
        createWalletDialog = CreateWalletDialog(requireContext()).also {
            it.setListener(viewModel::createWallet)
        }
        binding.createWalletButton.setOnClickListener { createWalletDialog.show() }
    }

    private fun initRefresh() {
        binding.internetProblemItem.retry.setOnClickListener {
            sharedViewModel.refreshWallets(walletsObserver)
        }
    }

    private fun initObservers() {
        observeLoadingState()
        observeWallets()
        observeErrorMessages()
        observeNavigation()
    }

    /**
     * Observers use viewLifecycleOwner, so each recreated view gets fresh subscriptions that stop
     * when that view is destroyed.
     */
    private fun observeLoadingState() {
        sharedViewModel.globalWalletLoadingLive?.observe(viewLifecycleOwner) { state ->
            state?.let {
                // The wallet views and the error view use separate conditions, so both groups, or
                // neither, may be visible at once.
                binding.cardStack.setVisibility(state.isCachedDataExistOrUpdateCompleted())
                binding.walletCard.setVisibility(state.isCachedDataExistOrUpdateCompleted())
                binding.createWalletButton.setVisibility(state.isCachedDataExistOrUpdateCompleted())
                binding.internetProblemItem.root.setVisibility(state == LoadingState.ERROR)
            }
        }
    }

    private fun observeWallets() {
        sharedViewModel.myWalletsLive?.observe(viewLifecycleOwner) { wallets ->
            wallets?.let {
                // Master keys are extracted only for a non-empty list, but the adapter still
                // receives an empty list.
                if (it.isNotEmpty()) {
                    viewModel.extractMasterKeys(wallets)
                }
                // Passes a new mutable copy, so the adapter never holds the LiveData's own list.
                myWalletsAdapter.updateData(it.toMutableList())
            }
        }
    }

    private fun observeErrorMessages() {
        viewModel.errorMessageLiveEvent?.observe(viewLifecycleOwner) { message ->
            message?.let { showInformationDialog(requireContext(), it) }
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) { direction ->
            direction?.let { navController.navigate(it) }
        }
    }
}
