/*
 * Shows a mnemonic phrase field and a Next button, and leaves checking and routing to
 * RecoveryPinWriteSeedViewModel. Each edit goes to checkMnemonicPhrase, and the status the view
 * model posts on phraseStatusLive sets the button and the error message. Next sends the typed
 * phrase and the "from" argument to navigateNext, and each value emitted on navigationLiveEvent is
 * passed to the NavController.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.databinding.FragmentRecoveryPinWriteSeedBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.utils.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoveryPinWriteSeedFragment :
    NavigationFragment(true) {
    private val viewModel by viewModel<RecoveryPinWriteSeedViewModel>()
    private val args by navArgs<RecoveryPinWriteSeedFragmentArgs>()
    private lateinit var binding: FragmentRecoveryPinWriteSeedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated first, because initUI and initObservers both read the
        // lateinit binding and would throw if it were still unset.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentRecoveryPinWriteSeedBinding.inflate(inflater)
    }

    private fun initUI() {
        initNavigation()
        initEditText()
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.buttonNext.setOnClickListener {
            // args is read lazily from the fragment arguments, so a missing or null "from" throws
            // IllegalArgumentException here, on the first click.
            val from = args.from
            viewModel.navigateNext(
                from = from,
                mnemonicPhrase = binding.mnemonicPhraseEditText.text.toString()
            )
        }
    }

    private fun initEditText() {
        binding.mnemonicPhraseEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every change, so the status is recomputed on each keystroke or
                    // paste rather than only when Next is pressed.
                    viewModel.checkMnemonicPhrase(phrase = s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

            })
        // Turning off horizontal scrolling lets a long phrase wrap, and the field grows to a
        // height of at most five lines.
        binding.mnemonicPhraseEditText.setHorizontallyScrolling(false)
        binding.mnemonicPhraseEditText.setMaxLines(5)
    }

    private fun initObservers() {
        observeNavigation()
        observePhraseStatus()
    }

    private fun observeNavigation() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; if the
        // LiveData is null nothing is observed, and null events are skipped.
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) { navigation ->
            navigation?.let { navController.navigate(it) }
        }
    }

    private fun observePhraseStatus() {
        viewModel.phraseStatusLive?.observe(viewLifecycleOwner) { status ->
            status?.let {
                // Only MAYBE_CORRECT enables Next; PENDING disables it without a message, and
                // ERROR disables it and shows the message.
                binding.buttonNext.isEnabled = status == RecoveryPinPhraseStatus.MAYBE_CORRECT
                when (status) {
                    RecoveryPinPhraseStatus.ERROR -> {
                        showMessage("Mnemonic phrase entered incorrectly")
                    }
                    else -> Unit
                }
            }
        }
    }
}
