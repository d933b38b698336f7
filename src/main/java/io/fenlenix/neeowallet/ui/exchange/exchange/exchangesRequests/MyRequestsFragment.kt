/*
 * Shows the user's own exchange requests as a paged, swipe-refreshable list, filtered to all, buy
 * or sell through a filter view model shared with other screens. Tapping a filter button updates
 * that shared filter, and its observer reloads the view model and collects the exchanges flow into
 * the adapter again. Loading progress is reported in one of two modes. Normally a global
 * load-state listener writes exchangesLoadingState, which a shared loading observer watches.
 * During a swipe refresh both are detached and a refresh listener drives the spinner until the
 * refresh ends and manualRefreshing turns false again. The adapter and swipe handler are rebuilt
 * on every resume.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentExchangeRequestsBinding
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.components.showTwoButtonDialog
import io.fenlenix.neeowallet.ui.exchange.exchange.ExchangeFragmentDirections
import io.fenlenix.neeowallet.ui.exchange.exchange.FilterViewModel
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.dataSource.TypeExchangeViewHolder
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.float
import io.fenlenix.neeowallet.utils.setDifferent
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.setup
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class MyRequestsFragment : Fragment() {


    /**
     * Obtained through Koin's sharedViewModel, so the same filter instance is shared with other
     * fragments of the hosting activity.
     */
    private val filterViewModel: FilterViewModel by sharedViewModel()
    private val sharedViewModel: SharedViewModel by inject()
    private val viewModel: MyRequestsViewModel by viewModel()
    /**
     * Unsynchronized lazy, read only from click handlers on the main thread; the first read needs
     * an attached context.
     */
    private val alphaExchangeComponentsInactive by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().float(R.integer.alpha_exchange_components_inactive)
    }
    lateinit var binding: FragmentExchangeRequestsBinding
    private val navController by lazy { findNavController() }
    private lateinit var adapter: RequestsDataSourceAdapter
    /**
     * Collector of the current paging flow, cancelled before a new one is launched.
     */
    private var exchangesJob: Job? = null
    /**
     * Reset in onCreateView so that every new view registers its own LiveData observers.
     */
    private var observersInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first load with the current shared filter before any view exists; the !!
        // requires that filter LiveData to already hold a value.
        viewModel.loadMyExchanges(filterViewModel.exchangePairFilter.value!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // observeFilter reads this flag to skip the filter value replayed on registration, since
        // that filter has already been loaded, unless its variant is CUSTOM.
        viewModel.loadFirstTime.value = true
        observersInitialized = false
        setUpBindings(inflater)
        initUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A new adapter is built on each resume, so the load-state listeners below attach to the
        // current adapter.
        initRecycler()
        initSwipeRefresh()
        // Observers are bound to the view lifecycle, so they are registered once per view.
        if (!observersInitialized) {
            initObservers()
            observersInitialized = true
        }
        // While a manual refresh is running, the global listener stays detached so that only the
        // refresh listener reports progress.
        if (!viewModel.manualRefreshing.value!!)
            adapter.addLoadStateListener(globalLoadingListener)
    }

    override fun onPause() {
        super.onPause()
        // Detached on pause and attached again through initRecycler's submitData on resume, so a
        // paused screen stops feeding shared loading state.
        sharedViewModel.removeGlobalLoadingObserver(
            viewModel.exchangesLoadingState,
            loadingObserver
        )
        adapter.removeLoadStateListener(globalLoadingListener)
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentExchangeRequestsBinding.inflate(inflater).apply {
            // This screen shows its filter row and hides the pair-creation button.
            this.myRequestsFilterContainer.visibility = View.VISIBLE
            this.createPairButton.visibility = View.GONE
        }
    }

    private fun initUI() {
        initMyRequestFilter()
        initCreateRequestTextView()
    }

    private fun initCreateRequestTextView() {
        binding.createRequestsButton.setOnClickListener {
            navController.navigate(
                ExchangeFragmentDirections.actionExchangeFragmentToCreateExchangePairFragment()
            )
        }
    }

    private fun updateMyRequestsFilter(filterView: View, preferenceType: PreferenceType) {
        // The clicked view is one of the three filter buttons, cast so it can be compared in
        // updateFilterViews.
        updateFilterViews(filterView as MaterialButton)
        // Only preferenceType changes; the new filter value reaches observeFilter, which triggers
        // the reload.
        filterViewModel.updatePairFilter {
            it.copy(preferenceType = preferenceType)
        }
    }

    private fun initMyRequestFilter() {
        binding.allFilter.setOnClickListener {
            updateMyRequestsFilter(
                it,
                PreferenceType.ALL
            )
        }
        binding.buyFilter.setOnClickListener {
            updateMyRequestsFilter(
                it,
                PreferenceType.BUY
            )
        }
        binding.sellFilter.setOnClickListener {
            updateMyRequestsFilter(
                it,
                PreferenceType.SELL
            )
        }
    }

    private fun updateFilterViews(currentFilter: MaterialButton) {
        arrayOf(binding.allFilter, binding.buyFilter, binding.sellFilter).forEach {
            // For example, tapping buy keeps buy at full opacity and dims all and sell to the
            // inactive alpha.
            it.alpha = if (it != currentFilter) alphaExchangeComponentsInactive else 1.0F
        }
    }

    private fun initRecycler() {
        // Deletion asks for confirmation first. After the view model handles it, refresh reloads
        // the list from its first page.
        adapter = RequestsDataSourceAdapter(TypeExchangeViewHolder.MyExchange) { exchange ->
            showTwoButtonDialog(
                requireContext(),
                R.string.text_exchange_delete_exchange,
                R.string.text_yes,
                R.string.text_no
            ) {
                viewModel.handleDeleteExchangeClicked(exchange) {
                    adapter.refresh()
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyRequestsFragment.context)
            adapter = this@MyRequestsFragment.adapter
        }
        submitData()
        // A manual refresh still running when the adapter was rebuilt is tracked on the new adapter.
        if (viewModel.manualRefreshing.value!!)
            adapter.addLoadStateListener(refreshLoadingListener)

    }

    private fun submitData() {
        // Outside a manual refresh, this clears any leftover spinner and attaches global loading
        // reporting.
        if (!viewModel.manualRefreshing.value!!) {
            adapter.removeLoadStateListener(refreshLoadingListener)
            binding.swipeRefresh.isRefreshing = false
            adapter.addLoadStateListener(globalLoadingListener)
            sharedViewModel.addGlobalLoadingObserver(
                viewModel.exchangesLoadingState,
                loadingObserver
            )
        }
        // collectLatest cancels an unfinished submitData when the view model emits a new
        // PagingData. The collector of the previous filter's flow is cancelled, or its reloads
        // would replace the new list.
        exchangesJob?.cancel()
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
        exchangesJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exchanges.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /**
     * The same instance is passed to both add and remove, so each removal matches its
     * registration.
     */
    private val loadingObserver = SharedViewModel.LoadingObserver(sharedViewModel)

    // Drives the swipe-refresh indicator during a manual refresh and detaches itself once it finishes
    private val refreshLoadingListener by lazy {
        object : (CombinedLoadStates) -> Unit {
            /**
             * Set on the first Loading refresh, so a non-loading state seen before the refresh
             * starts does not end it. For states NotLoading, Loading, NotLoading, the first is
             * ignored and the third clears manualRefreshing and removes the listener.
             */
            var isRefreshing = false
            override fun invoke(loadStates: CombinedLoadStates) {
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                if (loadStates.refresh is LoadState.Loading && !isRefreshing)
                    isRefreshing = true
                if (loadStates.refresh !is LoadState.Loading && isRefreshing) {
                    isRefreshing = false
                    // Clearing this lets submitData and onResume attach global loading reporting
                    // again.
                    viewModel.manualRefreshing.value = false
                    adapter.removeLoadStateListener(this)

                }
            }
        }
    }

    /**
     * Mirrors adapter refresh progress into exchangesLoadingState, which the shared loading
     * observer watches.
     */
    private val globalLoadingListener by lazy {
        object : (CombinedLoadStates) -> Unit {
            var isRefreshing = false
            override fun invoke(loadStates: CombinedLoadStates) {
                if (loadStates.refresh is LoadState.Loading && !isRefreshing)
                    isRefreshing = true
                if (loadStates.refresh !is LoadState.Loading && isRefreshing) {
                    isRefreshing = false
                    // Any non-Loading state after a started refresh counts as finished, whether it
                    // ended in an error or not.
                    viewModel.exchangesLoadingState.setDifferent(LoadingState.SUCCESS)
                } else {
                    if (loadStates.refresh is LoadState.Loading)
                        viewModel.exchangesLoadingState.setDifferent(
                            LoadingState.LOADING
                        )
                }
            }
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefresh.setup {
            // Set before the listener swap so that a resume during the refresh leaves the global
            // listener detached and attaches the refresh listener to the new adapter.
            viewModel.manualRefreshing.value = true
            adapter.refresh()
            sharedViewModel.removeGlobalLoadingObserver(
                viewModel.exchangesLoadingState,
                loadingObserver
            )
            adapter.removeLoadStateListener(globalLoadingListener)
            adapter.addLoadStateListener(refreshLoadingListener)
        }
        // The retry button of the internet-problem item is hidden on this screen.
        binding.internetProblemItem.retry.setVisibility(false)
    }

    private fun initObservers() {
        observeFilter()
        observeErrorMessage()
        observeNavigation()
    }

    private fun observeErrorMessage() =
        viewModel.errorMessageLiveEvent?.observe(viewLifecycleOwner) {
            if (it != null)
                // Null values from the event are ignored; any other message opens an information
                // dialog.
                showInformationDialog(requireContext(), it)
        }

    private fun observeNavigation() =
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) {
            if (it != null)
                // Navigation is performed only for non-null directions.
                navController.navigate(it)
        }

    private fun observeFilter() {
        filterViewModel.exchangePairFilter?.observe(viewLifecycleOwner) {
            if (it != null) {
                // Reloads on every emission except the first one after view creation; a CUSTOM
                // filter reloads even then.
                if (viewModel.loadFirstTime.value == false ||
                    it.filterType.filteringVariant == FilteringVariant.CUSTOM
                ) {
                    viewModel.loadMyExchanges(it)
                    // Collects viewModel.exchanges again so that the list follows the reloaded
                    // filter.
                    submitData()

                }
                // From now on, every filter change on this view reloads the list.
                viewModel.loadFirstTime.value = false
            }
        }
    }
}
