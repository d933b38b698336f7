/*
 * Validates a recovery phrase and signs the user in with it. checkMnemonicPhrase posts a quick
 * word-count hint to phraseStatusLive. navigateNext normalizes the phrase and asks
 * SecureInteractor whether it is valid. If it is, navigateNext launches a coroutine that
 * authorizes the user, then falls back to registration. Each success emits a one-shot navigation
 * to the main screen.
 */
package io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase.EnterSeedPhraseFragmentDirections
import io.fenlenix.neeowallet.utils.logError
import kotlinx.coroutines.launch

class WriteSeedPhraseViewModel(
        private val settingsInteractor: SettingsInteractor,
        private val secureInteractor: SecureInteractor
): ViewModel() {

    companion object{
        private const val MNEMONIC_PHRASE_LENGTH = 12
    }

    /**
     * Starts at PENDING and becomes ERROR only when navigateNext rejects the phrase.
     */
    val phraseStatusLive = MutableLiveData<PhraseStatus>(PhraseStatus.PENDING)
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    val isLoadingLive = MutableLiveData<Boolean>()

    fun checkMnemonicPhrase(phrase: String) {
        val normalizedPhrase = phrase.trim().lowercase()
        // Counts words between runs of whitespace. This is a cheap hint only.
        val phraseStatus = if (normalizedPhrase.split(Regex("\\s+")).size == MNEMONIC_PHRASE_LENGTH)
            // Twelve space-separated words split into 12 parts and give MAYBE_CORRECT. Empty input
            // still splits into one empty part, so it stays PENDING.
            PhraseStatus.MAYBE_CORRECT else PhraseStatus.PENDING

        phraseStatusLive.postValue(phraseStatus)
    }

    fun navigateNext(mnemonicPhrase: String) {
        // Collapses each whitespace run to one space, so " Apple\n  Pear " becomes "apple pear".
        val normalizedPhrase = mnemonicPhrase.trim().lowercase().split(Regex("\\s+")).joinToString(" ")

        if (secureInteractor.isMnemonicPhraseCorrect(normalizedPhrase)) {
            viewModelScope.launch {
                authorizeUser(normalizedPhrase)
            }
        } else {
            phraseStatusLive.postValue(PhraseStatus.ERROR)
        }
    }

    // Falls back to registering the phrase as a new user when authorization fails
    private suspend fun authorizeUser(mnemonicPhrase: String){
        try {
            // The value is set directly because viewModelScope runs on the main dispatcher. The
            // flag stays true after success.
            isLoadingLive.value = true
            secureInteractor.authorizeUser(mnemonicPhrase)
            settingsInteractor.removeAppBlock()
            navigationLiveEvent.value = EnterSeedPhraseFragmentDirections.toMainFragment()
        } catch (e: Exception){
            registerUser(mnemonicPhrase)
        }
    }

    private suspend fun registerUser(mnemonicPhrase: String){
        try {
            isLoadingLive.value = true
            secureInteractor.registerUser(mnemonicPhrase)
            navigationLiveEvent.value = EnterSeedPhraseFragmentDirections.toMainFragment()
        } catch (e: Exception) {
            // Only a failed registration clears the loading flag. No status is posted.
            isLoadingLive.value = false
            logError(e)
        }
    }
}
