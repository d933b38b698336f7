/*
 * Shows exchange pairs in a paged RecyclerView, reloads them when the shared filter changes and
 * drives two loading indicators. onCreateView loads pairs for the current filter, observeFilter
 * reloads on later filter changes, and submitData restarts collecting viewModel.exchangePairs into
 * the adapter. Outside a manual refresh, GlobalLoadingListener writes exchangePairsLoadingState,
 * which the shared view model watches through loadingObserver. A swipe sets manualRefreshing and
 * swaps in RefreshLoadingListener, which drives only the swipe spinner and clears manualRefreshing
 * when its load ends. onPause detaches the global listener and observer, and onResume reattaches
 * the listener unless a manual refresh is still running.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentExchangeRequestsBinding
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.data.SortedType
import io.fenlenix.neeowallet.ui.exchange.exchange.ExchangeFragmentDirections
import io.fenlenix.neeowallet.ui.exchange.exchange.FilterViewModel
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data.InitialState
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.setup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExchangePairsFragment : Fragment() {

    lateinit var binding: FragmentExchangeRequestsBinding
    lateinit var adapter: ExchangePairsAdapter
    /**
     * Scoped to the activity, so every fragment that resolves it the same way reads and updates
     * the same filter.
     */
    private val filterViewModel: FilterViewModel by lazy { getSharedViewModel(from = { activity as ViewModelStoreOwner }) }
    val viewModel: ExchangePairsViewModel by lazy { getViewModel() }
    private val sharedViewModel: SharedViewModel by lazy { getKoin().rootScope.get() }
    /**
     * Built at construction, so the lazy sharedViewModel is resolved from Koin's root scope then.
     * The same instance is passed to every add and remove call so they match.
     */
    private val loadingObserver = SharedViewModel.LoadingObserver(sharedViewModel)
    /**
     * Each listener is created once and reused, so removeLoadStateListener gets the same instance
     * that was added.
     */
    private val refreshLoadingListener by lazy { RefreshLoadingListener(this) }
    private val navController by lazy { findNavController() }
    private val globalLoadingListener by lazy { GlobalLoadingListener(this) }
    /**
     * Holds the collector started by submitData, so the next call can cancel it.
     */
    private var pairsJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The load starts before the filter observer is registered. Setting pairsLoadFirstTime to
        // true makes observeFilter skip the value LiveData delivers on registration, so the
        // initial filter is not loaded twice.
        viewModel.loadPairs(filterViewModel.exchangePairFilter.value)
        viewModel.pairsLoadFirstTime.value = true
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The !! requires manualRefreshing to hold a value. During a manual refresh
        // RefreshLoadingListener reports load states, so the global listener stays off.
        if (!viewModel.manualRefreshing.value!!) adapter.addLoadStateListener(globalLoadingListener)
        initSwipeRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused stops this screen from driving the global loading indicator in
        // the background.
        sharedViewModel.removeGlobalLoadingObserver(
            viewModel.exchangePairsLoadingState,
            loadingObserver
        )
        adapter.removeLoadStateListener(globalLoadingListener)
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentExchangeRequestsBinding.inflate(inflater).apply {
            hintsContainerExchangePairs.visibility = View.VISIBLE
        }
        binding.imageDescIncImage.setOnClickListener {
            // A null filter or DESC switches to ASC, and ASC switches to DESC.
            if (filterViewModel.exchangePairFilter.value?.ascOrDesc == SortedType.ASC)
                filterViewModel.updatePairFilter { it.copy(ascOrDesc = SortedType.DESC) }
            else
                filterViewModel.updatePairFilter { it.copy(ascOrDesc = SortedType.ASC) }
            // Each tap adds 180 degrees, flipping the arrow: 0 -> 180 -> 360, which looks the same
            // as 0.
            binding.imageDescIncImage.rotation = 180f + binding.imageDescIncImage.rotation
        }
    }

    private fun initUI() {
        initRecycler()
        initCreatePairButton()
    }

    private fun initRecycler() {
        adapter = ExchangePairsAdapter(
            onItemClick = {
                navController.navigate(
                    ExchangeFragmentDirections.actionExchangeFragmentToExchangesShopFragment(
                        it,
                        InitialState.Default,
                        false
                    )
                )
            },
            changeFavoriteStatus = {
                viewModel.changeExchangePairFavoriteStatus(it) { adapter.refresh() }
            })
        submitData()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun submitData() {
        // This is skipped during a manual refresh so the spinner and RefreshLoadingListener stay
        // in charge. Otherwise the refresh listener is dropped, the spinner stopped, and the
        // global listener and observer are attached.
        if (!viewModel.manualRefreshing.value!!) {
            adapter.removeLoadStateListener(refreshLoadingListener)
            binding.swipeRefresh.isRefreshing = false
            adapter.addLoadStateListener(globalLoadingListener)
            sharedViewModel.addGlobalLoadingObserver(
                viewModel.exchangePairsLoadingState,
                loadingObserver
            )
        }
        // collectLatest drops the previous PagingData when a new one is emitted. The collector of
        // the previous filter's flow is cancelled, or its reloads would replace the new list.
        pairsJob?.cancel()
        pairsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exchangePairs.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefresh.setup {
            // The flag is set first so that onResume and submitData keep the global listener off
            // until RefreshLoadingListener clears it.
            viewModel.manualRefreshing.value = true
            adapter.removeLoadStateListener(globalLoadingListener)
            adapter.addLoadStateListener(refreshLoadingListener)
            sharedViewModel.removeGlobalLoadingObserver(
                viewModel.exchangePairsLoadingState,
                loadingObserver
            )
            // RefreshLoadingListener follows the load this refresh starts.
            adapter.refresh()
        }
        binding.internetProblemItem.retry.setVisibility(false)
    }

    private fun initCreatePairButton() {
        binding.createPairButton.setText(requireContext().getString(R.string.text_add_new_pair))
        binding.createPairButton.setOnClickListener {
            navController.navigate(
                ExchangeFragmentDirections.actionExchangeFragmentToCreateExchangePairFragment()
            )
        }
    }

    private fun initObservers() {
        observeNavigation()
        observeFilter()
    }

    private fun observeFilter() {
        filterViewModel.exchangePairFilter?.observe(viewLifecycleOwner) { filterState ->
            filterState?.let {
                // Example: on the first delivery pairsLoadFirstTime is true, so a default filter
                // is skipped because onCreateView already loaded it, while a CUSTOM one is loaded.
                // After that, every delivered filter reloads.
                if (viewModel.pairsLoadFirstTime.value == false
                    || filterState.filterType.filteringVariant == FilteringVariant.CUSTOM
                ) {
                    viewModel.loadPairs(filterState)
                    // Restarts the collector on viewModel.exchangePairs and reattaches the global
                    // listener, unless a manual refresh is running.
                    submitData()
                }
                viewModel.pairsLoadFirstTime.value = false
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) {
            // A null navigation event is ignored.
            it?.let {
                navController.navigate(it)
            }
        }
    }
}
