/*
 * Has the user pick the words of a recovery phrase back in order from a shuffled set, then
 * registers the user with that phrase. The fragment passes its args to setMnemonicPhraseTemplate,
 * which splits the phrase into the template and posts a shuffled copy to wordsLive. addWord and
 * removeWord rebuild the chosen list and compare it with the template position by position. A
 * mismatch posts ERROR and a correct but short prefix posts PENDING. Twelve matching words start
 * registration, which shows loading, joins the words, calls the interactor and emits navigation to
 * the main screen.
 */
package io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.utils.logError

import kotlinx.coroutines.launch

import kotlin.math.min

class EnterSeedPhraseViewModel(
    private val secureInteractor: SecureInteractor
) : ViewModel() {

    companion object {
        private const val MNEMONIC_PHRASE_LENGTH = 12
    }

    val mnemonicPhraseLive: MutableLiveData<List<String>> = MutableLiveData()
    val wordsLive: MutableLiveData<List<String>> = MutableLiveData()

    val phraseStatusLive: MutableLiveData<PhraseStatus> = MutableLiveData(PhraseStatus.PENDING)

    private var template: List<String> = emptyList()

    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    val isLoadingLive: MutableLiveData<Boolean> = MutableLiveData()

    fun setMnemonicPhraseTemplate(args: EnterSeedPhraseFragmentArgs) {
        val mnemonicPhrase = args.mnemonicPhrase

        // Only the first call sets the template, so repeat calls keep the same shuffled order.
        if (template.isEmpty()) {
            template = mnemonicPhrase.split(' ')
            wordsLive.postValue(template.shuffled())
        }
    }

    fun isChipChecked(word: String): Boolean {
        // Matching is by value, so if a word occurs twice in the phrase, picking one marks every
        // chip with that text.
        return mnemonicPhraseLive.value?.contains(word) ?: false
    }

    fun addWord(word: String) {
        synchronized(mnemonicPhraseLive) {
            // The list is copied rather than mutated, so the LiveData always holds a new list
            // instance.
            var list = mnemonicPhraseLive.value ?: emptyList()
            list = list.toMutableList()
            list.add(word)
            mnemonicPhraseLive.value = list

            checkPhraseStatus(template, list)
        }
    }

    fun removeWord(word: String) {
        synchronized(mnemonicPhraseLive) {
            var list = mnemonicPhraseLive.value ?: emptyList()
            list = list.toMutableList()
            // remove drops only the first occurrence: for [a, b, a], removing a gives [b, a].
            list.remove(word)
            mnemonicPhraseLive.value = list

            checkPhraseStatus(template, list)
        }
    }

    private fun navigateNext() {
        viewModelScope.launch {
            registerUser()
        }
    }

    private suspend fun registerUser() {
        try {
            isLoadingLive.value = true

            // The non-null assertion relies on registration starting only after addWord has stored
            // a list.
            val mnemonicPhrase = buildMnemonicPhrase(mnemonicPhraseLive.value!!)
            secureInteractor.registerUser(mnemonicPhrase)

            val direction = EnterSeedPhraseFragmentDirections
                .toMainFragment()
            navigationLiveEvent.value = direction
        } catch (e: Exception) {
            // Loading is reset only on failure; on success it stays true while navigation happens.
            isLoadingLive.value = false
            logError(e)
        }
    }

    private fun checkPhraseStatus(
        expected: List<String>,
        actual: List<String>
    ) {
        // Only the overlap is compared: with three correct words minLength is 3 and PENDING is
        // posted; a wrong word at index 1 posts ERROR at once.
        val minLength = min(expected.size, actual.size)

        for (i in 0 until minLength) {
            if (expected[i] != actual[i]) {
                phraseStatusLive.postValue(PhraseStatus.ERROR)
                return
            }
        }

        if (minLength == MNEMONIC_PHRASE_LENGTH) {
            navigateNext()
        } else {
            phraseStatusLive.postValue(PhraseStatus.PENDING)
        }
    }

    private fun buildMnemonicPhrase(wordsList: List<String>): String {
        var phrase = ""
        for (word in wordsList) {
            phrase = "$phrase$word "
        }

        // trim drops the trailing space added after each word: [a, b] builds "a b " and returns "a
        // b".
        return phrase.trim()
    }
}
