/*
 * Runs the recovery PIN screen: a numeric keypad whose digit and erase taps go straight to
 * RecoveryPinViewModel, while the fragment only redraws from the view model's LiveData. The view
 * model gets the mode from the navigation arguments in onCreate, and the observers are attached in
 * onCreateView. They redraw the masked PIN, the hint for the current mode and the error colouring,
 * and they follow navigation events. When the view model sends a return destination, a
 * confirmation dialog is shown and the stack is popped to that destination. Both back paths lead
 * to the write-seed recovery screen.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentRecoveryPinBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.PinItem
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.setHardVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoveryPinFragment : NavigationFragment() {

    private lateinit var binding: FragmentRecoveryPinBinding

    private val args: RecoveryPinFragmentArgs by navArgs()
    private val viewModel: RecoveryPinViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onCreateView, so the view model knows the mode before pinModeLive is
        // observed.
        viewModel.setPinMode(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setUpBindings(inflater)
        initUI()
        // The observers are bound to viewLifecycleOwner, so updates stop when this view is
        // destroyed and are not delivered to a stale binding.
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentRecoveryPinBinding.inflate(inflater)
    }

    private fun initUI() {
        initKeyboard()
        initNavigation()
    }

    private fun initKeyboard() = with(binding) {
        initByNumber(button1, 1)
        initByNumber(button2, 2)
        initByNumber(button3, 3)
        initByNumber(button4, 4)
        initByNumber(button5, 5)
        initByNumber(button6, 6)
        initByNumber(button7, 7)
        initByNumber(button8, 8)
        initByNumber(button9, 9)
        initByNumber(button0, 0)
        buttonErase.setOnClickListener { viewModel.handleEraseCharacter() }
    }

    /**
     * Each key sends only its digit. This fragment does not check the PIN length.
     */
    private fun initByNumber(pinItem: PinItem, number: Int) {
        pinItem.setOnClickListener { viewModel.handleNewCharacter(number) }
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initObservers() {
        observePinVisibility()
        observeNavigation()
        observePinMode()
        observePinStatus()
        observeCompleteNavigation()
    }

    private fun observePinVisibility() = with(binding) {
        viewModel.pinCodeLive.observe(viewLifecycleOwner) {
            // An empty PIN shows the placeholder text and hides the masked field. Otherwise the
            // two swap, so a three-digit PIN shows "***".
            pinText.setHardVisibility(it.isEmpty())
            pinSecret.setHardVisibility(it.isNotEmpty())
            pinSecret.text = SECRET_SYMBOL.repeat(it.length)
        }
    }

    private fun observeNavigation() {
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) { navController.navigate(it) }
    }

    private fun observePinMode() {
        viewModel.pinModeLive.observe(viewLifecycleOwner) {
            // ENTER and REPEAT each have their own hint, and any other mode gets the hint that
            // also mentions the fingerprint.
            binding.hintText.setText(
                when (it) {
                    RecoveryPinMode.ENTER -> R.string.text_enter_pin_code_hint
                    RecoveryPinMode.REPEAT -> R.string.text_repeat_pin_code_hint
                    else -> R.string.text_enter_pin_code_or_scan_fingerprint_hint
                }
            )
        }
    }

    private fun observePinStatus() = with(binding) {
        viewModel.pinStatusLive.observe(viewLifecycleOwner) {
            // ERROR turns the masked digits and the divider red and shows the wrong-PIN text.
            // Every other status restores the normal colour and hides that text.
            val color = requireContext().colorByAttr(
                if (it == RecoveryPinStatus.ERROR) R.attr.uiKitRedColor else R.attr.uiKitTextColorOnPrimaryVariant1
            )
            pinSecret.setTextColor(color)
            divider.setBackgroundColor(color)
            wrongPinText.setHardVisibility(it == RecoveryPinStatus.ERROR)
        }
    }

    private fun observeCompleteNavigation() {
        viewModel.returnNavigationLive.observe(viewLifecycleOwner) { destination ->
            showInformationDialog(requireContext(), R.string.text_recovery_password_password_changed) {
                // The pop is deferred to the dialog callback, and false keeps the destination
                // itself on the back stack.
                navController.popBackStack(destination, false)
            }
        }
    }

    override fun onBackPressed() {
        // The toolbar arrow also routes here, so both paths return to the write-seed screen rather
        // than simply the previous one.
        navController.popBackStack(R.id.recovery_pin_write_seed_fragment, false)
    }

    companion object {
        private const val SECRET_SYMBOL = "*"
        /**
         * This constant is public for other classes, but this fragment does not read it.
         */
        const val PIN_CODE_MAX_LENGTH = 4
    }
}
