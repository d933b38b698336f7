package io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.settings.recoveryPin.RecoveryPinMode

class RecoveryPinWriteSeedViewModel(
    private val secureInteractor: SecureInteractor
) : ViewModel() {

    companion object {
        private const val MNEMONIC_PHRASE_LENGTH = 12
    }

    val phraseStatusLive = MutableLiveData(RecoveryPinPhraseStatus.PENDING)
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    fun checkMnemonicPhrase(phrase: String) {
        // Only the word count is checked here, so twelve arbitrary words pass; any run of
        // whitespace between words counts as a single separator.
        val correctInput = phrase.trim().lowercase().split(Regex("\\s+")).size == MNEMONIC_PHRASE_LENGTH
        val status = if (correctInput) RecoveryPinPhraseStatus.MAYBE_CORRECT else RecoveryPinPhraseStatus.PENDING
        phraseStatusLive.postValue(status)
    }

    fun navigateNext(from: RecoveryFrom, mnemonicPhrase: String) {
        // Trimmed, lowercased and split the same way as the length check, so casing or extra spaces
        // typed by the user do not make a matching phrase fail.
        val correctPhrase = secureInteractor.isLocalMnemonicPhraseCorrect(mnemonicPhrase.trim().lowercase().split(Regex("\\s+")).joinToString(" "))
        if (correctPhrase) {
            // Set directly rather than posted, so this must run on the main thread.
            navigationLiveEvent.value = RecoveryPinWriteSeedFragmentDirections.toEnterPin(from, RecoveryPinMode.ENTER)
        } else {
            phraseStatusLive.postValue(RecoveryPinPhraseStatus.ERROR)
        }
    }
}
