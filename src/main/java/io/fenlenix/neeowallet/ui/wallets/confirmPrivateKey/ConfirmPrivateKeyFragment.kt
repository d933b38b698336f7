/*
 * Guards a wallet's private key behind a PIN keypad and an optional biometric prompt, then shows
 * the key in a dialog with copy and OK actions. Each keypress, erase, biometric success and copy
 * is passed to ConfirmPrivateKeyViewModel along with the wallet address from the navigation
 * arguments, so the fragment holds no PIN logic itself. It then reacts to the view model's
 * LiveData. The entered PIN is shown masked, and the PIN status recolours the field and toggles
 * the wrong-PIN text. An emitted private key fills and opens the dialog, while navigation and
 * message events are forwarded. onCreateView must inflate both bindings before it sets up the UI
 * and the observers.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey

import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.DialogCopyPrivateKeyBinding
import io.fenlenix.neeowallet.databinding.FragmentConfirmExchangeBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.PinItem
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.pinColorsRes
import io.fenlenix.neeowallet.utils.setHardVisibility
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.showMessage
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ConfirmPrivateKeyFragment : NavigationFragment() {

    companion object {
        const val PIN_CODE_MAX_LENGTH = 4
        /**
         * Repeated once per entered digit, so a three-digit PIN shows as "***".
         */
        private const val SECRET_SYMBOL = "*"
    }

    /**
     * Koin resolves the view model on first access, which is in initObservers or in a click
     * listener.
     */
    private val viewModel: ConfirmPrivateKeyViewModel by lazy {
        getViewModel<ConfirmPrivateKeyViewModel>()
    }

    private val args: ConfirmPrivateKeyFragmentArgs by navArgs()

    private lateinit var binding: FragmentConfirmExchangeBinding

    private lateinit var dialogBinding: DialogCopyPrivateKeyBinding

    private lateinit var dialog: AlertDialog

    /**
     * Only success is overridden, so failures and errors leave the prompt or keypad as it was.
     * Success sends the address to the view model just as a completed PIN would.
     */
    private val authenticationCallback: BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                viewModel.handleAuthCompleted(args.address)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: initUI and initObservers both use the two bindings, so the bindings
        // are inflated first.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentConfirmExchangeBinding.inflate(inflater)
        // The dialog's content is inflated once, here, and reused every time the key is shown.
        dialogBinding = DialogCopyPrivateKeyBinding.inflate(inflater)
    }

    private fun initUI() {
        initVisual()
        initKeyboard()
        initNavigation()
        initDialog()
        initFingerprint()
    }

    private fun initVisual() {
        binding.toolbar.title = getResString(R.string.text_wallet_private_key)
        binding.hintText.setText(R.string.text_confirm_id_confirmation)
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
            viewModel.handleEraseCharacter(args.address)
        }
    }

    /**
     * Each digit button sends its own digit together with the wallet address, so the view model
     * knows which wallet's PIN is being entered.
     */
    private fun initByNumber(pinItem: PinItem, number: Int) {
        pinItem.setOnClickListener {
            viewModel.handleNewCharacter(number, args.address)
        }
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.forgotPasswordButton.setOnClickListener {
            viewModel.handleForgotPasswordClicked()
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through OK, which also leaves this screen
     * with a back navigation.
     */
    private fun initDialog() {
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false).create().apply {
                dialogBinding.okButton.setOnClickListener {
                    dismiss()
                    this@ConfirmPrivateKeyFragment.onBackPressed()
                }
                dialogBinding.copyButton.setOnClickListener {
                    // The clipboard service can come back null, and it is passed to the view model
                    // as it is.
                    val clipboard = ContextCompat
                        .getSystemService(requireContext(), ClipboardManager::class.java)
                    viewModel.handleCopyClicked(clipboard)
                }
            }
    }

    private fun initFingerprint() {
        val biometricManager = BiometricManager.from(requireContext())
        // When weak biometrics are available, the prompt opens at once and the button can reopen
        // it. Otherwise the button is hidden and only the PIN can be used.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.buttonFingerprint.setOnClickListener { requestFingerprint() }
                requestFingerprint()
            }
            else -> {
                binding.buttonFingerprint.setVisibility(false)
            }
        }
    }

    private fun requestFingerprint() {
        (context?.let {
            // A new prompt is built for each request. If the fragment has no context, nothing is
            // shown.
            BiometricPrompt(this, ContextCompat.getMainExecutor(it), authenticationCallback)
        })?.authenticate(
            BiometricPrompt.PromptInfo.Builder().apply {
                setTitle(getResString(R.string.text_confirm_id_confirmation))
                // BiometricPrompt requires a negative button when device credentials are not
                // allowed. Pressing it closes the prompt so the user can type the PIN.
                setNegativeButtonText("Use pin code")
            }.build()
        )
    }

    private fun initObservers() {
        observePinVisibility()
        observePinStatus()
        observePrivateKey()
        observeNavigation()
        observeMessage()
    }

    private fun observePinVisibility() {
        // The placeholder text shows only while the PIN is empty. Once a digit is entered, the
        // masked text replaces it.
        viewModel.pinCodeLive?.observe(viewLifecycleOwner, Observer {
            it?.let { pinCode ->
                binding.pinText.setHardVisibility(pinCode.isEmpty())

                binding.pinSecret.setHardVisibility(pinCode.isNotEmpty())
                binding.pinSecret.text = SECRET_SYMBOL.repeat(pinCode.length)
            }
        })
    }

    private fun observePinStatus() {
        viewModel.pinStatusLive?.observe(viewLifecycleOwner, Observer {
            it?.let { pinStatus ->
                val isError = pinStatus == PinStatus.ERROR

                // Returns a pair of colour resource ids, one for the text tint and one for the
                // background tint, chosen by whether the status is ERROR.
                val (colorTintId, colorBackTintId) = requireContext().pinColorsRes(isError)

                binding.pinSecret.setTextColor(requireContext().color(colorTintId))
                binding.pinBackground.backgroundTintList =
                    requireContext().colorStateList(colorBackTintId)

                binding.wrongPinText.setHardVisibility(isError)
            }
        })
    }

    private fun observePrivateKey() {
        viewModel.privateKeyLive?.observe(viewLifecycleOwner, Observer {
            it?.let { privateKey ->
                dialogBinding.privateKey.setText(privateKey)
                // Fires whenever a non-null key is emitted, whether after a correct PIN or after a
                // biometric success.
                dialog.show()
            }
        })
    }

    private fun observeNavigation() {
       // Each non-null direction is passed straight to the nav controller.
       viewModel.navigationLiveEvent?.observe(viewLifecycleOwner, Observer {
            it?.let { navDirections ->
                navController.navigate(navDirections)
            }
        })
    }

    private fun observeMessage() {
        // Non-null messages from the view model are shown to the user through showMessage.
        viewModel.messageLive?.observe(viewLifecycleOwner, Observer {
            it?.let { message ->
                showMessage(message)
            }
        })
    }

}
