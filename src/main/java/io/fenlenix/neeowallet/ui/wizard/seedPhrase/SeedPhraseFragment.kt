/*
 * Shows a generated mnemonic phrase and lets the user continue only once a phrase is present. The
 * phrase is requested in onCreate; onCreateView then inflates the binding, wires the toolbar and
 * next button, and starts observers tied to the view lifecycle so they stop when the view is
 * destroyed. The phrase observer fills the text and enables the next button, and navigation events
 * from the view model are passed on to the nav controller.
 */
package io.fenlenix.neeowallet.ui.wizard.seedPhrase

import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.fenlenix.neeowallet.databinding.FragmentSeedPhraseBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeedPhraseFragment : NavigationFragment(true) {
  private val viewModel by viewModel<SeedPhraseViewModel>()
  private lateinit var binding: FragmentSeedPhraseBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called in onCreate, not onCreateView, and only while the view model holds no phrase, so the
    // phrase is requested once and not each time the fragment or its view is recreated.
    if (viewModel.mnemonicPhraseLive.value.isNullOrEmpty()) viewModel.createMnemonicPhrase()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding must exist before initUI and initObservers run, since both use it.
    setUpBindings(inflater)
    initUI()
    initObservers()
    return binding.root
  }

  private fun setUpBindings(inflater: LayoutInflater) {
    binding = FragmentSeedPhraseBinding.inflate(inflater)
  }

  private fun initUI() {
    initNavigation()
    initDebugCopy()
  }

  private fun initNavigation() {
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    binding.buttonNext.setOnClickListener { viewModel.navigateNext() }
  }

  private fun initDebugCopy() {
    binding.run {
      // The copy button is kept hidden in this build
      buttonCopySeed.setVisibility(false)
      // The clipboard may be null here; the message is shown whatever the view model does with it.
      buttonCopySeed.setOnClickListener {
        val clipboard: ClipboardManager? =
          ContextCompat.getSystemService(
            requireContext(),
            ClipboardManager::class.java
          )
        viewModel.handleDebugInfoCopied(clipboard)
        showMessage("Mnemonic phrase copied!")
      }
    }
  }

  private fun initObservers() {
    observeNavigation()
    observeMnemonicPhrase()
  }

  private fun observeNavigation() {
    viewModel.navigationLiveEvent.observe(viewLifecycleOwner) {
      // A null event is ignored rather than passed to navigate.
      if (it != null) navController.navigate(it)
    }
  }

  private fun observeMnemonicPhrase() {
    viewModel.mnemonicPhraseLive.observe(viewLifecycleOwner) {
      if (it != null) {
        binding.mnemonicPhrase.text = it
        // An empty phrase keeps Next disabled, so the user cannot continue without one.
        binding.buttonNext.isEnabled = it.isNotEmpty()
      }
    }
  }
}
