/*
 * Gets a mnemonic phrase from SecureInteractor on the view model's coroutine scope and publishes
 * it in mnemonicPhraseLive. Later calls read that value back to build the navigation event or a
 * clipboard entry, so they rely on createMnemonicPhrase having delivered a value first.
 */
package io.fenlenix.neeowallet.ui.wizard.seedPhrase

import android.content.ClipData
import android.content.ClipboardManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.utils.logDebug

import kotlinx.coroutines.launch

class SeedPhraseViewModel(private val secureInteractor: SecureInteractor) : ViewModel() {
    val mnemonicPhraseLive = MutableLiveData<String>()
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    fun createMnemonicPhrase() {
        viewModelScope.launch {
            // postValue hands the result to the main thread later, so an immediate read of the
            // value can still see nothing.
            mnemonicPhraseLive.postValue(secureInteractor.generateMnemonicPhrase())
        }
    }

    fun navigateNext() {
        try {
            // A missing phrase throws here and ends up in the debug log
            val mnemonicPhrase = mnemonicPhraseLive.value as String
            // The phrase travels as a navigation argument to the enter step.
            navigationLiveEvent.value =
                SeedPhraseFragmentDirections.toEnterSeedPhrase(mnemonicPhrase)
        } catch (exception: Exception) {
            logDebug(exception)
        }
    }

    fun handleDebugInfoCopied(clipboardManager: ClipboardManager?) {
        try {
            val clip: ClipData = ClipData.newPlainText("Debug", mnemonicPhraseLive.value)
            // The clip is labelled "Debug"; with a null manager the safe call copies nothing and
            // raises no error.
            clipboardManager?.setPrimaryClip(clip)
        } catch (exception: Exception) {
            logDebug(exception)
        }
    }
}
