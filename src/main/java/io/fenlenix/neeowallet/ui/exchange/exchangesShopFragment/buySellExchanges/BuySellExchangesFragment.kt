/*
 * Lists paged exchange requests for one exchange pair, shown as buy, sell or all, with sort
 * toggles for each token and optional amount range sliders. The pair and preference type come from
 * the arguments built by newInstance and are read in onCreate, which also asks the view model for
 * the first exchanges flow. onCreateView builds the binding, the recycler, the sliders and the
 * filter controls, then observes the view model's LiveData. When the sort state or the exchange
 * filter changes, loadAllExchanges runs again and submitData collects the new flow into the
 * adapter, cancelling the previous collector first. Load-state listeners are added in onResume,
 * and the global one is removed in onPause.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentBuySellExchangesBinding
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.SortedType
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.RequestsDataSourceAdapter
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.dataSource.TypeExchangeViewHolder
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.OnExchangeClickListener
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.LoadingAdapter
import io.fenlenix.neeowallet.utils.Resource
import io.fenlenix.neeowallet.utils.float
import io.fenlenix.neeowallet.utils.setup
import io.fenlenix.neeowallet.utils.toNormalForm
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

/**
 * Must be created through newInstance: onCreate reads both arguments with unchecked casts, so a
 * missing bundle or a missing key throws.
 */
class BuySellExchangesFragment : Fragment() {
    internal lateinit var binding: FragmentBuySellExchangesBinding
    private lateinit var exchangePair: ExchangePair
    private lateinit var preferenceType: PreferenceType
    /**
     * Created in initRecycler during onCreateView; onResume and onPause use it and rely on the
     * view having been built first.
     */
    internal lateinit var adapter: RequestsDataSourceAdapter

