/*
 * Shows two paged lists of exchange requests for one exchange pair side by side: buy offers on the
 * left and sell offers on the right. A tapped item is passed to the parent fragment with its BUY
 * or SELL mode, but only when that parent implements OnExchangeClickListener. onCreate reads the
 * pair and starts loading; onCreateView builds both adapters and then wires the recyclers, titles,
 * swipe refresh and data collection. The two listener classes read and write this fragment's view
 * models, observers and binding, which is why those members are internal. onPause unregisters both
 * global loading observers.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.allExchanges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.fenlenix.neeowallet.databinding.FragmentAllExchangesBinding
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.RequestsDataSourceAdapter
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.dataSource.TypeExchangeViewHolder
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.OnExchangeClickListener
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.LoadingAdapter
import io.fenlenix.neeowallet.utils.setup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllExchangesFragment : Fragment() {
    
    private var pair: ExchangePair? = null

    internal lateinit var adapterLeft: RequestsDataSourceAdapter
    internal lateinit var adapterRight: RequestsDataSourceAdapter
    internal lateinit var binding: FragmentAllExchangesBinding
    internal val viewModel: AllExchangesViewModel by viewModel()
    internal val sharedViewModel: SharedViewModel by inject()
    /**
     * There is one observer per list, so each side can be added to or removed from the global
     * loading state on its own.
     */
    internal val rightLoadingObserver = SharedViewModel.LoadingObserver(sharedViewModel)
    internal val leftLoadingObserver = SharedViewModel.LoadingObserver(sharedViewModel)

    /**
     * These listeners are created lazily on first use in initRecycler, after the fragment they
     * reference is fully constructed.
     */
    private val rightLoadingListener by lazy {
        RightLoadingListener(
            this
        )
    }
    private val leftLoadingListener by lazy {
        LeftLoadingListener(
            this
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance defaults the pair to null, so a fragment created without a pair throws on
        // the next line, before any loading starts.
        pair = requireArguments().getSerializable(KEY_EXCHANGE_PAIR) as ExchangePair?

        viewModel.loadExchanges((pair ?: throw Exception("NO EXCHANGE PAIR")).exchangePairId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllExchangesBinding.inflate(inflater, container, false)

        // The left list uses the AllBuy row type, and its clicks reach the parent in BUY mode.
        adapterLeft = RequestsDataSourceAdapter(TypeExchangeViewHolder.AllBuy) { exchange ->
            val parentFragment = parentFragment
            if(parentFragment is OnExchangeClickListener) {
                parentFragment.onClick(exchange, ExchangeCreateView.ViewMode.BUY)
            }
        }

        // The right list uses the AllSell row type, and its clicks reach the parent in SELL mode.
        adapterRight = RequestsDataSourceAdapter(TypeExchangeViewHolder.AllSell) { exchange ->
            val parentFragment = parentFragment
            if(parentFragment is OnExchangeClickListener) {
                parentFragment.onClick(exchange, ExchangeCreateView.ViewMode.SELL)
            }
        }

        // This must run after both lateinit adapters are assigned, because initRecycler reads
        // them.
        initUI()

        initObservers()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Once removed here, an observer comes back only when a later non-manual refresh starts
        // and its listener adds it again.
        sharedViewModel.removeGlobalLoadingObserver(viewModel.exchangeRightLoadingState, rightLoadingObserver)
        sharedViewModel.removeGlobalLoadingObserver(viewModel.exchangeLeftLoadingState, leftLoadingObserver)
    }

    private fun initObservers() {
        initStateObserver()
    }

    private fun initStateObserver() {
        initLeftSwipe()
        initRightSwipe()
    }

    private fun initRightSwipe() {
        binding.rightSwipeRefresh.setup {
            // The flag is set before refresh() so the listener treats this load as manual and
            // shows the swipe indicator instead of the global loading state.
            viewModel.rightManualRefreshing.value = true
            adapterRight.refresh()
        }
    }

    private fun initLeftSwipe() {
        binding.leftSwipeRefresh.setup {
            viewModel.leftManualRefreshing.value = true
            adapterLeft.refresh()
        }
    }

    private fun initUI() {
        initRecycler()
        initLeftTitles()
        initRightTitles()
    }

    private fun initLeftTitles() {
        // Both sides show the second currency first and the first currency second.
        binding.leftFirstTokenName.text = pair?.secondCurrency?.shortName
        binding.leftSecondTokenName.text = pair?.firstCurrency?.shortName
    }

    private fun initRightTitles() {
        binding.rightFirstTokenName.text = pair?.secondCurrency?.shortName
        binding.rightSecondTokenName.text = pair?.firstCurrency?.shortName
    }

    private fun initRecycler() {
        // The footer shows the append load state, and its retry action calls this adapter's retry.
        binding.leftRecycler.adapter = adapterLeft.withLoadStateFooter(LoadingAdapter { adapterLeft.retry() })
        binding.leftRecycler.layoutManager = LinearLayoutManager(requireContext())

        binding.rightRecycler.adapter = adapterRight.withLoadStateFooter(LoadingAdapter { adapterRight.retry() })
        binding.rightRecycler.layoutManager = LinearLayoutManager(requireContext())

        adapterLeft.addLoadStateListener(leftLoadingListener)
        // Collection is tied to the view lifecycle; collectLatest cancels an unfinished submitData
        // when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exchangesLeft.collectLatest { data ->
                adapterLeft.submitData(data)
            }
        }

        adapterRight.addLoadStateListener(rightLoadingListener)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exchangesRight.collectLatest { data ->
                adapterRight.submitData(data)
            }
        }

    }

    companion object {
        private const val KEY_EXCHANGE_PAIR = "KEY_EXCHANGE_PAIR"

        /**
         * The pair is stored under KEY_EXCHANGE_PAIR, and onCreate reads it back from there.
         */
        fun newInstance(pair: ExchangePair? = null): AllExchangesFragment {
            val fragment = AllExchangesFragment()
            fragment.arguments = bundleOf(
                KEY_EXCHANGE_PAIR to pair
            )
            return fragment
        }
    }
}
