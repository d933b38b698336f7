/*
 * Shows one wallet's visible tokens in a list, with a toolbar menu for renaming the wallet,
 * copying its private key and opening token display settings, and pull-to-refresh of balances. The
 * wallet id from the navigation arguments goes to WalletDetailsViewModel in onCreate. Tokens and
 * balance loading state come from the injected SharedViewModel, keyed by that same id.
 * onCreateView inflates both bindings, wires the views, then attaches the observers, so the
 * adapter and dialog exist before any observer callback uses them. User actions go to the view
 * model, which answers through the navigation and error events observed here.
 */
package io.fenlenix.neeowallet.ui.wallets.walletDetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.DialogChangeWalletNameBinding
import io.fenlenix.neeowallet.databinding.FragmentWalletDetailsBinding
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.setup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletDetailsFragment : NavigationFragment() {

    private val args: WalletDetailsFragmentArgs by navArgs()
    private val viewModel: WalletDetailsViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by inject()
    private lateinit var adapter: WalletDetailsAdapter
    private lateinit var binding: FragmentWalletDetailsBinding
    /**
     * Inflated together with the main binding and used as the content of bottomSheetDialog.
     */
    private lateinit var bottomSheetBinding: DialogChangeWalletNameBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onCreateView, so the wallet is set once per fragment
        // instance and not again each time the view is recreated.
        viewModel.setWallet(args.walletId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: the views must exist before initUI touches them, and the adapter made
        // in initUI must exist before observeTokens calls setTokens.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentWalletDetailsBinding.inflate(inflater)
        bottomSheetBinding = DialogChangeWalletNameBinding.inflate(inflater)
    }

    private fun initUI() {
        initRecycler()
        initNavigation()
        initSwipeRefresh()
        initChangeWalletNameBottomSheetDialog()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        // The first lambda handles the add-token item and the second a token row; each token click
        // is passed on together with the exchanger flag from the arguments.
        adapter = WalletDetailsAdapter({
            viewModel.handleAddTokenClicked()
        }, { token ->
            viewModel.handleTokenClicked(args.isExchanger, token)
        })
        binding.recyclerView.run {
            layoutManager = manager
            // The qualified reference is needed because inside run the bare name adapter resolves
            // to the RecyclerView's own adapter property.
            adapter = this@WalletDetailsFragment.adapter
        }
    }

    private fun initNavigation() {
        binding.toolbar.run {
            setNavigationOnClickListener { onBackPressed() }
            if (args.isExchanger) {
                // For exchanger wallets the copy-private-key action is hidden, so it can't be
                // chosen from the menu.
                setMenuItemVisibility(R.id.action_copy_private_key, false)
            }
            setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.action_change_wallet_name -> showChangeNameSheet()
                    R.id.action_copy_private_key -> viewModel.handlePrivateKeyClicked()
                    R.id.action_token_display_settings -> viewModel.handleSettingsClicked()
                    else -> { // empty
                    }
                }
                // Returns true for every item, including unmatched ones, so each click counts as
                // consumed.
                return@setOnMenuItemClickListener true
            }
        }
    }

    private fun showChangeNameSheet() {
        // If walletLive holds no value yet, the field is not prefilled and no watcher is added,
        // but the sheet still opens.
        viewModel.walletLive.value?.let {
            bottomSheetBinding.walletNameEditText.setText(it.wallet.title)
            bottomSheetBinding.walletNameEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    // Save is enabled only when the text is non-empty and differs from the title
                    // captured when the sheet opened; for example, if the title is "Main", leaving
                    // "Main" or clearing the field keeps Save disabled.
                    bottomSheetBinding.buttonSave.isEnabled =
                        (text != it.wallet.title) && text.isNotEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        bottomSheetDialog.show()
    }

    private fun initSwipeRefresh() {
        binding.swipeRefresh.setup {
            sharedViewModel.refreshBalance()
        }
    }

    private fun initChangeWalletNameBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(bottomSheetBinding.root)

        // The dialog is dismissed first, then the rename is sent with the wallet id from the
        // arguments and the field's current text; the toolbar title follows through observeWallet.
        bottomSheetBinding.buttonSave.setOnClickListener {
            bottomSheetDialog.dismiss()
            viewModel.changeWalletName(
                args.walletId,
                bottomSheetBinding.walletNameEditText.text.toString()
            )
        }
    }

    private fun initObservers() {
        observeTokens()
        observeLoadingState()
        observeErrorMessages()
        observeWallet()
        observeCurrency()
        observeNavigation()
    }

    private fun observeTokens() {
        sharedViewModel
            .getTokensLive(args.walletId)
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    // Hidden tokens are dropped before the list reaches the adapter; a null value
                    // leaves the shown list unchanged.
                    adapter.setTokens(it.filter { token -> token.isVisible })
                }
            }
    }

    private fun observeLoadingState() {
        sharedViewModel.globalBalanceLoadingLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // While the pull-to-refresh spinner is showing, the separate loading indicator is
                // left as it is, so two indicators never appear at once.
                if (binding.swipeRefresh.isRefreshing.not()) {
                    binding.loading.setVisibility(it == LoadingState.LOADING)
                }
                // The spinner stops as soon as the state is no longer loading, whether the load
                // ended in success or error.
                if (binding.swipeRefresh.isRefreshing && it.isLoading().not()) {
                    binding.swipeRefresh.isRefreshing = false
                }
                // In ERROR the list is hidden and the internet-problem view is shown; every other
                // state shows the list.
                binding.recyclerView.setVisibility(it != LoadingState.ERROR)
                binding.internetProblemItem.root.setVisibility(it == LoadingState.ERROR)
            }
        }
    }

    private fun observeErrorMessages() {
        viewModel.errorMessageLiveEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                showInformationDialog(requireContext(), it)
            }
        }
    }

    private fun observeWallet() {
        viewModel.walletLive.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.toolbar.title = it.wallet.title
            }
        }
    }

    private fun observeCurrency() {
        viewModel.currencyLive.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    // Bitcoin wallets hide token display settings and the add-token item; any
                    // other currency shows both.
                    Currency.BITCOIN -> {
                        setMenuItemVisibility(R.id.action_token_display_settings, false)
                        adapter.showAddTokens(false)
                    }
                    else -> {
                        setMenuItemVisibility(R.id.action_token_display_settings, true)
                        adapter.showAddTokens(true)
                    }
                }
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // Destinations come from the view model, for example after a token, add-token or
                // settings click.
                navController.navigate(it)
            }
        }
    }

    private fun setMenuItemVisibility(@IdRes itemId: Int, isVisible: Boolean) {
        // Shared by initNavigation and observeCurrency to toggle toolbar menu entries by their id.
        binding.toolbar.menu.findItem(itemId).setVisible(isVisible)
    }
}
