/*
 * Runs an exchange screen with two pages and a chip filter bar, and keeps both in step with a
 * FilterViewModel scoped to the activity. The pager and the toggle mirror each other: the toggle
 * sets the page, and a page change sets the toggle. Chips are rebuilt from filterTypesLive, and
 * each chip's generated id is registered with the view model, so checking a chip can replace the
 * pair filter. The custom filter view switches the filter to the CUSTOM variant and picks tokens
 * through a fragment result from the token chooser, while exchangePairFilter is observed to show
 * or hide that view and re-tint the chips.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentExchangeBinding
import io.fenlenix.neeowallet.databinding.LayoutChipFilterBinding
import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.data.FilterType
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.TwoButtonToggleView
import io.fenlenix.neeowallet.ui.components.ViewPagerAdapter
import io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter.ChooseTokenFilterFragment
import io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair.ExchangePairsFragment
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.MyRequestsFragment
import io.fenlenix.neeowallet.utils.float
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExchangeFragment : Fragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentExchangeBinding

    /**
     * Lazy with no locking, read only from UI callbacks in this class; it is the alpha given to
     * unchecked and newly created chips.
     */
    private val alphaExchangeComponentsInactive by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().float(R.integer.alpha_exchange_components_inactive)
    }

    /**
     * Scoped to the host activity, so it outlives this fragment's view, which is why registered
     * chips are cleared in onDestroyView.
     */
    private val filterViewModel: FilterViewModel by sharedViewModel()

    private val childHolder by lazy { ChildHolder() }
    private val navController by lazy { findNavController() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the init calls below, since each of them reads it.
        setUpBindings(inflater)

        initUI()
        initObservers()
        initFilter()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentExchangeBinding.inflate(inflater)
    }

    private fun initUI() {
        initPager()
    }

    private fun initPager() {
        with(binding) {
            viewPager.adapter =
                ViewPagerAdapter(
                    childFragmentManager,
                    childHolder.childFragments,
                    childHolder.titles
                )
            // Keeps every child page alive instead of recreating it when it scrolls off screen.
            viewPager.offscreenPageLimit = childHolder.childFragments.size
            viewPager.addOnPageChangeListener(this@ExchangeFragment)
            toggle.setOnSelectedActionChangedListener {
                // FIRST maps to page 0 and any other action to page 1, the reverse of
                // onPageSelected.
                viewPager.currentItem = if (it == TwoButtonToggleView.Action.FIRST) 0 else 1
            }
        }
    }


    private fun initFilter() {
        // Each emission first removes every chip except the two fixed ones, then adds one chip per
        // filter type, so repeated emissions never duplicate chips.
        filterViewModel.filterTypesLive.observe(viewLifecycleOwner) {
            binding.chipsFilter.children.toList()
                .filter { it.id != R.id.chip_favorite && it.id != R.id.chip_all }
                .forEach { binding.chipsFilter.removeView(it) }
            it.forEach { filterType ->
                addChip(filterType)
            }
        }

        // A cleared selection reports an id with no view, for example after clearCheck in
        // activateCustomFilter, so the null check skips it.
        binding.chipsFilter.setOnCheckedChangeListener { group, checkedId ->
            if (group.findViewById<View>(checkedId) != null) {
                // Only a newly checked chip acts, and it builds a fresh FilterState from that
                // chip's filter type, so any tokens chosen in the custom filter are dropped. An id
                // with no registered filter throws.
                if (group.findViewById<Chip>(checkedId)!!.isChecked) {
                    filterViewModel.updatePairFilter {
                        FilterState(
                            filterViewModel.findFilterByChip(checkedId) ?: throw Exception("NO ID FILTER")
                        )
                    }
                }
            }
        }

        // Enters custom mode, then changes only the filter type, so previously chosen tokens stay
        // in the state.
        binding.filterView.setOnClickListener {
            activateCustomFilter()
            filterViewModel.updatePairFilter {
                it.copy(filterType = FilterType(FilteringVariant.CUSTOM, null, null))
            }
        }

        binding.filterView.setFirstTokenSelectedListener {
            // Clearing first leaves a single listener on the shared key, so the latest tap decides
            // whether the result fills the first or the second token.
            clearFragmentResultListener(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY)
            setFragmentResultListener(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY) { _, bundle ->
                val token = bundle.get(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY) as Token
                filterViewModel.updatePairFilter { it.copy(filterFirstId = token) }
            }
            navController.navigate(
                ExchangeFragmentDirections
                    .actionExchangeFragmentToChooseTokenFilterFragment(true)
            )
        }


        binding.filterView.setSecondTokenSelectedListener {
            clearFragmentResultListener(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY)
            setFragmentResultListener(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY) { _, bundle ->
                val token = bundle.get(ChooseTokenFilterFragment.TOKEN_RESULT_LISTENER_KEY) as Token
                filterViewModel.updatePairFilter { it.copy(filterSecondId = token) }
            }

            navController.navigate(
                ExchangeFragmentDirections
                    .actionExchangeFragmentToChooseTokenFilterFragment(true)
            )
        }

        // Requested after the observer above is registered, so the first list of filter types
        // reaches addChip.
        filterViewModel.loadFilterChips()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Chip ids registered for this view would be stale once the view is gone, while the view
        // model lives on.
        filterViewModel.clearFilterChips()
    }

    private fun activateCustomFilter() {
        changeAlphaChannel(binding.chipsFilter)
        binding.filterView.showFilter()
        // Alpha is set before clearCheck, so the chip that was checked keeps full alpha until the
        // next filter-state emission re-tints all chips.
        binding.chipsFilter.clearCheck()
    }

    private fun deactivateCustomFilter() {
        binding.filterView.hideFilter()
    }

    private fun addChip(filterType: FilterType) {
        val chip = LayoutChipFilterBinding.inflate(LayoutInflater.from(requireContext())).chip
        // A generated id keeps chips distinct, and it is the key the view model uses to map a
        // check event back to its filter type.
        chip.id = ViewCompat.generateViewId()
        chip.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Currency chips show the token name and the ALL chip shows a text label; the FAVORITE
        // chip shows only a star icon with its text padding removed; any other variant gets no
        // text.
        when (filterType.filteringVariant) {
            FilteringVariant.CURRENCY -> {
                chip.text = filterType.tokenName
            }
            FilteringVariant.ALL -> {
                chip.text = getString(R.string.text_all_filter)
            }
            FilteringVariant.FAVORITE -> {
                chip.chipIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_selected)
                chip.iconStartPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, resources.displayMetrics)
                chip.textEndPadding = 0f
                chip.textStartPadding = 0f
            }
            else -> Unit
        }
        chip.isSingleLine = true
        // New chips start dimmed; changeAlphaChannel later gives the checked one full alpha.
        chip.alpha = alphaExchangeComponentsInactive
        binding.chipsFilter.addView(chip)
        filterViewModel.onChipCreated(chip.id, filterType)
    }

    /**
     * Every child of the group is cast to Chip, including the two fixed chips.
     */
    private fun changeAlphaChannel(group: ChipGroup) {
        group.children.toList().forEach { chip ->
            (chip as Chip).apply {
                if (isChecked) {
                    alpha = 1f
                } else {
                    alpha = alphaExchangeComponentsInactive
                }
            }
        }
    }

    private fun initObservers() {
        observeFilterState()
    }

    private fun observeFilterState() {
        filterViewModel.exchangePairFilter.observe(viewLifecycleOwner) {
            // In custom mode a missing token shows the "all" label, so a first token of X with no
            // second token shows X and the "all" text.
            if (it.filterType.filteringVariant == FilteringVariant.CUSTOM) {
                activateCustomFilter()
                binding.filterView.findViewById<MaterialButton>(R.id.from_token_filter_button)?.text =
                    it.filterFirstId?.shortName ?: getString(R.string.text_all_filter)
                binding.filterView.findViewById<MaterialButton>(R.id.to_token_filter_button)?.text =
                    it.filterSecondId?.shortName ?: getString(R.string.text_all_filter)
            } else {
                deactivateCustomFilter()
            }
            // Runs for every state, so chip alpha always follows the current check state.
            changeAlphaChannel(binding.chipsFilter)
        }
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Page 0 selects FIRST and any other page selects SECOND, keeping the toggle in step with
        // swipes.
        binding.toggle.setSelected(
            if (position == 0) TwoButtonToggleView.Action.FIRST else TwoButtonToggleView.Action.SECOND)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Built once per fragment instance; the pages and titles lists keep the same order, so page 0
     * is the exchange pairs list and page 1 is the user's requests.
     */
    inner class ChildHolder {
        var firstLoad: Boolean = true
        val childFragments: List<Fragment> = listOf(ExchangePairsFragment(), MyRequestsFragment())
        val titles: List<String> = listOf(
            getResString(R.string.text_exchanges_exchange_pairs),
            getResString(R.string.text_exchanges_my_requests)
        )
    }
}
