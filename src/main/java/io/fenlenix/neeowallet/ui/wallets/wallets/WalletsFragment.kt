/*
 * Shows two wallet lists, the user's own and exchange ones, as pages of a ViewPager and keeps a
 * two-button toggle in step with it. Pressing a toggle button moves the pager, and selecting a
 * page updates the toggle. The shared wallet-loading observer is attached in onResume and removed
 * in onPause. The lazy ChildHolder creates the child fragments and titles once per fragment
 * instance, so a re-created view gets a new adapter over the same fragment objects.
 */
package io.fenlenix.neeowallet.ui.wallets.wallets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentWalletsBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.TwoButtonToggleView
import io.fenlenix.neeowallet.ui.components.ViewPagerAdapter
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.exchangeWallets.ExchangeWalletsFragment
import io.fenlenix.neeowallet.ui.wallets.myWallets.MyWalletsFragment

import org.koin.android.ext.android.inject

class WalletsFragment : Fragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentWalletsBinding

    private val sharedViewModel: SharedViewModel by inject()

    private val childHolder by lazy { ChildHolder() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setUpBindings(inflater)
        initUI()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.removeGlobalLoadingObserver(sharedViewModel.globalWalletLoadingLive, sharedViewModel.walletsLoadingObserver)
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.addGlobalLoadingObserver(sharedViewModel.globalWalletLoadingLive, sharedViewModel.walletsLoadingObserver)
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentWalletsBinding.inflate(inflater)
    }

    private fun initUI() {
        binding.viewPager.adapter =
            ViewPagerAdapter(
                childFragmentManager,
                childHolder.childFragments,
                childHolder.titles
            )
        // Setting the limit to the page count (2) keeps both pages alive, so the off-screen list
        // is not destroyed and rebuilt on each switch.
        binding.viewPager.offscreenPageLimit = childHolder.childFragments.size
        binding.viewPager.addOnPageChangeListener(this)
        binding.toggleWallets.setOnSelectedActionChangedListener {
            // FIRST maps to page 0 and anything else to page 1, so the order of childFragments
            // must match the toggle's buttons.
            binding.viewPager.setCurrentItem(if (it == TwoButtonToggleView.Action.FIRST) 0 else 1)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // This also runs when the toggle itself changed the page, so the toggle is set to the
        // action it already shows.
        binding.toggleWallets.setSelected(if (position == 1) TwoButtonToggleView.Action.SECOND else TwoButtonToggleView.Action.FIRST)
    }

    inner class ChildHolder {
        val childFragments = listOf(
            MyWalletsFragment(),
            ExchangeWalletsFragment()
        )
        /**
         * Titles pair with childFragments by index.
         */
        val titles = listOf(
            getResString(R.string.text_wallets_my_wallets),
            getResString(R.string.text_wallets_exchange_wallets)
        )
    }
}
