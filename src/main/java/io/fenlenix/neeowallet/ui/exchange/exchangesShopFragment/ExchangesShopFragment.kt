/*
 * Shows the exchange offers for one currency pair: a three-page pager of offer lists, a rate
 * chart, and an inline panel for answering a chosen offer. onCreateView inflates the binding and
 * then wires every view, so each init step depends on the binding already existing. Chart data
 * comes from the view model's graphicData LiveData, goes to GraphicLineHelper, and decides which
 * chart child views are shown. setupContentVisibility is the one place that switches between the
 * chart and the create panel, and the graphic observer, the close button and offer clicks all go
 * through it. The global loading observer lives only between onResume and onPause, and the chart
 * helper is detached in onDestroyView.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentExchangesShopBinding
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicInfo
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicPeriod
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.database.entity.Currency
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.ViewPagerAdapter
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.components.graphic.GraphicLineHelper
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.allExchanges.AllExchangesFragment
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges.BuySellExchangesFragment
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data.InitialState
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.CachedResource
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.dimen
import io.fenlenix.neeowallet.utils.float
import io.fenlenix.neeowallet.utils.forceData
import io.fenlenix.neeowallet.utils.isError
import io.fenlenix.neeowallet.utils.isLoadingFromCache
import io.fenlenix.neeowallet.utils.isOffline
import io.fenlenix.neeowallet.utils.isSuccess
import io.fenlenix.neeowallet.utils.isSuccessCache
import io.fenlenix.neeowallet.utils.isSuccessUpdated
import io.fenlenix.neeowallet.utils.observeNullable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the host for offer clicks from its child lists and listens to its own pager so the
 * filter buttons follow the current page.
 */
