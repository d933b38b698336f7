/*
 * Runs a PIN-or-biometric confirmation screen for an exchange: keypad taps, erase, forgot-password
 * clicks and successful biometric authentication all go to ConfirmExchangeViewModel, and the view
 * renders that view model's LiveData. Exchange details are passed from the navigation arguments in
 * onCreate, before any view exists. The view is built in a fixed order: inflate the binding, wire
 * listeners, then attach observers tied to the view lifecycle. When the success dialog is
 * dismissed, the back stack pops to token details or to the exchange screen, depending on
 * openedFromWallets; dismissing an error dialog simply goes back.
 */
package io.fenlenix.neeowallet.ui.exchange.confirmExchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentConfirmExchangeBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.PinItem
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.pinColorsRes
import io.fenlenix.neeowallet.utils.setHardVisibility
import io.fenlenix.neeowallet.utils.setVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmExchangeFragment : NavigationFragment() {

    private lateinit var binding: FragmentConfirmExchangeBinding

    /**
     * Only success is overridden, so failed or cancelled biometric attempts do nothing here and
     * the user stays on the PIN keypad.
     */
    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            viewModel.signAndConfirmExchange()
        }
    }

    private val args: ConfirmExchangeFragmentArgs by navArgs()
    private val viewModel: ConfirmExchangeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView, so the details are set once per fragment
        // instance and not again on each view recreation.
        viewModel.initExchangeDetails(args = args)
    }

    /**
     * setUpBindings must run first because initUI and initObservers read the lateinit binding,
     * which would throw if it were still unassigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setUpBindings(inflater).run {
        initUI()
        initObservers()
        binding.root
    }


    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentConfirmExchangeBinding.inflate(inflater)
    }


    private fun initUI() {
        initKeyboard()
        initNavigation()
        initFingerprint()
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
        pinItem.setOnClickListener { viewModel.handleNewCharacter(number) }
    }

    private fun initNavigation() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            forgotPasswordButton.setOnClickListener { viewModel.handleForgotPasswordClicked() }
        }
    }


    private fun initFingerprint() {
        val biometricManager: BiometricManager = BiometricManager.from(requireContext())
        // Only weak-class biometrics are checked. Any other result, such as no hardware or nothing
        // enrolled, hides the fingerprint button and leaves the PIN as the only input; on success
        // the prompt also opens immediately.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.buttonFingerprint.setOnClickListener { requestFingerprint() }
                requestFingerprint()
            }
            else -> binding.buttonFingerprint.setVisibility(false)
        }
    }

    /**
     * If the fragment has no context, the executor and prompt are null and nothing is shown.
     */
    private fun requestFingerprint() {
        val executor = context?.let { ContextCompat.getMainExecutor(it) }
        val biometricPrompt = executor?.let { BiometricPrompt(this, it, authenticationCallback) }

        // The prompt builder requires a negative button when device credentials are not allowed;
        // pressing it closes the prompt and returns to the PIN keypad.
        val biometricPromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.text_confirmation))
            .setNegativeButtonText(getString(R.string.text_use_pin))
            .build()

        biometricPrompt?.authenticate(biometricPromptInfo)
    }
    // END OF FINGERPRINT UTILS ----------------------------------------------------------------------------------


    // Observers  ------------------------------------------------------------------------------------

    private fun initObservers() {
        observePinVisibility()
        observePinStatus()
        observeLoadingState()
        observeSuccessMessages()
        observeErrorMessages()
        observeNavigation()
    }

    private fun observePinVisibility() {
        // Example: a PIN of "12" hides the placeholder text and shows "**", while an empty PIN
        // shows the placeholder again.
        viewModel.pinCodeLive.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.pinText.setHardVisibility(it.isEmpty())
                binding.pinSecret.setHardVisibility(it.isNotEmpty())
                binding.pinSecret.text = SECRET_SYMBOL.repeat(it.length)
            }
        }
    }

    private fun observePinStatus() {
        viewModel.pinStatusLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // The error flag selects both the text colour and the background tint, so any
                // non-error status uses the normal pair.
                val (textColor, backgroundTint) = requireContext().pinColorsRes(it == PinStatus.ERROR)
                binding.pinSecret.setTextColor(requireContext().color(textColor))
                binding.pinBackground.backgroundTintList = requireContext().colorStateList(backgroundTint)

                val isErrorVisible = it == PinStatus.ERROR
                binding.wrongPinText.setHardVisibility(isErrorVisible)
            }
        }
    }

    private fun observeLoadingState() {
        // While loading is true, the keypad, forgot-password button and hint are hidden, so no key
        // can be pressed until the view model clears the flag.
        viewModel.loadingStateLive.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.loading.setVisibility(it)
                binding.pinKeyboard.setVisibility(!it)
                binding.forgotPasswordButton.setVisibility(!it)
                binding.hintText.setVisibility(!it)
            }
        }
    }


    private fun observeSuccessMessages() {
        viewModel.successMessageLive.observe(viewLifecycleOwner) {
            it?.let {
                showInformationDialog(requireContext(), message = it) {
                    // The target depends on the screen the flow started from; passing false as the
                    // inclusive flag keeps that destination and removes only the screens above it.
                    if (args.openedFromWallets) {
                        navController.popBackStack(R.id.token_details_fragment, false)
                    } else {
                        navController.popBackStack(R.id.exchange_fragment, false)
                    }
                }
            }
        }
    }

    private fun observeErrorMessages() {
        viewModel.errorMessageLiveEvent.observe(viewLifecycleOwner) {
            it?.let {
                // Dismissing an error dialog always leaves this screen rather than letting the
                // user retry the PIN.
                showInformationDialog(requireContext(), message = it) {
                    onBackPressed()
                }
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) {
            // The view model decides the destination, for example after a forgot-password click.
            it?.also { navController.navigate(it) }
        }
    }

    companion object {
        const val PIN_CODE_MAX_LENGTH = 4

        /**
         * Repeated once per entered digit, so the masked text always matches the PIN length.
         */
        private const val SECRET_SYMBOL = "*"
    }
}
