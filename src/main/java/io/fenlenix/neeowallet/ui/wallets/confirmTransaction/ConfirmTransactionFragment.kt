/*
 * Drives a transaction confirmation screen where the user approves a send either by typing a PIN
 * on an on-screen keypad or by passing a biometric check. Transaction details are handed to the
 * view model from the navigation arguments in onCreate. The view is then built, keypad, erase,
 * forgot-password and fingerprint inputs are wired to view-model handlers, and the view model's
 * live data is observed to redraw the masked PIN, error colours, loading state and dialogs. A
 * confirmed transaction pops back to the token details screen, while an error message is shown in
 * a dialog whose callback calls onBackPressed.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmTransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentConfirmTransactionBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.model.providers.loadImage
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.PinItem
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.getLinearGradient
import io.fenlenix.neeowallet.utils.pinColorsRes
import io.fenlenix.neeowallet.utils.setHardVisibility
import io.fenlenix.neeowallet.utils.setVisibility
import java.util.concurrent.Executor
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmTransactionFragment : NavigationFragment() {
    companion object {
        /**
         * Each entered digit is shown as one copy of this symbol, so a three-digit PIN appears as
         * "***".
         */
        private const val SECRET_SYMBOL = "*"
        const val PIN_CODE_MAX_LENGTH = 4
    }

    private lateinit var binding: FragmentConfirmTransactionBinding
    private val args: ConfirmTransactionFragmentArgs by navArgs()
    private val viewModel: ConfirmTransactionViewModel by viewModel()

    /**
     * Only success is overridden; the base class's error and failure callbacks do nothing, so a
     * cancelled or failed prompt leaves the keypad as the way to confirm.
     */
    private val authenticationCallback: BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(result)
                // A successful biometric check confirms the transaction straight away, without
                // going through the PIN handlers.
                viewModel.buildAndConfirmTransaction()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onCreateView, so the details are loaded once per fragment
        // instance rather than each time the view is recreated.
        viewModel.initTransactionDetails(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI and initObservers run, since both read views from
        // it.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentConfirmTransactionBinding.inflate(inflater)
    }

    private fun initUI() {
        initVisual()
        initKeyboard()
        initNavigation()
        initFingerprint()
    }

    private fun initVisual() {
        val token = args.token
        binding.currencyType.text =
            getResString(
                R.string.text_token_details_send_cryptocurrency_template,
                getResString(R.string.text_token_details_send), token.name
            )
        loadImage(token.iconUrl, binding.currencyIcon)
        binding.backLayout.background = getLinearGradient(
            token.colorPair
        )
    }

    private fun initKeyboard() {
        initByNumber(binding.button1, 1)
        initByNumber(binding.button2, 2)
        initByNumber(binding.button3, 3)
        initByNumber(binding.button4, 4)
        initByNumber(binding.button5, 5)
        initByNumber(binding.button6, 6)
        initByNumber(binding.button7, 7)
        initByNumber(binding.button8, 8)
        initByNumber(binding.button9, 9)
        initByNumber(binding.button0, 0)

        binding.buttonErase.setOnClickListener {
            viewModel.handleEraseCharacter()
        }
    }

    private fun initByNumber(pinItem: PinItem, number: Int) {
        pinItem.setOnClickListener {
            viewModel.handleNewCharacter(number)
        }
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.forgotPasswordButton.setOnClickListener {
            viewModel.handleForgotPasswordClicked()
        }
    }

    private fun initFingerprint() {
        val biometricManager = BiometricManager.from(requireContext())
        // BIOMETRIC_WEAK also accepts weaker biometric sensors. Any other result, such as no
        // hardware or nothing enrolled, hides the fingerprint button and leaves PIN entry only.
        when (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.buttonFingerprint.setOnClickListener {
                    requestFingerprint()
                }
                // The prompt opens automatically when the view is created, and the button lets the
                // user reopen it after dismissing it.
                requestFingerprint()
            }
            else -> {
                binding.buttonFingerprint.setVisibility(false)
            }
        }
    }

    private fun requestFingerprint() {
        // If the fragment has no context, the executor and prompt are both null, and authenticate
        // is skipped without any message.
        val executor: Executor? = context?.let { ContextCompat.getMainExecutor(it) }
        val biometricPrompt = executor?.let { BiometricPrompt(this, it, authenticationCallback) }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Neeo Wallet transaction confirmation")
            .setNegativeButtonText("Use pin code")
            .build()

        biometricPrompt?.authenticate(promptInfo)
    }

    private fun initObservers() {
        observePinVisibility()
        observePinStatus()
        observeLoadingState()
        observeTransactionStatus()
        observeErrorMessages()
        observeNavigation()
    }

    private fun observePinVisibility() {
        // Null values are ignored. For example, "12" hides the pinText placeholder and shows
        // pinSecret as "**", while an empty string brings the placeholder back.
        viewModel.pinCodeLive?.observe(viewLifecycleOwner) { pinCode: String? ->
            pinCode?.let {
                binding.pinText.setHardVisibility(it.isEmpty())
                binding.pinSecret.setHardVisibility(it.isNotEmpty())
                binding.pinSecret.text = SECRET_SYMBOL.repeat(it.length)
            }
        }
    }

    private fun observePinStatus() {
        // pinColorsRes gives a pair of colour resource ids (text, background) chosen by the error
        // flag. The wrong-PIN text is visible only while the status is ERROR.
        viewModel.pinStatusLive?.observe(viewLifecycleOwner) { pinStatus: PinStatus? ->
            if (pinStatus != null) {
                val isError = pinStatus == PinStatus.ERROR
                val (iconColorId, backgroundColorId) =
                    requireContext().pinColorsRes(isError)
                binding.pinSecret.setTextColor(requireContext().color(iconColorId))
                binding.pinBackground.backgroundTintList =
                    requireContext().colorStateList(backgroundColorId)
                binding.wrongPinText.setHardVisibility(pinStatus == PinStatus.ERROR)
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStateLive?.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            if (isLoading != null) {
                // While loading, the keypad and forgot-password button are hidden, so no further
                // input reaches the view model until loading ends.
                binding.loading.setVisibility(isLoading)
                binding.pinKeyboard.setVisibility(!isLoading)
                binding.forgotPasswordButton.setVisibility(!isLoading)
            }
        }
    }

    private fun observeTransactionStatus() {
        viewModel.transactionStatusLive?.observe(viewLifecycleOwner) { transactionStatus: TransactionStatus? ->
            if (transactionStatus != null && transactionStatus == TransactionStatus.CONFIRMED) {
                showInformationDialog(
                    requireContext(),
                    R.string.text_token_details_transaction_confirmed
                ) {
                    // With inclusive set to false, every destination above token_details_fragment
                    // is removed and that screen stays on top.
                    navController.popBackStack(R.id.token_details_fragment, false)
                }
            }
        }
    }

    private fun observeErrorMessages() {
        // Any non-null message is shown as it is, and closing the dialog runs onBackPressed
        // through the callback.
        viewModel.errorMessageLiveEvent?.observe(viewLifecycleOwner) { message: String? ->

            message?.let {
                showInformationDialog(
                    requireContext(),
                    it
                ) { onBackPressed() }
            }
        }
    }

    private fun observeNavigation() {
        // The view model chooses the destinations; this fragment only navigates when the
        // directions are non-null.
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) { action: NavDirections? ->
            action?.let { navController.navigate(it) }
        }
    }
}
