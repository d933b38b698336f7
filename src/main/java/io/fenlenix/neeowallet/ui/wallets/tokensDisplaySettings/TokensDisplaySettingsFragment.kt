/*
 * Shows a wallet's tokens in a checkable list so the user can pick which ones are displayed, then
 * saves the picks. The list comes from the shared view model, keyed by the walletId navigation
 * argument. Each checkbox toggle goes to this screen's view model, whose changed-ids data turns
 * the save button on or off. Saving sends the same walletId back to that view model, while its
 * loading and error streams drive the spinner and a dialog.
 */
package io.fenlenix.neeowallet.ui.wallets.tokensDisplaySettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import io.fenlenix.neeowallet.databinding.FragmentTokensDisplaySettingsBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.setVisibility
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TokensDisplaySettingsFragment : NavigationFragment() {

    private val args: TokensDisplaySettingsFragmentArgs by navArgs()

    private val viewModel: TokensDisplaySettingsViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by inject()

    private lateinit var binding: FragmentTokensDisplaySettingsBinding
    private lateinit var adapter: TokensDisplaySettingsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters here: initUI and initObservers both read the lateinit binding, and
        // observeTokens reads the adapter that initRecycler creates, so inflating first and
        // setting up UI before observing avoids an uninitialized-property crash.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentTokensDisplaySettingsBinding.inflate(inflater)
    }

    private fun initUI() {
        initNavigation()
        initRecycler()
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.buttonNext.setOnClickListener {
            viewModel.handleSaveClicked(args.walletId)
        }
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(context)
        // Each toggle reports the row's item and its new checked state, so the view model can
        // track which tokens changed.
        adapter = TokensDisplaySettingsAdapter { item, isChecked ->
            viewModel.changeTokenVisibilityStatus(item, isChecked)
        }
        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    private fun initObservers() {
        observeTokens()
        observeSaveButton()
        observeLoadingState()
        observeErrorMessages()
    }

    private fun observeTokens() {
        // If getTokensLive returns null, nothing is observed and the list stays empty; a null
        // emission is likewise ignored.
        sharedViewModel.getTokensLive(args.walletId)?.observe(viewLifecycleOwner) { tokens ->
            tokens?.let { adapter.setItems(it) }
        }
    }

    private fun observeSaveButton() {
        viewModel.changedIdsLive?.observe(viewLifecycleOwner) { changedIds ->
            changedIds?.let {
                // The button is enabled only while at least one id is in the changed set, so
                // saving with nothing changed is blocked; a null emission leaves the current state
                // as it is.
                binding.buttonNext.isEnabled = it.isNotEmpty()
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStateLive?.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let { binding.loading.setVisibility(it) }
        }
    }

    private fun observeErrorMessages() {
        // Each non-null error text opens a dialog that needs a live context, which requireContext
        // ensures.
        viewModel.errorMessageLiveEvent?.observe(viewLifecycleOwner) { error ->
            error?.let { showInformationDialog(requireContext(), it) }
        }
    }

}
