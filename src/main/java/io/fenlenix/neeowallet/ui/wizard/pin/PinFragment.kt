/*
 * Shows a four-digit-style PIN keypad and mirrors the state held in PinViewModel. The mode from
 * the navigation arguments goes to the view model in onCreate, before any view exists. The view is
 * then inflated, and each digit key and the erase key forward to the view model. Observers on its
 * LiveData redraw the masked PIN, the hint, the progress image and the error colours, and run any
 * navigation it emits. Back navigation pops the stack down to hold_start_fragment.
 */
package io.fenlenix.neeowallet.ui.wizard.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentPinBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.PinItem
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.colorStateList
import io.fenlenix.neeowallet.utils.pinColorsRes
import io.fenlenix.neeowallet.utils.setHardVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds no PIN state of its own; every keypress goes to the view model, and the screen is redrawn
 * only from what its LiveData emit.
 */
class PinFragment : NavigationFragment() {

    companion object {
        const val PIN_CODE_MAX_LENGTH = 4
        private const val SECRET_SYMBOL = "*"
    }

    /**
     * Set in setUpBindings, which onCreateView runs before initUI and initObservers read it.
     */
    private lateinit var binding: FragmentPinBinding

    private val args: PinFragmentArgs by navArgs()
    private val viewModel: PinViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before onCreateView, so the mode is already set when
        // initObservers attaches; LiveData then delivers its current value to each new observer.
        viewModel.setPinMode(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Order matters: initUI and initObservers both use binding, so it must be inflated first.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentPinBinding.inflate(inflater)
    }

    private fun initUI() {
        initKeyboard()
        initNavigation()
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
        // Erase takes no argument; which character it removes is left to the view model.
        binding.buttonErase.setOnClickListener { viewModel.handleEraseCharacter() }
    }

    private fun initByNumber(pinItem: PinItem, number: Int) {
        // The view model receives the digit as an Int, so the zero key sends 0, not a character.
        pinItem.setOnClickListener { viewModel.handleNewCharacter(number) }
    }

    private fun initNavigation() {
        // The toolbar arrow takes the same path as the system back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initObservers() {
        observePinVisibility()
        observeNavigation()
        observePinMode()
        observePinStatus()
    }

    private fun observePinVisibility() {
        viewModel.pinCodeLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // An empty code shows the placeholder text and hides the mask; any typed digit
                // swaps them.
                binding.pinText.setHardVisibility(it.isEmpty())
                binding.pinSecret.setHardVisibility(it.isNotEmpty())
                // One mask symbol per digit, so a code of length 3 shows "***" and the digits
                // never reach the view.
                binding.pinSecret.text = SECRET_SYMBOL.repeat(it.length)
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each emitted destination id or action id is handed straight to the
                // NavController.
                navController.navigate(it)
            }
        }
    }

    private fun observePinMode() {
        viewModel.pinModeLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // For example SIGN_UP_REPEAT picks the repeat hint, SIGN_IN_ENTER the plain enter
                // hint, and any other mode the hint that also offers a fingerprint scan.
                val hintText = when (it) {
                    PinMode.SIGN_IN_REPEAT, PinMode.SIGN_UP_REPEAT -> R.string.text_repeat_pin_code_hint
                    PinMode.SIGN_IN_ENTER, PinMode.SIGN_UP_ENTER -> R.string.text_enter_pin_code_hint
                    else -> R.string.text_enter_pin_code_or_scan_fingerprint_hint
                }
                binding.hintText.setText(hintText)
            }
        }
        viewModel.pinModeLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // The flag is false only for SIGN_IN_ENTER and SIGN_IN_REPEAT; every other mode
                // passes true.
                binding.progressImage.setHardVisibility(
                    !(it == PinMode.SIGN_IN_ENTER || it == PinMode.SIGN_IN_REPEAT)
                )
            }
        }
    }

    private fun observePinStatus() {
        viewModel.pinStatusLive.observe(viewLifecycleOwner) {
            if (it != null) {
                val isError = it == PinStatus.ERROR
                // pinColorsRes returns a pair: its first item colours the masked text and its
                // second tints the PIN background.
                val colorsRes = requireContext().pinColorsRes(isError)
                binding.pinSecret.setTextColor(requireContext().color(colorsRes.first))
                binding.pinBackground.backgroundTintList = requireContext().colorStateList(colorsRes.second)
                // The wrong-PIN message is toggled by the same flag, so it follows the colour
                // change.
                binding.wrongPinText.setHardVisibility(isError)
            }
        }
    }

    override fun onBackPressed() {
        // Passing false keeps hold_start_fragment itself on the stack and removes only the screens
        // above it.
        navController.popBackStack(R.id.hold_start_fragment, false)
    }

}
