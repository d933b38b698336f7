/*
 * Runs the first wizard screen, where the user starts a new wallet or says they already have one,
 * and must accept the terms in a modal dialog. onCreate asks the view model to handle the start
 * once per fragment instance. onCreateView inflates the screen and dialog bindings, wires the
 * click handlers and subscribes to three view model streams. The view model drives what the screen
 * shows: navigation events go to the nav controller, the loading state shows or hides the buttons
 * and welcome text, and the terms flag shows or dismisses the dialog. Back presses go to the
 * parent's callback.
 */
package io.fenlenix.neeowallet.ui.wizard.holdStart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.DialogAgreeTermsBinding
import io.fenlenix.neeowallet.databinding.FragmentHoldStartBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.ClickSpan
import io.fenlenix.neeowallet.utils.setVisibility

import org.koin.androidx.viewmodel.ext.android.viewModel

class HoldStartFragment : NavigationFragment() {

    private lateinit var binding: FragmentHoldStartBinding
    private lateinit var dialogBinding: DialogAgreeTermsBinding

    private val viewModel by viewModel<HoldStartViewModel>()

    private lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called here rather than in onCreateView, so recreating the view does not repeat it.
        viewModel.handleHoldStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters: initAgreeDialog needs dialogBinding, and the terms observer uses the
        // dialog that initUI creates.
        setUpBindings(inflater)
        initUI()
        initObservers()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentHoldStartBinding.inflate(inflater)
        dialogBinding = DialogAgreeTermsBinding.inflate(inflater)
    }

    private fun initUI() {
        initNavigation()
        initAgreeDialog()
    }

    private fun initNavigation() {
        binding.buttonNext.setOnClickListener {
            viewModel.handleNextPressed()
        }

        binding.buttonAlreadyHaveWallet.setOnClickListener {
            viewModel.handleAlreadyHaveWalletPressed()
        }
    }

    private fun initAgreeDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through a
        // link or a true terms flag.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // Each link dismisses the dialog first and then reports the tap to the view model.
        ClickSpan.clickify(dialogBinding.text, getResString(R.string.text_agree_terms_clickable1)) {
            dialog.dismiss()
            viewModel.handleTermsAndConditionsClicked()
        }

        ClickSpan.clickify(dialogBinding.text, getResString(R.string.text_agree_terms_clickable2)) {
            dialog.dismiss()
            viewModel.handlePrivacyPolicyClicked()
        }

        dialogBinding.buttonFinish.setOnClickListener {
            // Agree does not close the dialog itself; it closes when the view model posts true to
            // isAgreeTermsLive.
            viewModel.handleAgreePressed()
        }
    }

    private fun initObservers() {
        observeNavigation()
        observeLoadingState()
        observeTermsState()
    }

    private fun observeNavigation() {
        // Observing with viewLifecycleOwner drops the subscription when the view is destroyed, so
        // a recreated view does not observe twice.
        viewModel.navigationLiveEvent.observe(viewLifecycleOwner) { event ->
            event?.let {
                navController.navigate(it)
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStateLive.observe(viewLifecycleOwner) {
            it?.let {
                // The buttons and welcome text show only in WAIT_CLICK and are hidden in every
                // other state.
                val waiting = it == HoldStartState.WAIT_CLICK
                binding.buttonsContainer.setVisibility(waiting)
                binding.welcomeText.setVisibility(waiting)
            }
        }
    }

    private fun observeTermsState() {
        viewModel.isAgreeTermsLive.observe(viewLifecycleOwner) {
            it?.let {
                // True dismisses the dialog, false shows it, and null is ignored.
                if (it) {
                    dialog.dismiss()
                } else {
                    dialog.show()
                }
            }
        }
    }

    override fun onBackPressed() {
        callParentBackPressedCallback()
    }


}
