/*
 * Builds the settings screen: it inflates the screen and URL-dialog bindings, wires each row to
 * SettingsViewModel, and navigates whenever the view model emits a direction. onCreateView must
 * call setUpBindings before initUI and initObservers, since both read the lateinit bindings. The
 * notification and light-theme rows each use a button that flips its switch, so the switch's
 * checked listener is the one place that forwards the new value to the view model.
 */
package io.fenlenix.neeowallet.ui.settings.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.fenlenix.neeowallet.BuildConfig

import io.fenlenix.neeowallet.databinding.DialogChangeUrlBinding
import io.fenlenix.neeowallet.databinding.FragmentSettingsBinding
import io.fenlenix.neeowallet.model.helper.UiThemeHelper
import io.fenlenix.neeowallet.utils.setVisibility

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment() {
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Inflated without a parent and later used as the whole content view of the URL dialog.
     */
    private lateinit var dialogBinding: DialogChangeUrlBinding
    private lateinit var dialog: AlertDialog
    private val viewModel: SettingsViewModel by viewModel()
    private val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentSettingsBinding.inflate(inflater)
        dialogBinding = DialogChangeUrlBinding.inflate(inflater)
    }

    private fun initUI() {
        initChangePassword()
        initNotifications()
        initPrivacyPolicy()
        initSupport()
        initTerms()
        initFaq()
        initTheme()
        initChangeIpPort()
        initRestartButton()
    }

    private fun initChangePassword() {
        binding.changePasswordButton.setOnClickListener { viewModel.handleChangePasswordClicked() }
    }

    private fun initNotifications() {
        // Seeded before the listener is attached, so restoring the stored value does not call
        // setNotifications.
        binding.notificationsSwitch.isChecked = viewModel.isNotificationEnabled()
        binding.notificationsButton.setOnClickListener { binding.notificationsSwitch.isChecked = !binding.notificationsSwitch.isChecked }
        binding.notificationsSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setNotifications(isChecked) }
    }

    private fun initPrivacyPolicy() {
        binding.privacyPolicyButton.setOnClickListener { viewModel.handlePrivacyPolicyClicked() }
    }

    private fun initSupport() {
        binding.supportButton.setOnClickListener { viewModel.handleSupportClicked() }
    }

    private fun initTerms() {
        binding.termsButton.setOnClickListener { viewModel.handleTermsClicked() }
    }

    private fun initFaq() {
        binding.faqButton.setOnClickListener { viewModel.handleFaqClicked() }
    }

    private fun initTheme() {
        // Skipped when the view model exposes no theme data; when the observed theme changes the
        // switch state, the checked listener below also fires and calls handleUiThemeMode.
        viewModel.uiThemeMode?.observe(viewLifecycleOwner) { theme ->
            theme?.let {
                binding.lightThemeSwitch.isChecked = theme == UiThemeHelper.Mode.LIGHT
            }
        }
        binding.lightThemeButton.setOnClickListener {
            binding.lightThemeSwitch.isChecked = !binding.lightThemeSwitch.isChecked
        }
        binding.lightThemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleUiThemeMode(isChecked)
        }
    }

    private fun initRestartButton() {
        binding.exitAndRestart.setVisibility(true)
        binding.exitAndRestart.setOnClickListener { viewModel.handleRestartClicked() }
    }

    private fun initChangeIpPort() {
        binding.changeUrl.setVisibility(true)
        // One dialog is built per view creation and reused for every click on the change-URL row.
        MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .create()
            .apply {
                // Prefilled with the build-time base URL, not with any URL set earlier.
                dialogBinding.editText.setText(BuildConfig.URL_BASE)
                dialogBinding.buttonApply.setOnClickListener {
                    // Apply sends true with the trimmed text, while reset sends false and no URL.
                    viewModel.handleChangeUrlClicked(true, dialogBinding.editText.text.toString().trim())
                }
                dialogBinding.buttonReset.setOnClickListener {
                    viewModel.handleChangeUrlClicked(false)
                }
                // Kept in a field so the row's click listener shows this same instance.
                dialog = this

                binding.changeUrl.setOnClickListener { dialog.show() }
            }
    }

    private fun initObservers() {
        observeNavigation()
    }

    private fun observeNavigation() {
        // Null events are ignored by returning early from the observer instead of navigating.
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) { navController.navigate(it ?: return@observe) }
    }
}
