/*
 * Collects pending per-token visibility choices for a wallet and saves them in one batch. Each
 * toggle calls changeTokenVisibilityStatus, which keeps the latest choice per token id in
 * changedIdsLive. handleSaveClicked starts a coroutine that takes and clears that map, sends shown
 * and hidden ids to TokenInteractor separately, then patches SharedViewModel. loadingStateLive
 * wraps the save, and failures go out through errorMessageLiveEvent.
 */
package io.fenlenix.neeowallet.ui.wallets.tokensDisplaySettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.TokenInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.logError
import java.net.ConnectException
import kotlinx.coroutines.launch

class TokensDisplaySettingsViewModel(
    private val sharedViewModel: SharedViewModel,
    private val tokenInteractor: TokenInteractor
) : ViewModel() {

    val changedIdsLive = MutableLiveData<Map<Int, Boolean>>()
    val loadingStateLive = MutableLiveData<Boolean>()
    val errorMessageLiveEvent = SingleLiveEvent<String>()

    fun changeTokenVisibilityStatus(token: Token, isVisible: Boolean) {
        synchronized(changedIdsLive) {
            // A new map is posted each time so observers receive a new value. A repeated id
            // overwrites the earlier choice: setting id 5 to true and then false leaves {5=false}.
            changedIdsLive.value = (changedIdsLive.value?.let { map -> LinkedHashMap(map) }
                ?: LinkedHashMap())
                .apply {
                    put(token.id, isVisible)
                }
        }
    }

    fun handleSaveClicked(walletId: Int) {
        viewModelScope.launch {
            loadingStateLive.value = true
            setTokensVisibility(walletId)
        }
    }

    private suspend fun setTokensVisibility(walletId: Int) {
        try {
            // The changes are taken and cleared before the suspending calls run.
            val changes = changedIdsLive.value ?: emptyMap()
            changedIdsLive.value = emptyMap()
            val enableTokens = changes.filter { it.value }
            if (enableTokens.keys.isNotEmpty()) {
                tokenInteractor.setTokenVisibility(walletId, enableTokens.keys, true)
            }
            val disableTokens = changes.filter { !it.value }
            if (disableTokens.keys.isNotEmpty()) {
                tokenInteractor.setTokenVisibility(walletId, disableTokens.keys, false)
            }
            // The whole map is passed, with shown and hidden tokens together.
            sharedViewModel.patchTokenVisibility(walletId, changes)
        } catch (ex: ConnectException) {
            logError(ex)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
        } catch (ex: java.lang.Exception) {
            logError(ex)
            // Any other exception shows its own message, which may be null.
            errorMessageLiveEvent.value = ex.message
        } finally {
            // The loading flag is reset on success and on both error paths.
            loadingStateLive.value = false
        }
    }
}