    /**
     * The alpha for dimmed sort arrows and filter controls. It needs a context, so it must not be
     * read before the fragment is attached; here it is read only in view observers.
     */
    private val alphaExchangeComponentsInactive by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().float(R.integer.alpha_exchange_components_inactive)
    }
    internal val viewModel by viewModel<BuySellExchangesViewModel>()
    internal val sharedViewModel by inject<SharedViewModel>()
    internal val loadingObserver by lazy { SharedViewModel.LoadingObserver(sharedViewModel) }

    val navController: NavController by lazy { findNavController() }

    /**
     * Writes the first slider's lower and upper thumb values into the exchange filter only when
     * the touch ends, so dragging does not reload on every move. observeFilter then reloads,
     * because a range is now set.
     */
    private val fromSliderListener = object : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: RangeSlider) {
            // Response to start of a touch gesture
        }

        override fun onStopTrackingTouch(slider: RangeSlider) {
            viewModel.updateExchangeFilter {
                it.copy(amountFromLeGe = Pair(slider.values[0], slider.values[1]))
            }
        }
    }
    /**
     * Same as fromSliderListener, but for the second slider and the amountToLeGe range.
     */
    private val toSliderListener = object : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: RangeSlider) {
        }

        override fun onStopTrackingTouch(slider: RangeSlider) {
            viewModel.updateExchangeFilter {
                it.copy(amountToLeGe = Pair(slider.values[0], slider.values[1]))
            }
        }
    }
    /**
     * Example: a refresh in Loading does nothing here; once it becomes NotLoading or Error, the
     * spinner is hidden and manualRefreshing is cleared. It is added in onResume.
     */
    private val loadingListener by lazy {
        object : (CombinedLoadStates) -> Unit {
            override fun invoke(loadStates: CombinedLoadStates) {
                // Stops the pull-to-refresh indicator once the refresh has finished.
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.swipeRefresh.isRefreshing = false
                    viewModel.manualRefreshing.value = false
                }
            }
        }
    }
    /**
     * Takes the fragment itself; onPause removes it from the adapter again.
     */
    private val globalLoadingListener by lazy { GlobalLoadingListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSerializable returns null for an absent key, and the non-null cast then throws.
        exchangePair = requireArguments().getSerializable(KEY_EXCHANGE_PAIR) as ExchangePair
        preferenceType = requireArguments().getSerializable(KEY_PREFERENCE_TYPE) as PreferenceType
        // Prepares viewModel.exchanges before any view exists, using the current filter value;
        // submitData in initRecycler is what collects it.
        loadExchanges()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onCreateView has assigned adapter.
        adapter.addLoadStateListener(loadingListener)
        adapter.addLoadStateListener(globalLoadingListener)
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.removeGlobalLoadingObserver(
            viewModel.exchangesLoadingState, loadingObserver)
        adapter.removeLoadStateListener(globalLoadingListener)

    }

    private fun loadRanges() {
        viewModel.loadRanges(exchangePair.exchangePairId, preferenceType)
    }

    /**
     * Reads exchangeFilter at call time, so each reload uses the latest amount ranges.
     */
    private fun loadExchanges() {
        viewModel.loadAllExchanges(
            exchangePair.exchangePairId,
            preferenceType,
            exchangeFilterState = viewModel.exchangeFilter.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the other steps, and initUI creates adapter, which the
        // observers' submitData calls then use.
        initBinding(inflater, container)
        initUI()
        initSortListeners()
        initObservers()
        return binding.root
    }

    /**
     * Each token has three tap targets: the two arrows and the hint text. All three toggle the
     * same sort in the view model.
     */
    private fun initSortListeners() {
        binding.firstDescIncImage.setOnClickListener {
            viewModel.reverseFirstTokenSort()
        }
        binding.firstDescImage.setOnClickListener {
            viewModel.reverseFirstTokenSort()

        }
        binding.firstTokenSortHint.setOnClickListener {
            viewModel.reverseFirstTokenSort()
        }
        binding.secondDescIncImage.setOnClickListener {
            viewModel.reverseSecondTokenSort()
        }
        binding.secondTokenSortHint.setOnClickListener {
            viewModel.reverseSecondTokenSort()
        }
        binding.secondDescImage.setOnClickListener {
            viewModel.reverseSecondTokenSort()
        }
    }

    private fun initScrolling() {
        // Stops the RecyclerView from restoring its scroll position while the adapter is empty, so
        // the position is applied once paged items arrive.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Example: a mediator refresh going Loading then NotLoading passes once, and a repeated
        // NotLoading is dropped. If the pager has no mediator, refresh stays null, the filter
        // never passes and nothing scrolls.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                // Only emit when REFRESH LoadState for RemoteMediator changes.
                .distinctUntilChanged { old, new ->
                    old.mediator?.refresh == new.mediator?.refresh
                }
                // Only react to cases where Remote REFRESH completes i.e., NotLoading.
                .filter { it.mediator?.refresh is LoadState.NotLoading }
                .collect {
                    // New data has been submitted to adapter, scroll to the top if
                    // list is not empty.
                    if(adapter.itemCount>0)
                        binding.recyclerView.scrollToPosition(0)
                }
        }
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBuySellExchangesBinding.inflate(inflater, container, false)
    }

    private fun initObservers() {
        observeFilter()
        observeSorters()
        observeRanges()
    }

    private fun observeRanges() {
        // Both branches hide the progress bar and show the filter icon again, undoing what the
        // Loading state of slidersLoadingLive shows.
        viewModel.isSliderActive.observe(viewLifecycleOwner, {
            if(it) {
                binding.slidersFilterContainer.visibility = View.VISIBLE
                binding.customFilterImage.alpha = 1f
                binding.customFilterHint.alpha = 1f
                binding.customFilterImage.visibility = View.VISIBLE
                binding.sliderProgressBar.visibility = View.GONE
            } else  {
                binding.customFilterImage.alpha = alphaExchangeComponentsInactive
                binding.customFilterHint.alpha = alphaExchangeComponentsInactive
                binding.customFilterImage.visibility = View.VISIBLE
                binding.sliderProgressBar.visibility = View.GONE
                binding.slidersFilterContainer.visibility = View.GONE
            }
        })
        // A null value means the sliders were switched off from initFilter. Loading swaps the
        // filter icon for a progress bar, and Success fills the sliders; other Resource states are
        // ignored.
        viewModel.slidersLoadingLive.observe(viewLifecycleOwner, {
            when(it){
                null -> {
                    // Runs before isSliderActive is set to false, so observeFilter still sees the
                    // sliders as active and reloads without any range.
                    viewModel.updateExchangeFilter {
                        it.copy(amountFromLeGe = null, amountToLeGe = null)
                    }
                    viewModel.isSliderActive.value = false
                }
                is Resource.Loading -> {
                    binding.sliderProgressBar.visibility = View.VISIBLE
                    binding.customFilterImage.visibility = View.GONE
                }
                is Resource.Success -> {
                    viewModel.isSliderActive.value = true
                    val ranges = it.data
                    // A missing range or bound becomes 0f. For example, a null amountFromLeGe
                    // gives 0 to 0, which disables the first slider below.
                    val fromFrom = ranges?.amountFromLeGe?.first ?: 0f
                    val fromTo = ranges?.amountFromLeGe?.second ?: 0f
                    val toFrom = ranges?.amountToLeGe?.first ?: 0f
                    val toTo = ranges?.amountToLeGe?.second ?: 0f
                    // A RangeSlider needs valueFrom below valueTo, so an empty or single-point
                    // range, such as 5 to 5, just disables the slider.
                    if(fromFrom >= fromTo) {
                        binding.firstTokenSliderFilter.apply {
                            isEnabled = false
                        }
                    } else {
                        binding.firstTokenSliderFilter.apply {
                            isEnabled = true
                            // The thumbs are placed on both bounds, so a range of 2 to 10 starts
                            // fully selected at 2 and 10. This does not touch the filter, which
                            // changes only when a touch ends.
                            setValues(fromFrom, fromTo)
                            valueFrom = fromFrom
                            valueTo = fromTo
                        }


                    }
                    if(toFrom >= toTo) {
                        binding.secondTokenSliderFilter.apply {
                            isEnabled = false
                        }
                    } else {
                        binding.secondTokenSliderFilter.apply {
                            isEnabled = true
                            setValues(toFrom, toTo)
                            valueFrom = toFrom
                            valueTo = toTo
                        }
                    }
                }
                else -> {}
            }
        })

    }

    private fun observeSorters() {
        viewModel.sortState.observe(viewLifecycleOwner, {
            // A null sort state changes nothing.
            if (it == null) return@observe
            // DESC lights firstDescIncImage and ASC lights firstDescImage, and unsorted dims both.
            // The second token below uses the same mapping.
            when(it.firstTokenSorted) {
                null -> {
                    binding.firstDescImage.alpha = alphaExchangeComponentsInactive
                    binding.firstDescIncImage.alpha = alphaExchangeComponentsInactive
                }
                SortedType.DESC -> {
                    binding.firstDescIncImage.alpha = 1f
                    binding.firstDescImage.alpha = alphaExchangeComponentsInactive
                }
                SortedType.ASC -> {
                    binding.firstDescImage.alpha = 1f
                    binding.firstDescIncImage.alpha = alphaExchangeComponentsInactive
                }
                else -> {}
            }
            when(it.secondTokenSorted) {
                null -> {
                    binding.secondDescIncImage.alpha = alphaExchangeComponentsInactive
                    binding.secondDescImage.alpha = alphaExchangeComponentsInactive
                }
                SortedType.ASC -> {
                    binding.secondDescIncImage.alpha = alphaExchangeComponentsInactive
                    binding.secondDescImage.alpha = 1f
                }
                SortedType.DESC -> {
                    binding.secondDescIncImage.alpha = 1f
                    binding.secondDescImage.alpha = alphaExchangeComponentsInactive
                }
                else -> {}
            }
            // Reloads only while at least one token is sorted, so clearing both sorts keeps the
            // current list and order.
            if(it.firstTokenSorted != null || it.secondTokenSorted != null) {
                loadExchanges()
                submitData()
            }
        })
    }

    private fun observeLoadState() {
        // Pull-to-refresh marks a manual refresh and reloads the pages; loadingListener clears
        // both once the refresh leaves Loading.
        binding.swipeRefresh.setup {
            viewModel.manualRefreshing.value = true
            adapter.refresh()
        }
    }

    private fun initUI() {
        initRecycler()
        initSliders()
        initFilter()
        initScrolling()
        observeLoadState()
    }

    private fun initFilter() {
        binding.customFilterHint.setOnClickListener {
            // The non-null assertion throws if isSliderActive has never been given a value. A tap
            // switches active sliders off by posting null, or requests ranges when they are
            // inactive.
            if(viewModel.isSliderActive.value!!) {
                viewModel.slidersLoadingLive.value = null
            } else {
                loadSlidersData()
            }
        }
        binding.customFilterImage.setOnClickListener {
            if(viewModel.isSliderActive.value!!) {
                viewModel.slidersLoadingLive.value = null

            } else {
                loadSlidersData()
            }
        }
        // SELL swaps the currencies, so the first hint shows the second currency; ALL leaves the
        // hints as they are in the layout.
        when(preferenceType){
            PreferenceType.SELL -> {
                binding.firstTokenSortHint.text = exchangePair.secondCurrency.shortName
                binding.secondTokenSortHint.text = exchangePair.firstCurrency.shortName
            }
            PreferenceType.BUY -> {
                binding.firstTokenSortHint.text = exchangePair.firstCurrency.shortName
                binding.secondTokenSortHint.text = exchangePair.secondCurrency.shortName
            }
            else -> {}
        }
    }

    private fun loadSlidersData() {
        loadRanges()
    }

    private fun initSliders() {
        // SELL uses buySliderSetup and BUY uses sellSliderSetup, so each slider's currency name
        // matches the sort hint above it. ALL attaches no touch listeners, so its sliders never
        // write the filter.
        when (preferenceType) {
            PreferenceType.SELL -> {
                buySliderSetup()
            }
            PreferenceType.BUY -> {
                sellSliderSetup()
            }
            else -> {}
        }
    }


    private fun initRecycler() {
        val viewHolderType = when (preferenceType) {
            PreferenceType.ALL -> TypeExchangeViewHolder.MyExchange
            PreferenceType.BUY -> TypeExchangeViewHolder.BuyDetails
            PreferenceType.SELL -> TypeExchangeViewHolder.SellDetails
        }
        // A parent that does not implement OnExchangeClickListener makes the safe cast null, and
        // the click is dropped.
        adapter = RequestsDataSourceAdapter(viewHolderType) {
            // BUY opens the BUY view mode, and every other type opens SELL.
            if(preferenceType == PreferenceType.BUY)
                (parentFragment as? OnExchangeClickListener)?.onClick(it, ExchangeCreateView.ViewMode.BUY)
            else (parentFragment as? OnExchangeClickListener)?.onClick(it,
                ExchangeCreateView.ViewMode.SELL)
        }
        // Starts collecting the flow prepared in onCreate before the adapter is attached to the
        // list.
        submitData()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Wraps the adapter with a LoadingAdapter footer that follows the append load state; its
        // retry callback re-runs the failed page load.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            LoadingAdapter {
                adapter.retry()
            }
        )
    }

    private fun observeFilter() {
        viewModel.exchangeFilter.observe(viewLifecycleOwner,
            {
                // This reloads when an amount range is set, and when the sliders are switched off:
                // the null branch of slidersLoadingLive clears both ranges while isSliderActive is
                // still true. At the view's start the sliders are inactive, so nothing reloads.
                if(it.amountFromLeGe != null || it.amountToLeGe != null || viewModel.isSliderActive.value == true) {
                    loadExchanges()
                    submitData()
                }
            }
        )
    }

    /**
     * Holds the single running collector of viewModel.exchanges, so only the latest flow feeds the
     * adapter.
     */
    private var submitJob: Job? = null

    private fun submitData() {
        // A sort or filter change replaces the exchanges flow, so the collector of the old flow is
        // cancelled first; it would otherwise keep submitting the old order and bounds.
        submitJob?.cancel()
        submitJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a PagingData that is still being submitted once a newer one
            // arrives.
            viewModel.exchanges.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /**
     * Names the first slider after the first currency and the second after the second, matching
     * the BUY sort hints.
     */
    private fun sellSliderSetup() {
        binding.firstTokenNameFilter.text = exchangePair.firstCurrency.shortName
        binding.firstTokenSliderFilter.apply {
            addOnSliderTouchListener(fromSliderListener)
            setLabelFormatter {
                // The label is the value printed with %f, which gives six decimals in the default
                // locale, then passed through toNormalForm with 3.
                String.format("%f", it).toNormalForm(3)
            }
        }
        binding.secondTokenNameFilter.text = exchangePair.secondCurrency.shortName
        binding.secondTokenSliderFilter.apply {
            addOnSliderTouchListener(toSliderListener)
            setLabelFormatter {
                String.format("%f", it).toNormalForm(3)
            }
        }
    }

    /**
     * Mirror of sellSliderSetup with the currencies swapped, matching the SELL sort hints.
     */
    private fun buySliderSetup() {
        binding.secondTokenNameFilter.text = exchangePair.firstCurrency.shortName
        binding.secondTokenSliderFilter.apply {
            addOnSliderTouchListener(toSliderListener)
            setLabelFormatter {
                String.format("%f", it).toNormalForm(3)
            }
        }
        binding.firstTokenNameFilter.text = exchangePair.secondCurrency.shortName
        binding.firstTokenSliderFilter.apply {
            addOnSliderTouchListener(fromSliderListener)
            setLabelFormatter {
                String.format("%f", it).toNormalForm(3)
            }
        }
    }

    companion object {
        /**
         * Both values go into the bundle as Serializable, which is how onCreate reads them back.
         */
        fun newInstance(pair: ExchangePair, preferenceType: PreferenceType) =
            BuySellExchangesFragment().apply {
                arguments = bundleOf(
                    KEY_EXCHANGE_PAIR to pair,
                    KEY_PREFERENCE_TYPE to preferenceType,
                )
            }

        /**
         * These keys are shared by newInstance and onCreate; both must use the same strings.
         */
        private const val KEY_EXCHANGE_PAIR = "KEY_EXCHANGE_PAIR"
        private const val KEY_PREFERENCE_TYPE = "KEY_PREFERENCE_TYPE"
    }


}
