/*
 * Hosts four tab fragments in a ViewPager linked to a bottom navigation bar, and keeps a stack of
 * visited tab indexes so Back returns to earlier tabs before going to the parent. onCreate starts
 * work that outlives the view: it sends the Firebase messaging token and the network state to the
 * view model, checks for updates and offers the store listing, and refreshes all data.
 * onCreateView builds the pager and the navigation bar. Page changes and menu selections then keep
 * each other in step through indexToPage, which must list ids in the same order as childFragments.
 */
package io.fenlenix.neeowallet.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.droidnet.DroidListener
import com.droidnet.DroidNet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentMainBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.ViewPagerAdapter
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.components.showTwoButtonDialog
import org.koin.android.ext.android.getKoin
import java.util.Stack

class MainFragment : NavigationFragment(), ViewPager.OnPageChangeListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener, DroidListener {
    /**
     * Assigned in onCreate and released in onDestroy, so the listener lasts as long as the
     * fragment rather than its view.
     */
    private lateinit var droidNet: DroidNet
    /**
     * Visited tab indexes, with the most recent on top; every push is preceded by a remove, so
     * each index appears at most once. Example: visiting 0, 2, 1, 2 leaves [0, 1, 2].
     */
    private val backStack: Stack<Int> = Stack()
    /**
     * Resolved lazily from the Koin root scope on first use, which is in onCreate.
     */
    private val viewModel: SharedViewModel by lazy { getKoin().rootScope.get() }
    /**
     * List order fixes the page indexes 0 to 3.
     */
    private val childFragments: List<Fragment> by lazy {
        listOf(
            WalletsHolderFragment(),
            ExchangeHolderFragment(),
            BeecHolderFragment(),
            SettingsHolderFragment()
        )
    }
    /**
     * Menu item id for each page index; onNavigationItemSelected maps back with indexOf.
     */
    private val indexToPage = listOf(
        R.id.wallets_fragment,
        R.id.exchange_fragment,
        R.id.beec_fragment,
        R.id.settings_fragment
    )
    private lateinit var binding: FragmentMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These run once per fragment instance, not each time the view is rebuilt.
        loadFirebaseToken()
        setNetworkListener()
        checkUpdates()
        viewModel.addGlobalLoadingObserver(
            viewModel.globalWalletLoadingLive,
            viewModel.walletsLoadingObserver
        )
        viewModel.refreshAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentMainBinding.inflate(inflater)
    }

    private fun loadFirebaseToken() {
        // The token arrives asynchronously; a failed task is ignored and a null result is sent as
        // an empty string.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val token = task.result
                viewModel.addFirebaseToken(token ?: "")
            }
    }

    override fun onInternetConnectivityChanged(isConnected: Boolean) {
        viewModel.setConnectionStatus(isConnected)
    }

    private fun setNetworkListener() {
        droidNet = DroidNet.getInstance()
        droidNet.addInternetConnectivityListener(this)
    }

    override fun onDestroy() {
        // Unregister before super so the DroidNet instance stops calling back into this fragment.
        droidNet.removeInternetConnectivityChangeListener(this)
        super.onDestroy()
    }

    private fun checkUpdates() {
        // Sends the installed versionName, or an empty string if it is null, to the update check.
        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            .versionName
            .also { version ->
                viewModel.checkUpdateStatus(version ?: "")
                // The fragment is the lifecycle owner here because this runs in onCreate, before
                // any view exists.
                viewModel.updateStatus.observe(this) { response ->
                    if (response.success != true)
                        if (response.critical == true) {
                            showInformationDialog(requireContext(), response.message) {
                                openAppInGooglePlay()
                            }
                        } else {
                            showTwoButtonDialog(requireContext(), response.message,R.string.text_ok,R.string.cancel_text) {
                                openAppInGooglePlay()
                            }
                        }
                }
            }
    }

    private fun initUI() {
        initMainPager()
        initNavigation()
    }

    private fun initMainPager() {
        binding.mainPager.adapter = ViewPagerAdapter(childFragmentManager, childFragments)
        binding.mainPager.addOnPageChangeListener(this)
        // With a limit of 4 for 4 pages, all pages stay alive, so switching tabs does not rebuild
        // them.
        binding.mainPager.offscreenPageLimit = childFragments.size
    }

    private fun initNavigation() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this)
        binding.bottomNavigationView.setOnNavigationItemReselectedListener(this)
        // The stack is a field and survives view recreation, so 0 is seeded only once.
        if (backStack.isEmpty()) {
            backStack.push(0)
        }
    }


    private fun initObservers() {
        // Only an explicit false shows the lost-connection dialog; null is ignored.
        viewModel.isInternetAvailableLive?.observe(viewLifecycleOwner, { isInternetAvailable: Boolean? ->
            if (isInternetAvailable != null && !isInternetAvailable) {
                showInformationDialog(requireContext(), R.string.text_lost_connection)
            }
        })

        viewModel?.currentTaskLoadingLive?.observe(viewLifecycleOwner) { loadingState ->
            if (loadingState != null) {
            }
        }
    }

    /**
     * Tries the market URI first and falls back to the web listing if no activity can handle it.
     * Either way the hosting activity is finished.
     */
    fun openAppInGooglePlay() {
        val appPackageName = getContext()?.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            startActivity(intent)
            activity?.finish()
        } catch (anfe: ActivityNotFoundException) {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                ).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            startActivity(intent)
            activity?.finish()
        }

    }


    /**
     * Before the view exists, Back does nothing. With history, it drops the current tab and shows
     * the previous one, which onPageSelected then re-pushes. With only one entry, Back goes to the
     * parent. Example: [0, 1, 2] shows 1, then 0, then defers.
     */
    override fun onBackPressed() {
        if (::binding.isInitialized){
            if (backStack.size > 1) {
                backStack.pop()
                binding.mainPager.currentItem = backStack.peek()
            } else callParentBackPressedCallback()
        }

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Runs on swipes and on setItem; moving the position to the top keeps the stack in step
        // with the page on screen.
        val newSelectedItemId = indexToPage[position]
        backStack.remove(position)
        backStack.push(position)
        // Set only when it differs, so a selection made here is not handled again as a new tap.
        if (binding.bottomNavigationView.selectedItemId != newSelectedItemId) {
            binding.bottomNavigationView.selectedItemId = newSelectedItemId
        }
        // Picks the indicator drawable for the tab; any other position leaves it unchanged.
        when (position) {
            0 -> binding.navigationLine.setBackgroundResource(R.drawable.ic_navigation_line_1)
            1 -> binding.navigationLine.setBackgroundResource(R.drawable.ic_navigation_line_2)
            2 -> binding.navigationLine.setBackgroundResource(R.drawable.ic_navigation_line_3)
            3 -> binding.navigationLine.setBackgroundResource(R.drawable.ic_navigation_line_4)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = indexToPage.indexOf(item.itemId)
        // Switches only when the tapped tab is not already shown; returning true marks the item
        // selected.
        if (binding.mainPager.currentItem != index) {
            setItem(index)
        }
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Tapping the current tab again is passed to the child back callback instead of changing
        // pages.
        callChildBackPressedCallback()
    }

    private fun setItem(position: Int) {
        binding.mainPager.currentItem = position
        // Also pushed by onPageSelected when currentItem changes; the remove keeps the index
        // unique.
        backStack.remove(position)
        backStack.push(position)
    }
}
