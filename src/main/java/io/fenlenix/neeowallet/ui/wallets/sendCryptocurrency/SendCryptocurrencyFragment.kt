/*
 * Runs the form for sending one token, which arrives through navigation arguments. It shows the
 * token's icon, balance and rate, collects the amount, address and comment, and lets the user pick
 * a gas fee tier. User actions go to SendCryptocurrencyViewModel, and the fragment observes that
 * view model's live data (fee values, selected tier, QR data, navigation targets) to update the
 * view and switch the next button on or off. The fee is requested in onCreate, but observers
 * attach in onCreateView only after the binding is inflated. Camera access for QR scanning goes
 * through Dexter, and the wallet balance refreshes from SharedViewModel's token list.
 */
package io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.single.PermissionListener

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentSendCryptocurrencyBinding
import io.fenlenix.neeowallet.model.data.ExchangeRateType
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.model.providers.loadImage
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.BaseTextWatcher
import io.fenlenix.neeowallet.ui.components.showPermissionDialog
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.FormConfig
import io.fenlenix.neeowallet.utils.binaryTextColorRes
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.getLinearGradient
import io.fenlenix.neeowallet.utils.hideKeyboard
import io.fenlenix.neeowallet.utils.multDecimal
import io.fenlenix.neeowallet.utils.toNormalForm

import org.koin.android.ext.android.inject

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The fragment implements the permission, error and text listeners itself, so this one instance is
 * handed to Dexter and registered on both input fields.
 */
