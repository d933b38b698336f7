/*
 * Runs a PIN entry screen. It checks app state on creation, then sends digit, erase and
 * account-switch taps to CheckPinViewModel, and LiveData observers draw back what the view model
 * publishes. The observers mask the PIN, color it by status, swap the keypad for a countdown when
 * blocked, and navigate to emitted destinations. A successful biometric prompt skips the PIN and
 * asks the view model to clear state and continue.
 */
package io.fenlenix.neeowallet.ui.wizard.checkPin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentCheckPinBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.PinItem
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.pinColorsRes
import io.fenlenix.neeowallet.utils.setHardVisibility
import io.fenlenix.neeowallet.utils.setVisibility

class CheckPinFragment : NavigationFragment() {

    companion object {
        const val PIN_CODE_MAX_LENGTH = 4

        private const val SECRET_SYMBOL = "*"
    }

    private lateinit var binding: FragmentCheckPinBinding

    private val viewModel by viewModel<CheckPinViewModel>()

    /**
     * Computed once on first access and then cached. It is true only for BIOMETRIC_SUCCESS, so a
     * device with hardware but no enrolled weak-class biometrics counts as having no scanner.
     */
    private val isScannerExist: Boolean by lazy {
        BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Only success is overridden. Errors, failed matches and the "Use pin code" button reach the
     * library's empty default callbacks, which leaves the keypad in use.
     */
    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            viewModel.clearStateAndNavigateNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkAppState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters because initUI and initObservers both read the lateinit binding, which
        // throws if it is read before inflation.
        setUpBindings(inflater)
        initUI()
        initObservers()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentCheckPinBinding.inflate(inflater)
    }

    private fun initUI() {
        initKeyboard()
        initFingerprint()
        initSignInAnotherAccount()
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

        binding.buttonErase.setOnClickListener { viewModel.handleEraseCharacter() }
    }

    /**
     * Each key sends its own digit. For example, tapping button7 calls handleNewCharacter(7).
     */
    private fun initByNumber(pinItem: PinItem, number: Int) {
        pinItem.setOnClickListener {
            viewModel.handleNewCharacter(number)
        }
    }

    private fun initFingerprint() {
        if (isScannerExist) {
            binding.buttonFingerprint.setOnClickListener {
                requestFingerprint()
            }
        } else {
            // With no usable biometrics the button is hidden, so a tap can never open the prompt.
            binding.buttonFingerprint.setVisibility(false)
        }
    }

    private fun initSignInAnotherAccount() {
        binding.forgotPasswordButton.setOnClickListener {
            viewModel.handleSignInAnotherAccountClicked()
        }
    }

    private fun requestFingerprint() {
        // context is null once the fragment is detached. biometricPrompt is then null, and the
        // safe call below skips authenticate.
        val biometricPrompt = context?.let {
            BiometricPrompt(this, ContextCompat.getMainExecutor(it), authenticationCallback)
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Authentication")
            .setNegativeButtonText("Use pin code")
            .build()

        biometricPrompt?.authenticate(promptInfo)
    }

    private fun initObservers() {
        observePinVisibility()
        observePinStatus()
        observeNavigation()
        observeCountDownPair()
        observeRequestFingerprint()
    }

    private fun observePinVisibility() {
        viewModel.pinCodeLive?.observe(
            viewLifecycleOwner,
            { pin ->
                pin?.let {
                    // The placeholder shows only while the PIN is empty; otherwise one symbol per
                    // character shows, so a three-digit PIN displays "***".
                    binding.pinText.setHardVisibility(pin.isEmpty())
                    binding.pinSecret.setHardVisibility(pin.isNotEmpty())
                    binding.pinSecret.text = SECRET_SYMBOL.repeat(pin.length)
                }
            }
        )
    }

    private fun observePinStatus() {
        viewModel.pinStatusLive?.observe(
            viewLifecycleOwner,
            { status ->
                status?.let {
                    requireContext().apply {
                        // The color pair depends only on whether the status is ERROR. The color
                        // helpers are called inside apply on the Context.
                        val (colorRes, backgroundRes) = pinColorsRes(status == PinStatus.ERROR)
                        binding.pinSecret.setTextColor(color(colorRes))
                        binding.pinBackground.backgroundTintList = colorStateList(backgroundRes)
                        binding.wrongPinText.setHardVisibility(status == PinStatus.ERROR)

                        // BLOCKED hides the whole keypad and shows the attempts message instead;
                        // the countdown observer fills in its text.
                        binding.pinKeyboard.setVisibility(status != PinStatus.BLOCKED)
                        binding.tooManyAttemptsText.setVisibility(status == PinStatus.BLOCKED)
                    }
                }
            }
        )
    }

    private fun observeNavigation() {
        viewModel.navigationLive?.observe(
            viewLifecycleOwner,
            {
                // Each non-null value is passed straight to navController.navigate, so the view
                // model picks where this screen goes.
                it?.run { navController.navigate(it) }
            }
        )
    }

    private fun observeCountDownPair() {
        viewModel.countDownPairLive?.observe(
            viewLifecycleOwner,
            { countDownPair ->
                countDownPair?.let { (minutes, seconds) ->
                    binding.tooManyAttemptsText.text =
                        getResString(R.string.text_hold_start_too_many_bad_attempts_template, minutes, seconds)
                }
            }
        )
    }

    private fun observeRequestFingerprint() {
        viewModel.isCanRequestFingerprint?.observe(
            viewLifecycleOwner,
            { isCanRequestFingerprint ->
                if (isCanRequestFingerprint == true && isScannerExist) {
                    requestFingerprint()
                }
            }
        )
    }

    override fun onBackPressed() {
        // Back presses go to the parent's callback and do not pop this screen.
        callParentBackPressedCallback()
    }
}
