/*
 * Shows a paged, searchable list of tokens for one wallet and lets the user add one after a yes/no
 * confirmation. Loading starts in onCreate with the wallet id from the navigation arguments.
 * onCreateView inflates the binding first, then wires the UI and the view model observers, since
 * both read the binding. Paged data flows from the view model's tokens flow into TokenAdapter,
 * which is wrapped with header and footer loading adapters. Search text, swipe refresh and view
 * model events then drive reloads, the loading indicator and the failure card.
 */
package io.fenlenix.neeowallet.ui.wallets.addNewToken

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentAddNewTokenBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.components.showTwoButtonDialog
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.LoadingAdapter
import io.fenlenix.neeowallet.utils.hideKeyboard
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.setup
import io.fenlenix.neeowallet.utils.withLoadStateAdapters
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddNewTokenFragment : NavigationFragment() {
    internal val args: AddNewTokenFragmentArgs by navArgs()
    internal val viewModel: AddNewTokenViewModel by viewModel()
    internal lateinit var adapter: TokenAdapter

    private lateinit var binding: FragmentAddNewTokenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onCreateView, so loading is requested once per fragment
        // instance and not again each time the view is recreated.
        viewModel.loadTokens(args.walletId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setUpBindings(inflater)

        // Must follow setUpBindings because initUI touches the binding, and it must run before the
        // observers because initRecycler assigns the adapter that observeRefreshEvent uses.
        initUI()
        initObservers()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentAddNewTokenBinding.inflate(inflater)
    }

    private fun initUI() {
        initNavigation()
        initRecycler()
        initSearchField()
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        adapter = TokenAdapter { token ->
            showTwoButtonDialog(requireContext(), R.string.text_wallet_details_add_new_token_question, R.string.text_yes, R.string.text_no) {
                // Reached only when the user confirms the dialog; the tapped token is added to
                // this fragment's wallet.
                viewModel.handleAddToken(args.walletId, token)
            }
        }

        binding.recyclerView.apply {
            layoutManager = manager
            // Both the header and the footer call retry on the same TokenAdapter, so a failed load
            // can be retried from either end of the list.
            adapter = this@AddNewTokenFragment.adapter.withLoadStateAdapters(
                header = LoadingAdapter { this@AddNewTokenFragment.adapter.retry() },
                footer = LoadingAdapter { this@AddNewTokenFragment.adapter.retry() }
            )
        }

        // Collection is tied to the view lifecycle, and collectLatest cancels an unfinished
        // submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tokens.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        binding.internetProblemItem.retry.setVisibility(false)
        binding.internetProblemItem.root.setVisibility(true)

        binding.swipeRefresh.setup {
            adapter.refresh()
            // The swipe spinner is cleared immediately, and load progress is shown instead by the
            // loading view driven by loadingStateLive.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun initSearchField() {
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Fires after every edit; trimming makes "ab " and "ab" the same pattern.
                viewModel.handleSearchPattern(editable.toString().trim())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun initObservers() {
        observeLoadingState()
        observeDialogMessage()
        observeRefreshEvent()
        observeProgressState()
    }

    private fun observeLoadingState() {
        // A null LiveData leaves this observer unregistered, and null values are ignored.
        viewModel.loadingStateLive?.observe(viewLifecycleOwner, Observer { isLoading ->
            isLoading?.let { binding.loading.setVisibility(it) }
        })
    }

    private fun observeDialogMessage() {
        viewModel.dialogMessageLiveEvent?.observe(viewLifecycleOwner, Observer { message ->
            message?.let { showInformationDialog(requireContext(), it) }
        })
    }

    private fun observeRefreshEvent() {
        viewModel.refreshListFlagLiveEvent?.observe(viewLifecycleOwner, Observer { shouldRefresh ->
            shouldRefresh?.let { adapter.refresh() }
        })
    }

    private fun observeProgressState() {
        viewModel.progressStateLive?.observe(viewLifecycleOwner, Observer { progressState ->
            progressState?.let {
                // The card is shown only for FAILURE and hidden for every other state.
                binding.cardInternetProblem.setVisibility(it == TokenLoadingState.FAILURE)
            }
        })
    }

}
