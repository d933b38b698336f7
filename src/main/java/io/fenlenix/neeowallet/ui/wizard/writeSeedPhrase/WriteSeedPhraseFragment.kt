/*
 * Screen where the user types a mnemonic phrase. Each edit goes to WriteSeedPhraseViewModel for
 * checking, and Next sends the final text. The view model answers through status, loading and
 * navigation streams, which set the button state, what is visible and where to move. The state
 * argument picks one of two variants: LOGIN keeps normal back navigation, while SANCTION hides the
 * toolbar, adds a support email link and closes the task on back.
 */
package io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentWriteSeedPhraseBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.components.ClickSpan
import io.fenlenix.neeowallet.ui.components.showInformationDialog
import io.fenlenix.neeowallet.utils.setHardVisibility
import io.fenlenix.neeowallet.utils.setVisibility

import org.koin.androidx.viewmodel.ext.android.viewModel

class WriteSeedPhraseFragment : NavigationFragment(true) {

    private val viewModel: WriteSeedPhraseViewModel by viewModel()
    private lateinit var binding: FragmentWriteSeedPhraseBinding
    private val args: WriteSeedPhraseFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The lateinit binding must be inflated before UI setup and observers, because both
        // dereference it.
        setUpBindings(inflater)
        initUI()
        initObservers()

        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentWriteSeedPhraseBinding.inflate(inflater)
    }

    private fun initUI() {
        initNavigation()
        initEditText()
        initHeader()
    }

    private fun initNavigation() {

        // In SANCTION the toolbar is hidden, so no navigation listener is attached to it.
        when (args.state) {
            WriteSeedState.LOGIN -> {
                binding.toolbar.setNavigationOnClickListener { onBackPressed() }
            }
            WriteSeedState.SANCTION -> {
                binding.toolbar.setHardVisibility(false)
            }
        }

        binding.buttonNext.setOnClickListener {
            // Only the raw text is sent; the view model picks the destination and replies through
            // navigationLiveEvent.
            viewModel.navigateNext(binding.mnemonicPhraseEditText.text.toString())
        }
    }

    private fun initEditText() {

        binding.mnemonicPhraseEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including paste and deletion, so the status is checked
                // again each time.
                viewModel.checkMnemonicPhrase(s.toString())
            }
        })

        // Text wraps onto new lines instead of scrolling sideways, with the height capped at five
        // lines.
        binding.mnemonicPhraseEditText.setHorizontallyScrolling(false)
        binding.mnemonicPhraseEditText.setMaxLines(5)
    }

    private fun initHeader() {
        // LOGIN keeps the layout's default hint; only SANCTION gets the support text.
        if (args.state == WriteSeedState.LOGIN) return
        binding.hintText.setText(R.string.text_write_seed_enter_seed_or_connect_support)

        // The email substring inside the hint becomes clickable, and tapping it opens a mailto
        // intent to that same address.
        ClickSpan.clickify(
            binding.hintText,
            getResString(R.string.long_text_support_team_email)
        ) {
            val emailIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts(
                    "mailto",
                    getResString(R.string.long_text_support_team_email),
                    null
                )
            )
            // A chooser with no title lets the user pick among the installed mail apps.
            startActivity(Intent.createChooser(emailIntent, null))
        }
    }

    private fun initObservers() {
        observeNavigation()
        observePhraseStatus()
        observeLoadingState()
    }

    private fun observeNavigation() {
        // The safe call and the per-value null check skip a missing stream or an empty event.
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) { navDirections ->
            navDirections ?: return@observe
            navController.navigate(navDirections)
        }
    }

    private fun observePhraseStatus() {
        viewModel.phraseStatusLive?.observe(viewLifecycleOwner) { status ->
            status ?: return@observe
            // PENDING and ERROR both leave Next disabled.
            binding.buttonNext.isEnabled = status == PhraseStatus.MAYBE_CORRECT

            if (status == PhraseStatus.ERROR) {
                // Every ERROR value delivered to this observer opens another dialog.
                showInformationDialog(requireContext(), "Mnemonic phrase entered incorrectly")
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.isLoadingLive?.observe(viewLifecycleOwner) { isLoading ->
            isLoading ?: return@observe
            // While loading, the spinner takes the place of the input, divider and Next button;
            // the hint and toolbar stay as they are.
            binding.loading.setVisibility(isLoading)
            binding.mnemonicPhraseEditText.setVisibility(!isLoading)
            binding.divider.setVisibility(!isLoading)
            binding.buttonNext.setVisibility(!isLoading)
        }
    }

    override fun onBackPressed() {
        when (args.state) {
            WriteSeedState.LOGIN -> super.onBackPressed()
            // Back here closes this activity and every activity below it in the task instead of
            // returning to an earlier screen.
            WriteSeedState.SANCTION -> requireActivity().finishAffinity()
        }
    }

}
