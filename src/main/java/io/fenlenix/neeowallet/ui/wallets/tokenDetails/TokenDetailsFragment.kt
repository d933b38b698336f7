/*
 * Shows one token of one wallet: a header with icon, balances and price tinted to the token's
 * colours, a paged transaction list, and send, receive and, for exchanger wallets, buy and sell
 * actions. Transactions start loading in onCreate, while onCreateView builds bindings, UI and
 * observers in that order. Each onStart calls patchWallet on the shared view model. Every token
 * list emission for the wallet rewrites the balances and refreshes the list, and so does any
 * transaction status event that matches this wallet and token.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentTokenDetailsBinding
import io.fenlenix.neeowallet.databinding.ItemReceiveDialogBinding
import io.fenlenix.neeowallet.model.data.ExchangeRateType
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.loadImage
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.binaryTextColorRes
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorResByAttr
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.getLinearGradient
import io.fenlenix.neeowallet.utils.multDecimal
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.setup
import io.fenlenix.neeowallet.utils.toNormalForm
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TokenDetailsFragment : NavigationFragment() {

    private lateinit var binding: FragmentTokenDetailsBinding
    private lateinit var bottomSheetBinding: ItemReceiveDialogBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private val args: TokenDetailsFragmentArgs by navArgs()
    private val viewModel: TokenDetailsViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by inject()
    lateinit var adapter: TokenDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onCreateView, so it runs once per fragment instance and
        // not again when the view is rebuilt after back navigation.
        viewModel.loadTransactions(args.walletId, args.token.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the lateinit bindings must exist before initUI, and initRecycler must
        // assign the adapter before the observers, whose callbacks call adapter.refresh and would
        // otherwise throw.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from a screen opened from here.
        sharedViewModel.patchWallet(args.walletId)
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentTokenDetailsBinding.inflate(inflater)
        bottomSheetBinding = ItemReceiveDialogBinding.inflate(inflater)
    }

    private fun initUI() = with(binding) {
        initVisual()
        initReceiveBottomSheetDialog()
        initNavigation()
        initRecycler()
        initSwipeRefresh()
    }

    private fun initVisual() = with(binding) {
        loadImage(args.token.iconUrl, currencyIcon)
        // These token ids get a white icon tint
        if (args.token.id in listOf(1, 2, 856)) {
            currencyIcon.imageTintList = root.context.colorStateList(
                root.context.colorResByAttr(R.attr.uiKitWhiteColor)
            )
        }
        currencyType.text = args.token.name
        balanceCryptoType.text = args.token.shortName
        background.background = getLinearGradient(args.token.colorPair)

        setBalanceParams(args.token)

        // One colour, derived from the first entry of the token's colour pair, is applied to every
        // header text below.
        val color = root.context.color(binaryTextColorRes(args.token.colorPair.first))
        currencyType.setTextColor(color)
        balanceReal.setTextColor(color)
        balanceRealType.setTextColor(color)
        balanceCrypto.setTextColor(color)
        balanceCryptoType.setTextColor(color)
        price.setTextColor(color)
        priceValue.setTextColor(color)
        priceValueType.setTextColor(color)

    }

    /**
     * Called once with the token from the navigation arguments and again with each fresh token
     * from observeBalance, so the header tracks live balances.
     */
    private fun setBalanceParams(token: Token) = with(binding) {
        val decimalFormat = DecimalFormat()
        decimalFormat.isGroupingUsed = true
        decimalFormat.groupingSize = 3
        // Separators are fixed here instead of following the device locale; with grouping size 3,
        // a value of 1234567.5 is shown as "1 234 567.5".
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ' '
        decimalFormat.decimalFormatSymbols = symbols
        val real = multDecimal(token.balance,token.exchangeRate.amount)
        val realFormatted = decimalFormat.format(BigDecimal(real))
        balanceCrypto.text = token.balance.toNormalForm()
        balanceReal.text = realFormatted
        priceValue.text = token.exchangeRate.amount.toNormalForm()
        // The status string is mapped to an ExchangeRateType, and that type's iconRes is shown
        // beside the price.
        val type = ExchangeRateType.fromString(token.exchangeRate.status)
        priceIcon.setImageResource(type.iconRes)
    }

    private fun initReceiveBottomSheetDialog() = with(bottomSheetBinding) {
        // The sheet reuses the layout inflated in setUpBindings. Each button dismisses it before
        // delegating to the view model, so it is not left open over the next screen.
        bottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(root)
        }
        myAddressCardButton.setOnClickListener {
            bottomSheetDialog.dismiss()
            viewModel.handleMyAddressClicked(args.walletId)
        }
        createRequestCardButton.setOnClickListener {
            bottomSheetDialog.dismiss()
            viewModel.handleCreateRequestClicked(args.walletId)
        }
    }

    private fun initNavigation() = with(binding) {
        toolbar.setNavigationOnClickListener { onBackPressed() }

        sendButton.setOnClickListener {
            viewModel.handleSendClicked(args.walletId, args.token.id, args.isExchanger)
        }

        receiveButton.setOnClickListener {
            bottomSheetDialog.show()
        }

        // Buy and sell are shown only for exchanger wallets. Their listeners are set either way,
        // but hidden views take no clicks.
        buyButton.isVisible = args.isExchanger
        buyButton.setOnClickListener {
            viewModel.onBuyClick(args.token)
        }

        sellButton.isVisible = args.isExchanger
        sellButton.setOnClickListener {
            viewModel.onSellClick(args.token)
        }
    }

    private fun initRecycler() = with(binding) {
        val layoutManager = LinearLayoutManager(context)
        val wallet = sharedViewModel.getWalletById(args.walletId)

        // getWalletById may return null, so a missing wallet or address becomes an empty string
        // passed to the adapter.
        val address = wallet?.wallet?.address?.lowercase() ?: ""
        adapter = TokenDetailsAdapter(address) { transaction, extraData ->
            viewModel.handleTransactionClicked(transaction, args.token, extraData)
        }
        binding.recyclerView.layoutManager = layoutManager
        // The RecyclerView gets the concatenated adapter with load-state header and footer, whose
        // retry calls the inner adapter. Refresh and submitData still go to that inner adapter.
        binding.recyclerView.adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadingAdapter { adapter.retry() },
            footer = LoadingAdapter { adapter.retry() }
        )

        // collectLatest cancels submitting the previous PagingData when a new one arrives, and
        // collection stops with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.transactions.collectLatest { adapter.submitData(it) } }
    }

    private fun initSwipeRefresh() = with(binding) {
        // The spinner is cleared at once instead of waiting for the reload; load progress is left
        // to the LoadingAdapter header and footer.
        swipeRefresh.setup {
            adapter.refresh()
            swipeRefresh.isRefreshing = false
        }

        // The item stays visible without its retry button. Whether it shows on failure is governed
        // through cardInternetProblem in observeTransactionLoadingState.
        internetProblemItem.retry.setVisibility(false)
        internetProblemItem.root.setVisibility(true)
    }

    private fun initObservers() {
        observeNavigation()
        observeTransactionLoadingState()
        observeBalance()
        observeTransactionStatus()
    }

    private fun observeNavigation() {
        // Null directions are ignored, so nothing is navigated.
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) { directions ->
            directions?.let { navController.navigate(directions) }
        }
    }

    private fun observeTransactionLoadingState() {
        viewModel.transactionLoadingState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // The card is shown only for FAILURE and hidden for any other non-null state.
            binding.cardInternetProblem.setVisibility(state == TransactionLoadingState.FAILURE)
        }
    }

    private fun observeBalance() {
        sharedViewModel.getTokensLive(args.walletId).observe(viewLifecycleOwner) { tokens ->
            tokens ?: return@observe

            // If the wallet no longer lists this token, the header and list are left unchanged.
            val currentToken = tokens.firstOrNull { it.id == args.token.id }
                ?: return@observe

            setBalanceParams(currentToken)

            // Runs on every emission, including the first, so the list reloads and scrolls to the
            // top whenever the token data changes.
            adapter.refresh()
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun observeTransactionStatus() {
        sharedViewModel.transactionStatusLiveEvent.observe(viewLifecycleOwner) { status ->
            status ?: return@observe

            // Events for other wallets or tokens are dropped. For example, a status with this
            // wallet's accountId but a different currencyId does not refresh the list.
            if (status.accountId != args.walletId || status.currencyId != args.token.id) return@observe

            adapter.refresh()
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }
}
