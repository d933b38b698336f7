/*
 * Shows a paged list of fast exchange offers for one token, as either a buy or a sell list, with
 * sort controls, a filter screen, pull-to-refresh and a loading footer. The view model supplies
 * the paging data, and the adapter's load-state events are passed back to it as cache-loaded,
 * empty-cache and loading-completed signals, which decide when the refresh spinner shows. Filter
 * choices return through a fragment result and go to the view model. Tapping an offer converts it
 * into database entities and opens the exchange shop. The binding must be inflated before any
 * setup runs, and listeners are registered before the initial load is requested.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentFastExchangeBinding
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.SortedType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeRate
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken
import io.fenlenix.neeowallet.model.database.entity.Currency
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data.InitialState
import io.fenlenix.neeowallet.ui.exchange.fast.filter.data.FastExchangeFilterResult
import io.fenlenix.neeowallet.ui.exchange.fast.filter.ui.FastExchangeFilterFragment
import io.fenlenix.neeowallet.ui.exchange.fast.list.viewmodel.FastExchangeViewModel
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.LoadingAdapter
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.float
import io.fenlenix.neeowallet.utils.setup
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class FastExchangeFragment : NavigationFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentFastExchangeBinding? = null
    private lateinit var adapter: FastExchangeAdapter

    /**
     * Throws if read outside the view's lifetime; the collectors use viewLifecycleOwner so they
     * stop with the view.
     */
    private val binding: FragmentFastExchangeBinding
        get() = _binding!!

    private val viewModel: FastExchangeViewModel by viewModel()

    private val args: FastExchangeFragmentArgs by navArgs()

    /**
     * Lazy because requireContext needs an attached fragment; NONE is enough since it is only read
     * from main-thread UI code.
     */
    private val alphaInactive: Float by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().float(R.integer.alpha_exchange_components_inactive)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFastExchangeBinding.inflate(inflater)
        setupUi()
        setupResultListeners()
        // Runs on every view creation, after the result listener is registered, so the list and
        // filter state follow the navigation token and type.
        viewModel.loadInitialData(args.token, extractPreferenceType())
        return binding.root
    }

    private fun setupUi() {
        setupToolbar()
        setupFilter()
        setupSort()
        setupExchanges()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = args.token.shortName
        binding.type.setText(if (args.buyType) R.string.text_buy else R.string.text_sell)

        @ColorInt val color = requireContext().colorByAttr(
            if (args.buyType) R.attr.uiKitGreenColor else R.attr.uiKitRedColor
        )
        binding.type.setTextColor(color)
    }

    private fun setupFilter() {
        // Passes the view model's current additional token so the filter screen opens with the
        // present selection; its answer comes back under the request code.
        binding.filter.setOnClickListener {
            navController.navigate(
                FastExchangeFragmentDirections.toFastExchangeFilter(
                    token = args.token,
                    type = extractPreferenceType(),
                    requestCode = FAST_EXCHANGE_FILTER_REQUEST_CODE,
                    additionalToken = viewModel.additionalFastExchangeToken.value
                )
            )
        }
    }

    private fun setupSort() {
        setupSortHints()
        setupSortListeners()
        observeSortState()
    }

    private fun setupSortHints() {
        binding.firstTokenSortHint.setText(args.token.shortName)
        binding.secondTokenSortHint.setText(R.string.text_all)
        // The adapter shows each offer reversed, so the buy list has the token's amounts in the
        // right column: its hint and arrows move there.
        if (args.buyType) (binding.firstTokenSortHint.parent as View).let {
            (it.parent as ViewGroup).run { removeView(it); addView(it) }
        }
        // The second column names the filter's additional token, falling back to "All" when it is
        // null.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.additionalFastExchangeToken.collectLatest {
                binding.secondTokenSortHint.setText(
                    it?.shortName ?: getString(R.string.text_all)
                )
            }
        }
    }

    /**
     * Each column's hint and both arrows toggle the same sort, so any of the three views works as
     * the tap target.
     */
    private fun setupSortListeners() {
        binding.apply {
            firstDescIncImage.setOnClickListener { viewModel.reverseFirstTokenSort() }
            firstDescImage.setOnClickListener { viewModel.reverseFirstTokenSort() }
            firstTokenSortHint.setOnClickListener { viewModel.reverseFirstTokenSort() }
            secondDescIncImage.setOnClickListener { viewModel.reverseSecondTokenSort() }
            secondTokenSortHint.setOnClickListener { viewModel.reverseSecondTokenSort() }
            secondDescImage.setOnClickListener { viewModel.reverseSecondTokenSort() }
        }
    }

    /**
     * ASC lights only the first arrow of a column and DESC only the second. For example,
     * firstTokenSorted == ASC gives firstDescImage 1.0 and firstDescIncImage alphaInactive. Any
     * other value dims both arrows.
     */
    private fun observeSortState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sortState.collectLatest {
                binding.apply {
                    firstDescImage.alpha =
                        if (it.firstTokenSorted == SortedType.ASC) 1.0f else alphaInactive
                    firstDescIncImage.alpha =
                        if (it.firstTokenSorted == SortedType.DESC) 1.0f else alphaInactive
                    secondDescImage.alpha =
                        if (it.secondTokenSorted == SortedType.ASC) 1.0f else alphaInactive
                    secondDescIncImage.alpha =
                        if (it.secondTokenSorted == SortedType.DESC) 1.0f else alphaInactive
                }
            }
        }
    }

    private fun setupExchanges() {
        val type = extractPreferenceType()

        // The type is fixed at creation, and each tapped offer is rebuilt as an ExchangePair plus
        // an Exchange for the shop screen.
        adapter = FastExchangeAdapter(
            type = type,
            onClick = {
                navController.navigate(
                    FastExchangeFragmentDirections.toExchangesShop(
                        toExchangePair(it),
                        InitialState.Exchange(
                            toExchange(it),
                            extractPreferenceType()
                        ),
                        openedFromWallets = true
                    )
                )
            }
        )
        // The footer's retry button calls the paging adapter's retry.
        val footer = LoadingAdapter(adapter::retry)

        // The cache branch is guarded by viewModel.cacheLoaded, so it is skipped once the view
        // model reports the cache as loaded.
        adapter.addLoadStateListener {
            // An empty cache means the list waits for the remote load
            if (it.cacheLoadingCompleted() && !viewModel.cacheLoaded) {
                viewModel.onCacheLoaded()
                if (adapter.itemCount == 0) {
                    viewModel.onRemoteLoadingWithEmptyCacheStarted()
                }
            } else if (it.remoteLoadingCompleted()) {
                viewModel.onExchangesLoadingCompleted()
            }

            // The spinner shows only while a refresh is loading and the view model allows
            // progress, so silent reloads stay hidden.
            binding.swipeRefresh.isRefreshing =
                it.refresh is LoadState.Loading && viewModel.progressVisible

            // The footer follows only the append state, so it reflects loading at the list's end,
            // not refreshes.
            footer.loadState = it.append
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FastExchangeFragment.context)
            // Inside apply, a plain adapter would mean RecyclerView.adapter, so the fragment's
            // adapter is named explicitly; the footer is placed after the rows.
            adapter = ConcatAdapter(this@FastExchangeFragment.adapter, footer)
        }
        // The view model is told about the manual refresh before the reload starts.
        binding.swipeRefresh.setup {
            viewModel.onManualRefreshStarted()
            this.adapter.refresh()
        }

        // collectLatest drops an unfinished submission when a new PagingData arrives, for example
        // after a filter or sort change.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.exchanges.collectLatest {
                adapter.submitData(it)
            }
        }

        // Lets the view model force a reload without new PagingData.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refreshEvent.collectLatest {
                adapter.refresh()
            }
        }
    }

    private fun setupResultListeners() {
        // A missing or differently typed result makes the safe cast yield null, and the result is
        // then ignored.
        setFragmentResultListener(FAST_EXCHANGE_FILTER_REQUEST_CODE) { _, result ->
            (result.getSerializable(FastExchangeFilterFragment.FAST_EXCHANGE_FILTER_RESULT_KEY) as? FastExchangeFilterResult)
                ?.let {
                    viewModel.handleFilterResult(it)
                }
        }
    }

    /**
     * Derived from the navigation argument, so it is the same for the life of the screen.
     */
    private fun extractPreferenceType(): PreferenceType {
        return if (args.buyType) PreferenceType.BUY else PreferenceType.SELL
    }

    /**
     * Currencies follow the pair's first and second ids rather than the from/to direction. For
     * example, if tokenFrom.id equals tokenSecondId, the first currency is tokenTo and the second
     * is tokenFrom. A tokenFrom matching neither id makes both currencies tokenTo.
     */
    private fun toExchangePair(fastExchange: FastExchange): ExchangePair {
        return ExchangePair(
            exchangePairId = fastExchange.exchangePairId,
            firstCurrency = toCurrency(
                if (fastExchange.tokenFrom.id == fastExchange.tokenFirstId)
                    fastExchange.tokenFrom
                else
                    fastExchange.tokenTo
            ),
            secondCurrency = toCurrency(
                if (fastExchange.tokenFrom.id == fastExchange.tokenSecondId)
                    fastExchange.tokenFrom
                else
                    fastExchange.tokenTo
            )
        )
    }

    private fun toCurrency(fastExchangeToken: FastExchangeToken): Currency {
        return Currency(
            id = fastExchangeToken.id,
            name = fastExchangeToken.name,
            shortName = fastExchangeToken.shortName,
            exchangeRate = toExchangeRate(fastExchangeToken.exchangeRate),
            blockchainType = fastExchangeToken.blockchainType
        )
    }

    /**
     * sellOrBuy is true for the sell list and false for the buy list.
     */
    private fun toExchange(fastExchange: FastExchange): Exchange {
        return Exchange(
            id = fastExchange.id,
            exchangePairId = fastExchange.exchangePairId,
            sellOrBuy = extractPreferenceType() == PreferenceType.SELL,
            amountFrom = fastExchange.amountFrom,
            amountTo = fastExchange.amountTo,
            createdAt = fastExchange.createdAt,
            blockchainTypeFrom = fastExchange.blockchainTypeFrom,
            blockchainTypeTo = fastExchange.blockchainTypeTo,
            tokenFrom = toToken(fastExchange.tokenFrom),
            tokenTo = toToken(fastExchange.tokenTo)
        )
    }

    private fun toToken(fastExchangeToken: FastExchangeToken): Token {
        return Token(
            id = fastExchangeToken.id,
            name = fastExchangeToken.name,
            shortName = fastExchangeToken.shortName,
            exchangeRate = toExchangeRate(fastExchangeToken.exchangeRate),
            blockchainType = fastExchangeToken.blockchainType,
        )
    }

    /**
     * Only the amount is carried over.
     */
    private fun toExchangeRate(fastExchangeRate: FastExchangeRate): ExchangeRate {
        return ExchangeRate(
            amount = fastExchangeRate.amount,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view binding, since the fragment can outlive its view.
        _binding = null
    }

    companion object {
        /**
         * Shared by the navigation call and the result listener, so both must use this same key.
         */
        private const val FAST_EXCHANGE_FILTER_REQUEST_CODE = "FAST_EXCHANGE_FILTER_REQUEST_CODE"
    }
}

/**
 * True when the local source has appended its last page while the remote mediator is still
 * refreshing with more to come, meaning the cache has been read and the network load is pending.
 */
public fun CombinedLoadStates.cacheLoadingCompleted(): Boolean = source.append is
    LoadState.NotLoading && source.append.endOfPaginationReached &&
    mediator?.refresh is LoadState.Loading && mediator?.refresh?.endOfPaginationReached == false

/**
 * True when the source refresh is idle with more to load and the mediator is idle on refresh,
 * append and prepend, with both append and prepend at their end.
 */
public fun CombinedLoadStates.remoteLoadingCompleted(): Boolean = source.refresh is
    LoadState.NotLoading && source.refresh.endOfPaginationReached.not() &&
    mediator?.refresh is LoadState.NotLoading && mediator?.append is LoadState.NotLoading &&
    mediator?.prepend is LoadState.NotLoading && mediator?.append?.endOfPaginationReached == true &&
    mediator?.prepend?.endOfPaginationReached == true
