/*
 * Shows a searchable, paged list of tokens and, when the needToken navigation argument is set,
 * hands the tapped token back to the previous screen as a fragment result. The view model starts
 * loading in onCreate, and onCreateView then inflates the binding, wires the toolbar, list and
 * search field, and registers observers. Search text goes to the view model, whose paging flow
 * feeds the adapter. The view model's live values drive list refreshes, the loading indicator and
 * the internet-problem card.
 */
package io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import io.fenlenix.neeowallet.databinding.FragmentChooseTokenFilterBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.wallets.addNewToken.TokenAdapter
import io.fenlenix.neeowallet.ui.wallets.addNewToken.TokenLoadingState
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.LoadingAdapter
import io.fenlenix.neeowallet.utils.hideKeyboard
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.setup
import io.fenlenix.neeowallet.utils.withLoadStateAdapters
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseTokenFilterFragment : NavigationFragment() {

    companion object{
        /**
         * Serves both as the fragment result request key and as the bundle key holding the token,
         * so a listener must read the token under this same string.
         */
        const val TOKEN_RESULT_LISTENER_KEY = "token"
    }

    private lateinit var binding: FragmentChooseTokenFilterBinding
    private val viewModel: ChooseTokenFilterViewModel by viewModel()
    lateinit var adapter : TokenAdapter
    private val args by navArgs<ChooseTokenFilterFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate rather than onCreateView, so it runs once per fragment instance and
        // not each time the view is recreated.
        viewModel.loadTokens()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setUpBinding(inflater)
        initUI()
        // initUI runs first so that adapter is assigned before any observer callback touches it.
        initObservers()
        return binding.root
    }

    private fun setUpBinding(inflater: LayoutInflater){
        binding = FragmentChooseTokenFilterBinding.inflate(inflater)
    }

    private fun initUI(){
        initNavigation()
        initRecycler()
        initSearchField()
    }

    private fun initNavigation(){
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Both the toolbar button and item selection go through here, so the keyboard is hidden on
     * either exit.
     */
    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    private fun initRecycler(){
        adapter = TokenAdapter { token ->  // on item click
            if(args.needToken){
                // The result is set before popping, so the previous screen can receive it when it
                // resumes.
                setFragmentResult(TOKEN_RESULT_LISTENER_KEY, bundleOf(TOKEN_RESULT_LISTENER_KEY to token))
                onBackPressed()
            }
        }
        // collectLatest drops an unfinished submission when newer PagingData arrives. The
        // collection is tied to the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tokens.collectLatest { adapter.submitData(it) }
        }

        val manager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = manager
        // The header and footer adapters show paging load states, and their retry buttons call
        // adapter.retry.
        binding.recyclerView.adapter = adapter.withLoadStateAdapters(
            header = LoadingAdapter { adapter.retry() },
            footer = LoadingAdapter { adapter.retry() }
        )
        // The item's own retry button is hidden. Whether its card is visible is set in
        // observeProgressState.
        binding.internetProblemItem.retry.setVisibility(false)
        binding.internetProblemItem.root.setVisibility(true)
        binding.swipeRefresh.setup {
            adapter.refresh()
            // The swipe spinner is cleared at once, and progress is shown through the loading view
            // instead.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun initSearchField(){
        binding.searchEdit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                // The pattern is trimmed, so " eth " and "eth" are the same search. Clearing the
                // field sends an empty pattern.
                viewModel.handleSearchPattern(p0.toString().trim())
            }

        })
    }

    fun initObservers(){
        observeRefreshEvent()
        observeLoadingState()
        observeProgressState()
    }

    private fun observeRefreshEvent() {
        // If the live event is null, no observer is registered, and null values are ignored.
        viewModel.refreshListFlagLiveEvent?.observe(viewLifecycleOwner, {
            if(it != null){
                adapter.refresh()
            }
        })
    }

    private fun observeLoadingState() {
        viewModel.loadingStateLive?.observe(viewLifecycleOwner, {
            if(it != null)
                binding.loading.setVisibility(it)
        })
    }

    private fun observeProgressState(){
        viewModel.progressStateLive?.observe(viewLifecycleOwner, {
            if(it != null) {
                // Only FAILURE shows the card. Any other state hides it.
                val isInternetProblems = it == TokenLoadingState.FAILURE
                binding.cardInternetProblem.setVisibility(isInternetProblems)
            }
        })
    }

}
