/*
 * Drives a four-digit PIN pad that guards showing an Ethereum private key. The digit and erase
 * handlers edit pinCodeLive and re-run checkPinStatus. Below four digits the status stays PENDING,
 * and a wrong PIN sets ERROR. A correct PIN fetches the key from SecureInteractor and posts it to
 * privateKeyLive, which the copy handler then reads. The forgot-PIN handler clears the pad and
 * emits a one-shot navigation event.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import io.fenlenix.neeowallet.utils.logDebug

class ConfirmPrivateKeyViewModel(
    private val secureInteractor: SecureInteractor,
    private val pinInteractor: PinInteractor
) : ViewModel() {

    val pinCodeLive = MutableLiveData("")
    val pinStatusLive = MutableLiveData(PinStatus.PENDING)
    val privateKeyLive = MutableLiveData<String>()
    val messageLive = MutableLiveData<String>()

    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    /**
     * Appends the decimal form of number, so "12" and 3 give "123", and ignores input once four
     * characters are entered. The lock keeps this read-modify-write from interleaving with
     * handleEraseCharacter. Because value is set directly, callers must be on the main thread.
     */
    fun handleNewCharacter(number: Int, address: String) =
        synchronized(pinCodeLive) {
            val pinCode = (pinCodeLive.value ?: "")
            if (pinCode.length < 4) {
                val newPin = (pinCode + number)
                pinCodeLive.value = newPin
                checkPinStatus(newPin, address)
            }
        }

    fun handleEraseCharacter(address: String) =
        synchronized(pinCodeLive) {
            val pinCode = pinCodeLive.value ?: ""
            if (pinCode.isNotEmpty()) {
                val newPin = pinCode.substring(0, pinCode.length - 1)
                pinCodeLive.value = newPin
                checkPinStatus(newPin, address)
            }
        }

    fun handleForgotPasswordClicked() {
        pinCodeLive.postValue("")
        pinStatusLive.postValue(PinStatus.PENDING)
        // The navigation is tagged with CONFIRM_PRIVATE_KEY so the recovery screen knows where the
        // user came from.
        navigationLiveEvent.value = ConfirmPrivateKeyFragmentDirections
            .toRecoveryPinWriteSeedFragment(RecoveryFrom.CONFIRM_PRIVATE_KEY)
    }

    fun handleAuthCompleted(dirtyAddress: String) {
        privateKeyLive.postValue(secureInteractor.getPrivateKey(dirtyAddress, Currency.ETHEREUM))
    }

    /**
     * Before a key has been fetched, privateKeyLive holds null and the cast throws. The catch only
     * logs, so nothing is copied and no message is shown. One localized string serves as both the
     * clip label and the confirmation text.
     */
    fun handleCopyClicked(clipboardManager: ClipboardManager?) {
        try {
            val privateKey = privateKeyLive.value as String
            val message = getResString(R.string.text_wallet_details_private_key_copied)
            val clip = ClipData.newPlainText(message, privateKey)

            clipboardManager?.setPrimaryClip(clip)

            messageLive.postValue(message)
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    /**
     * Example: "123" sets PENDING, and "1234" rejected by the interactor sets ERROR. Erasing back
     * to "123" returns to PENDING. A correct PIN leaves the status as it was and fetches the key.
     */
    private fun checkPinStatus(pinCode: String, address: String) {
        if (pinCode.length < 4) {
            pinStatusLive.value = PinStatus.PENDING
            return
        }

        if (!pinInteractor.isPinCorrect(pinCode)) {
            pinStatusLive.value = PinStatus.ERROR
            return
        }

        handleAuthCompleted(address)
    }
}