class ExchangesShopFragment :
    NavigationFragment(),
    OnExchangeClickListener,
    ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentExchangesShopBinding

    private val args: ExchangesShopFragmentArgs by navArgs()

    /**
     * Read lazily from the navigation args, because args are only available once the fragment is
     * attached.
     */
    private val currencyFrom: Currency by lazy { args.exchangePair.firstCurrency }
    private val currencyTo: Currency by lazy { args.exchangePair.secondCurrency }

    private val viewModel: ExchangesShopFragmentViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by inject()

    /**
     * One observer instance is created lazily, so the same object that onResume adds is the one
     * onPause removes.
     */
    private val graphicLoadingObserver: SharedViewModel.LoadingObserver by lazy {
        SharedViewModel.LoadingObserver(sharedViewModel)
    }

    /**
     * Opacity for filter buttons whose page is not selected, read from an integer resource through
     * the float helper.
     */
    private val alphaInactive: Float by lazy { requireContext().float(R.integer.alpha_exchange_components_inactive) }

    /**
     * Built lazily once per fragment instance, so the child fragments are created only when
     * initPager first asks for them.
     */
    private val childHolder by lazy { ChildHolder() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned before initUI, because every init step reads binding views.
        binding = FragmentExchangesShopBinding.inflate(inflater, container, false)
        initNavigation()
        initUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the removal in onPause, so chart loading reaches the shared loading
        // indicator only while the screen is resumed.
        sharedViewModel.addGlobalLoadingObserver(
            viewModel.graphicData,
            graphicLoadingObserver
        )
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.removeGlobalLoadingObserver(
            viewModel.graphicData,
            graphicLoadingObserver
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the chart views bound in initGraphic, because the helper outlives the view it
        // drew into.
        graphicHelper.detach()
    }

    /**
     * Called by the child list fragments when an offer is picked, and opens the create panel in
     * place of the chart.
     */
    override fun onClick(
        exchange: Exchange,
        viewMode: ExchangeCreateView.ViewMode,
    ) {
        showCreateView(exchange, viewMode)
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initUI() {
        initToolbar()
        initPager()
        initStatusExchange()
        initFilter()
        initCreateNewListener()
        initCloseExchangeListener()
        initGraphic()
        initInitialState(args.initialState)
    }

    private fun initToolbar() {
        binding.toolbar.title = "${currencyFrom.shortName}/${currencyTo.shortName}"
    }

    private fun initPager() {
        binding.viewPager.adapter = ViewPagerAdapter(
            childFragmentManager,
            childHolder.childFragments
        )
        binding.viewPager.pageMargin = requireContext().dimen(R.dimen.main_margin).toInt()

        // Setting the limit to the page count (3) keeps all three list fragments alive, so swiping
        // between them does not recreate them.
        binding.viewPager.offscreenPageLimit = childHolder.childFragments.size
        binding.viewPager.addOnPageChangeListener(this)

        // The page indexes must match the ChildHolder order and onPageSelected: the buy button
        // opens page 2, which holds the SELL list, and the sell button opens page 1, which holds
        // the BUY list.
        binding.allFilter.setOnClickListener { binding.viewPager.setCurrentItem(0, true) }
        binding.buyFilter.setOnClickListener { binding.viewPager.setCurrentItem(2, true) }
        binding.sellFilter.setOnClickListener { binding.viewPager.setCurrentItem(1, true) }
    }

    private fun initStatusExchange() {
        binding.fromTokenName.setText(currencyFrom.shortName)
        binding.toTokenName.setText(currencyTo.shortName)

        binding.walletBalanceFrom.text = getString(R.string.amount_text, currencyFrom.exchangeRate.amount)
        binding.walletBalanceTo.text = getString(R.string.amount_text, currencyTo.exchangeRate.amount)

        binding.fromFilterTextView.text = currencyFrom.shortName
        binding.toVolumeTextView.text = currencyTo.shortName
    }

    private fun initFilter() {
        binding.customFilterImage.setOnClickListener {
            binding.filterContainer.visibility = View.VISIBLE
        }
    }

    private fun initCreateNewListener() {
        binding.createNewExchange.setOnClickListener {
            // Each Currency is copied field by field into a Token, because the new-exchange
            // destination takes Token arguments, and openedFromWallets is passed on unchanged.
            navController.navigate(
                ExchangesShopFragmentDirections.toNewExchange(
                    tokenFrom = Token(
                        id = currencyFrom.id,
                        name = currencyFrom.name,
                        shortName = currencyFrom.shortName,
                        exchangeRate = currencyFrom.exchangeRate,
                        blockchainType = currencyFrom.blockchainType
                    ),
                    tokenTo = Token(
                        id = currencyTo.id,
                        name = currencyTo.name,
                        shortName = currencyTo.shortName,
                        exchangeRate = currencyTo.exchangeRate,
                        blockchainType = currencyTo.blockchainType
                    ),
                    openedFromWallets = args.openedFromWallets
                )
            )
        }
    }

    private fun initCloseExchangeListener() {
        binding.closeExchange.setOnClickListener {
            // Hides the create panel and shows the chart again, using the current graphic state so
            // the chart, loader or reload view matches the data already loaded.
            setupContentVisibility(
                createRequestViewVisible = false,
                graphicViewVisible = true,
                graphicState = viewModel.graphicData.value
            )
        }
    }

    /**
     * Each button asks the view model to switch the period for this pair. The buttons are restyled
     * only when graphicPeriod emits, not on the click itself.
     */
    private fun setupGraphicPeriodSwitcher() {
        binding.day.setOnClickListener {
            viewModel.changeGraphicPeriodType(
                ExchangeRateGraphicPeriod.DAY,
                currencyFrom.id,
                currencyTo.id
            )
        }
        binding.week.setOnClickListener {
            viewModel.changeGraphicPeriodType(
                ExchangeRateGraphicPeriod.WEEK,
                currencyFrom.id,
                currencyTo.id                    )
        }

        viewModel.graphicPeriod.observeNullable(viewLifecycleOwner) { period ->
            val context = requireContext()

            // The selected period gets the selected text colour and background, and the other
            // button gets the plain style. Any other value leaves both buttons as they are.
            when(period){
                ExchangeRateGraphicPeriod.DAY -> {
                    binding.day.setTextColor(context.colorByAttr(R.attr.uiKitPeriodSelectedColor))
                    binding.day.setBackgroundResource(R.drawable.bg_period_type_selected)
                    binding.week.setTextColor(context.colorByAttr(R.attr.uiKitGreenColor))
                    binding.week.setBackgroundResource(R.drawable.bg_period_type)
                }
                ExchangeRateGraphicPeriod.WEEK -> {
                    binding.day.setTextColor(context.colorByAttr(R.attr.uiKitGreenColor))
                    binding.day.setBackgroundResource(R.drawable.bg_period_type)
                    binding.week.setTextColor(context.colorByAttr(R.attr.uiKitPeriodSelectedColor))
                    binding.week.setBackgroundResource(R.drawable.bg_period_type_selected)
                }
            }
        }
    }

    private val graphicHelper by lazy { GraphicLineHelper(requireContext()) }

    /**
     * The period observer is wired before loadGraphic, so the first emitted period is already
     * styled.
     */
    private fun initGraphic() {
        setupGraphicPeriodSwitcher()


        // Sets the starting filter to the source currency before the radio listener is added, so
        // this first value does not go through the listener.
        viewModel.initGraphicCurrencyFilter(currencyFrom.id)
                binding.filterGraphicFirstCurrency.text = currencyFrom.shortName
        binding.filterGraphicSecondCurrency.text = currencyTo.shortName

        // A checked id matching neither button, such as after the group is cleared, sends a null
        // filter.
        binding.filterGroup.setOnCheckedChangeListener { _, checkedId ->
            val id = when {
                checkedId == binding.filterGraphicFirstCurrency.id -> currencyFrom.id
                checkedId == binding.filterGraphicSecondCurrency.id -> currencyTo.id
                else -> null
            }
            viewModel.changeGraphicCurrencyFilter(id)
        }

        // Starts the first load. The reload button repeats the same call, and it is shown only
        // when the state is an error.
        viewModel.loadGraphic(currencyFrom.id, currencyTo.id)

        binding.ratesChartReload.setOnClickListener {
            viewModel.loadGraphic(currencyFrom.id, currencyTo.id)
        }

        // The chart views are attached and initialised before the observer below is registered, so
        // any data handed to onDataChanged has a chart to draw into.
        graphicHelper.attach(binding.ratesChart, binding.minAxisLeftLabel, binding.maxAxisLeftLabel)
        graphicHelper.initializeGraphic(binding.scroll)

        viewModel.graphicData.observeNullable(viewLifecycleOwner) {
            if (it.isSuccess()) {
                // Assumes a success is one of exactly three kinds: anything that is neither
                // SuccessCache nor SuccessUpdated is cast to CacheOnly. All three kinds pass their
                // data the same way.
                when {
                    it.isSuccessCache() -> {
                        val value = (it as CachedResource.SuccessCache<ExchangeRateGraphicInfo>).forceData()
                        graphicHelper.onDataChanged(value)
                    }

                    it.isSuccessUpdated() -> {
                        val value = (it as CachedResource.SuccessUpdated<ExchangeRateGraphicInfo>).forceData()
                        graphicHelper.onDataChanged(value)
                    }

                    else -> {
                        val value = (it as CachedResource.CacheOnly<ExchangeRateGraphicInfo>).forceData()
                        graphicHelper.onDataChanged(value)
                    }
                }
            }
            // The offline check runs separately from the success check, so the dialog appears on
            // every offline emission, even one that also holds cached data.
            if (it.isOffline()) {
                showInformationDialog(requireContext(), R.string.text_lost_connection)
            }

            // Keeps whichever panel is showing now, and only refreshes the loader, chart and
            // reload views for the new state.
            setupContentVisibility(
                createRequestViewVisible = binding.exchangeCreateView.isVisible,
                graphicViewVisible = !binding.exchangeCreateView.isVisible,
                graphicState = it
            )
        }
    }

    /**
     * Default opens nothing. An Exchange state opens the create panel for BUY or SELL, and any
     * other preference type is ignored.
     */
    private fun initInitialState(state: InitialState) {
        when (state) {
            InitialState.Default -> return
            is InitialState.Exchange -> when (state.type) {
                PreferenceType.BUY -> showCreateView(state.exchange, ExchangeCreateView.ViewMode.BUY)
                PreferenceType.SELL -> showCreateView(state.exchange, ExchangeCreateView.ViewMode.SELL)
                else -> return
            }
        }
    }

    private fun showCreateView(exchange: Exchange, viewMode: ExchangeCreateView.ViewMode) {
        setupContentVisibility(
            createRequestViewVisible = true,
            graphicViewVisible = false,
            graphicState = viewModel.graphicData.value
        )
        // The panel is made visible before its content fragment is committed.
        setupBuySellFragment(exchange, viewMode)
    }

    private fun setupBuySellFragment(
        exchange: Exchange,
        viewMode: ExchangeCreateView.ViewMode,
    ) {
        // replace swaps out any FromShopFragment already in the container, so picking another
        // offer shows only the newest one.
        childFragmentManager.beginTransaction()
            .replace(
                binding.exchangeCreateView.id,
                FromShopFragment.newInstance(exchange, viewMode, args.openedFromWallets)
            )
            .setReorderingAllowed(true)
            .commit()
    }

    /**
     * The create panel and its close button always share the same visibility. For example, with
     * graphicViewVisible true and an error state, only the reload view of the three chart children
     * is shown. With graphicViewVisible false, all three are hidden whatever the state.
     */
    private fun setupContentVisibility(
        createRequestViewVisible: Boolean,
        graphicViewVisible: Boolean,
        graphicState: CachedResource<ExchangeRateGraphicInfo>?
    ) {
        binding.exchangeCreateView.isVisible = createRequestViewVisible
        binding.closeExchange.isVisible = createRequestViewVisible

        binding.ratesChartContainer.isVisible = graphicViewVisible

        binding.ratesChartGroup.isVisible = graphicViewVisible && graphicState.isSuccess()
        binding.ratesChartLoader.isVisible = graphicViewVisible && graphicState.isLoadingFromCache()
        binding.ratesChartReload.isVisible = graphicViewVisible && graphicState.isError()
    }

    /**
     * The order of this list sets the page indexes used by the filter buttons and onPageSelected:
     * 0 is all offers, 1 is BUY and 2 is SELL.
     */
    inner class ChildHolder {
        val childFragments: List<Fragment> = listOf(
            AllExchangesFragment.newInstance(args.exchangePair),
            BuySellExchangesFragment.newInstance(args.exchangePair, PreferenceType.BUY),
            BuySellExchangesFragment.newInstance(args.exchangePair, PreferenceType.SELL)
        )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Maps the page back to its button in the same way as the clicks in initPager: page 1
     * highlights sell, and page 2 or any higher index highlights buy.
     */
    override fun onPageSelected(position: Int) {
        val currentFilter = when (position) {
            0 -> binding.allFilter
            1 -> binding.sellFilter
            else -> binding.buyFilter
        }
        updateTabButtons(currentFilter)
    }

    /**
     * Only the current button is fully opaque. The other two are dimmed to alphaInactive.
     */
    private fun updateTabButtons(currentFilter: MaterialButton) {
        arrayOf(
            binding.allFilter,
            binding.buyFilter,
            binding.sellFilter,
        ).forEach {
            // Buttons are compared by reference, so the button passed in must be one of these
            // binding fields.
            it.alpha = if (it != currentFilter) alphaInactive else 1.0f
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
