/*
 * A screen where the user rebuilds a seed phrase by toggling word chips, while an injected view
 * model holds all the state. onCreate passes the navigation arguments to the view model before any
 * view exists. onCreateView then inflates the binding, wires the toolbar's back action and
 * subscribes to five LiveData streams. The word stream rebuilds the chip group, and each chip's
 * check changes feed back into addWord or removeWord. The view model answers through the phrase,
 * status, loading and navigation streams, which this fragment only renders or follows.
 */
package io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.chip.Chip
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentEnterSeedPhraseBinding
import io.fenlenix.neeowallet.databinding.LayoutChipBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.setHardVisibility
import io.fenlenix.neeowallet.utils.setVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterSeedPhraseFragment : NavigationFragment(true) {

    private lateinit var binding: FragmentEnterSeedPhraseBinding
    /**
     * Parsed lazily from the fragment's arguments on first access, which happens in onCreate.
     */
    private val args by navArgs<EnterSeedPhraseFragmentArgs>()
    private val viewModel by viewModel<EnterSeedPhraseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onCreateView, so recreating only the view, as on
        // return from the back stack, does not pass the arguments again.
        viewModel.setMnemonicPhraseTemplate(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned first, because initUI and the observers dereference the
        // lateinit field and would throw if it were unset.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentEnterSeedPhraseBinding.inflate(inflater)
    }

    private fun initUI() {
        initNavigation()
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initObservers() {
        observeNavigation()
        observeMnemonicPhrase()
        observeWords()
        observePhraseStatus()
        observeLoadingState()
    }

    private fun observeNavigation() {
        // Each observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and a recreated view does not collect duplicates; a null stream means nothing is
        // observed.
        viewModel.navigationLiveEvent?.observe(viewLifecycleOwner) {
            it?.let { navController.navigate(it) }
        }
    }

    private fun observeMnemonicPhrase() {
        viewModel.mnemonicPhraseLive?.observe(viewLifecycleOwner) { words ->
            words?.let {
                binding.mnemonicPhrase.text = buildMnemonicPhrase(it)
            }
        }
    }

    /**
     * For example, the words "alpha" and "beta" give "alpha beta " and then "alpha beta" after
     * trim; an empty list gives an empty string.
     */
    private fun buildMnemonicPhrase(words: List<String>): String = StringBuilder().apply {
        words.forEach { append(it).append(' ') }
    }.toString().trim()

    private fun observeWords() {
        viewModel.wordsLive?.observe(viewLifecycleOwner) { words ->
            words?.let {
                // Clearing first makes each emission replace the whole chip set instead of
                // appending to it.
                binding.chipGroup.removeAllViews()
                it.forEach { word -> binding.chipGroup.addView(createChipByWord(word)) }
            }
        }
    }

    private fun createChipByWord(word: String): Chip =
        LayoutChipBinding.inflate(LayoutInflater.from(requireContext())).chip.apply {
            text = word
            setEnsureMinTouchTargetSize(false)
            // The initial check state is set before the listener is attached, so restoring it does
            // not call addWord.
            isChecked = viewModel.isChipChecked(word)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.addWord(this.text.toString())
                } else {
                    viewModel.removeWord(this.text.toString())
                }
            }
        }

    private fun observePhraseStatus() {
        viewModel.phraseStatusLive?.observe(viewLifecycleOwner) {
            it?.let {
                // Every status other than ERROR, including any other status value, gets the normal
                // text color.
                val colorByStatus = if (it == PhraseStatus.ERROR) R.attr.uiKitRedColor else R.attr.uiKitTextColorOnPrimary
                val color = requireContext().colorByAttr(colorByStatus)
                binding.apply {
                    divider.setBackgroundColor(color)
                    mnemonicPhrase.setTextColor(color)
                    wrongOrderText.setHardVisibility(it == PhraseStatus.ERROR)
                }
            }
        }
    }

    private fun observeLoadingState() {
        // While loading, the spinner is shown and all phrase views are hidden; when loading ends
        // they are shown again, the wrong-order text only for an ERROR status.
        viewModel.isLoadingLive?.observe(viewLifecycleOwner) {
            it?.let {
                binding.apply {
                    loading.setVisibility(it)
                    mnemonicPhrase.setVisibility(!it)
                    divider.setVisibility(!it)
                    wrongOrderText.setVisibility(!it && viewModel.phraseStatusLive?.value == PhraseStatus.ERROR)
                    chipGroup.setVisibility(!it)
                }
            }
        }
    }
}