class SendCryptocurrencyFragment :
    NavigationFragment(),
    PermissionListener,
    PermissionRequestErrorListener,
    BaseTextWatcher {

    /**
     * Assigned in setUpBindings; reading it before onCreateView has run throws because it is
     * lateinit.
     */
    private lateinit var binding: FragmentSendCryptocurrencyBinding
    private val args by navArgs<SendCryptocurrencyFragmentArgs>()
    private val viewModel: SendCryptocurrencyViewModel by inject()
    private val sharedViewModel: SharedViewModel by inject()

    /**
     * Called when the fragment is starting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate, so it runs once per fragment instance rather than on each view
        // recreation; the values come back through gasFeeLive, observed later.
        viewModel.loadGasFee(args.token.id)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI and initObservers, since both read views from it.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentSendCryptocurrencyBinding.inflate(inflater)
    }

    private fun initUI() {
        initVisual()
        initNavigation()
        initPermissions()
        initFieldsObservers()
        initGasFee()
    }

    private fun initVisual() = binding.apply {
        //resources
        val context = root.context
        loadImage(args.token.iconUrl, currencyIcon)
        currencyType.text = getResString(
            R.string.text_token_details_send_cryptocurrency_template,
            getResString(R.string.text_token_details_send),
            args.token.name
        )
        backLayout.background = getLinearGradient(args.token.colorPair)
        amountTextInput.suffixText = args.token.shortName
        balanceCryptoType.text = args.token.shortName
        setBalanceParams(args.token)

        //colors
        val color = context.color(binaryTextColorRes(args.token.colorPair.first))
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
     * Called once with the navigation-argument token and again from observeBalance with each fresh
     * token, so it must only overwrite view text. The fiat value is grouped in threes with a space
     * and uses '.' as the decimal point, so 1234567 shows as "1 234 567".
     */
    private fun setBalanceParams(token: Token) = binding.run {
        val decimalFormat = DecimalFormat().apply {
            isGroupingUsed = true
            groupingSize = 3
        }
        val symbols = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
            groupingSeparator = ' '
        }
        decimalFormat.decimalFormatSymbols = symbols

        // The fiat balance is the token balance times the exchange rate, for example 2 tokens at a
        // rate of 150 gives 300.
        val realBalance = multDecimal(token.balance, token.exchangeRate.amount)
        val realBalanceFormatted = decimalFormat.format(BigDecimal(realBalance))

        balanceCrypto.text = token.balance.toNormalForm()
        balanceReal.text = realBalanceFormatted
        priceValue.text = token.exchangeRate.amount.toNormalForm()

        // The rate's status string picks the trend icon shown next to the price.
        val exchangeRateType = ExchangeRateType.fromString(token.exchangeRate.status)
        priceIcon.setImageResource(exchangeRateType.iconRes)
    }

    private fun initNavigation() = binding.run {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        buttonSelectWallet.setOnClickListener {
            viewModel.handleChooseWalletClicked(args.token.id, args.walletId)
        }
        buttonNext.setOnClickListener {
            // Raw field text is passed unparsed; the enabled state from validateFields is the only
            // check done here.
            viewModel.navigateNext(
                amount = amountEditText.text.toString(),
                address = addressEditText.text.toString(),
                comment = commentEditText.text.toString(),
                walletId = args.walletId,
                token = args.token,
                isExchanger = args.isExchanger
            )
        }
    }

    private fun initPermissions() = binding.run {
        // The request is built once per view, and each QR tap re-runs check, which ends in
        // onPermissionGranted, onPermissionDenied or onError.
        val dexter = Dexter.withContext(context)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(this@SendCryptocurrencyFragment)
            .withErrorListener(this@SendCryptocurrencyFragment)

        qrButton.setOnClickListener {
            dexter.check()
        }
    }

    private fun initFieldsObservers() = binding.run {
        // Both fields share one watcher, and afterTextChanged reads both fields whichever one
        // changed.
        amountEditText.addTextChangedListener(this@SendCryptocurrencyFragment)
        addressEditText.addTextChangedListener(this@SendCryptocurrencyFragment)
    }

    private fun initGasFee() = binding.run {
        gasFee.cardLow.setOnClickListener { viewModel.handleGasFeeSelected(GasFeeState.LOW) }
        gasFee.cardMedium.setOnClickListener { viewModel.handleGasFeeSelected(GasFeeState.MEDIUM) }
        gasFee.cardHigh.setOnClickListener { viewModel.handleGasFeeSelected(GasFeeState.HIGH) }
    }

    override fun afterTextChanged(edit: Editable?) {
        val amount = binding.amountEditText.text.toString()
        val address = binding.addressEditText.text.toString()
        // Both values are re-read on every edit, so the view model always gets the current pair
        // rather than just the field that changed.
        viewModel.handleFieldChanged(amount, address)
    }

    //region Observers

    private fun initObservers() {
        observeCryptoData()
        observeCryptoDataFromQRCode()
        observeNavigation()
        observeGasFeeState()
        observeGasFee()
        observeBalance()
    }

    private fun observeCryptoData() {
        // The safe calls mean no observer is registered when the view model exposes null. Each
        // emission re-validates using the tier carried in the data.
        viewModel.cryptoDataLive?.observe(viewLifecycleOwner) {
            it ?: return@observe
            validateFields(it.gasFeeState)
        }
    }

    private fun observeCryptoDataFromQRCode() = binding.run {
        viewModel.externalCryptoDataLiveEvent?.observe(viewLifecycleOwner) {
            it ?: return@observe
            // The address is set before the optional amount, so QR data without an amount fills
            // the address and leaves the amount field as typed. Each setText also fires
            // afterTextChanged.
            addressEditText.setText(it.address)
            it.amount ?: return@observe
            amountEditText.setText(it.amount)
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Each non-null navigation event is passed straight to the nav controller.
            navController.navigate(it)
        }
    }

    private fun observeGasFeeState() = binding.run {
        viewModel.gasFeeStateLive?.observe(viewLifecycleOwner) {
            it ?: return@observe
            // The card alpha values mark the chosen tier. Validation runs again afterwards because
            // the tier is part of the rule for enabling the button.
            gasFee.cardLow.alpha = it.lowAlpha()
            gasFee.cardMedium.alpha = it.mediumAlpha()
            gasFee.cardHigh.alpha = it.highAlpha()
            validateFields(it)
        }
    }

    private fun observeGasFee() = binding.run {
        viewModel.gasFeeLive?.observe(viewLifecycleOwner) {
            it ?: return@observe
            val lowText = it.low.toGasFeeText()
            val mediumText = it.medium.toGasFeeText()
            val highText = it.high.toGasFeeText()
            // Each tier label combines the formatted fee with the token's blockchainType.
            gasFee.textLow.text = resources.getString(R.string.gas_fee_text, lowText, args.token.blockchainType)
            gasFee.textMedium.text = resources.getString(R.string.gas_fee_text, mediumText, args.token.blockchainType)
            gasFee.textHigh.text = resources.getString(R.string.gas_fee_text, highText, args.token.blockchainType)
        }
    }

    private fun observeBalance() = binding.run {
        sharedViewModel.getTokensLive(args.walletId)?.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Tokens are matched by id. If the wallet list no longer holds this token, the last
            // shown balance stays.
            val matchingToken = it.firstOrNull { token -> token.id == args.token.id }
            matchingToken ?: return@observe
            setBalanceParams(matchingToken)
        }
    }

    //endregion

    /**
     * Enables the next button only if amount and address fields are filled and valid, gas fee is selected.
     */
    private fun validateFields(gasFeeState: GasFeeState?) = binding.buttonNext.let {
        // The amount must parse as a Double above zero and a tier must be chosen. For example,
        // "0.5" with LOW enables the button, while "0", "abc" or NOT_SELECTED disable it. A null
        // state passes, since only NOT_SELECTED is compared.
        val validAmount = binding.amountEditText.text.toString().toDoubleOrNull().let { amount ->
            amount != null && amount > 0 && gasFeeState != GasFeeState.NOT_SELECTED
        }
        // The address is only checked for being non-empty; its format is not checked here.
        val validAddress = binding.addressEditText.text.toString().isNotEmpty()
        it.isEnabled = validAmount && validAddress
    }

    /**
     * Handles the back press event. Hides the keyboard before further processing.
     * Calls the corresponding method in the parent class.
     */
    override fun onBackPressed() {
        // The keyboard is hidden before super runs, while this fragment's view is still attached.
        hideKeyboard()
        super.onBackPressed()
    }

    /**
     * Called when the camera permission is granted.
     * Calls the `handleQRClicked` method in the ViewModel.
     */
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        viewModel.handleQRClicked()
    }

    /**
     * Called when the camera permission has been denied.
     * Displays a dialog to request access to the camera.
     */
    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        showCameraAccessDialog()
    }

    /**
     * Continuing the request lets the system dialog appear without a custom rationale; a null
     * token just returns Unit.
     */
    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) = token?.continuePermissionRequest() ?: Unit

    /**
     * Dexter errors get the same camera-access dialog as a denial.
     */
    override fun onError(error: DexterError?) = showCameraAccessDialog()

    /**
     * requireContext throws if the fragment is detached when the dialog is requested.
     */
    private fun showCameraAccessDialog() = showPermissionDialog(
        context = requireContext(),
        messageRes = R.string.text_token_details_camera_access_message
    )

    /**
     * Converts a Double value to a formatted text representing the gas fee,
     * normalized with the gas fee form config.
     *
     * @return The formatted text representing the gas fee.
     */
    private fun Double.toGasFeeText(): String {
        // Create a BigDecimal instance from the Double value
        return BigDecimal(this.toString()).toPlainString().toNormalForm(FormConfig.GAS_FEE)
    }

}
