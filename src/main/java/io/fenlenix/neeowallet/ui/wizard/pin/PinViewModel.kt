/*
 * Holds a four-digit PIN while the user types it and moves the sign-up or sign-in flow on when it
 * is complete. Each digit or erasure rewrites pinCodeLive and runs checkPinStatus, which at four
 * digits either flags a mismatch with the code from the first entry or calls navigateNext.
 * navigateNext picks the next screen from the current mode, saving the PIN on repeat steps, then
 * emits the directions and clears the code. The mode is read with a non-null assertion, so
 * setPinMode must have taken effect before the fourth digit arrives.
 */
package io.fenlenix.neeowallet.ui.wizard.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase.WriteSeedState
import io.fenlenix.neeowallet.utils.logDebug

class PinViewModel(
    private val pinInteractor: PinInteractor
) : ViewModel() {
    val pinCodeLive = MutableLiveData("")
    val pinModeLive = MutableLiveData<PinMode>()
    val pinStatusLive = MutableLiveData(PinStatus.PENDING)
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    /**
     * The first entry's code, compared against on repeat steps; it stays empty in enter modes.
     */
    private var oldPinCode: String = ""

    fun setPinMode(args: PinFragmentArgs) {
        pinModeLive.postValue(args.pinMode)
        // A missing code becomes an empty string, and then no four-digit entry can match it.
        if (args.pinMode.isRepeat()) oldPinCode = args.pinCode ?: ""
    }

    fun navigateNext() {
        try {
            val directions: NavDirections =
                when (pinModeLive.value!!) {
                    PinMode.SIGN_UP_ENTER -> {
                        val pinCode = pinCodeLive.value!!
                        PinFragmentDirections.toRepeatPin(PinMode.SIGN_UP_REPEAT, pinCode)
                    }
                    PinMode.SIGN_UP_REPEAT -> {
                        val pinCode = pinCodeLive.value!!
                        pinInteractor.savePin(pinCode)
                        PinFragmentDirections.toSeedPhrase()
                    }
                    PinMode.SIGN_IN_ENTER -> {
                        val pinCode = pinCodeLive.value!!
                        PinFragmentDirections.toRepeatPin(PinMode.SIGN_IN_REPEAT, pinCode)
                    }
                    PinMode.SIGN_IN_REPEAT -> {
                        val pinCode = pinCodeLive.value!!
                        pinInteractor.savePin(pinCode)
                        PinFragmentDirections.toWriteSeedPhrase(WriteSeedState.LOGIN)
                    }
                }
            // Clearing the code only after the event is set means a failed save or null assertion
            // above skips both, leaving the code in place.
            navigationLiveEvent.value = directions
            pinCodeLive.postValue("")
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    fun handleNewCharacter(number: Int) {
        synchronized (pinCodeLive) {
            val oldPin = pinCodeLive.value ?: ""
            // Digits past the fourth are dropped; for example "123" plus 7 gives "1237", which
            // triggers the check.
            if (oldPin.length < 4) {
                val newPin = oldPin + number
                pinCodeLive.value = newPin
                checkPinStatus(newPin)
            }
        }
    }

    fun handleEraseCharacter() {
        synchronized (pinCodeLive) {
            val oldPin = pinCodeLive.value ?: ""
            if (oldPin.isNotEmpty()) {
                val newPin = oldPin.substring(0, oldPin.length - 1)
                pinCodeLive.value = newPin
                checkPinStatus(newPin)
            }
        }
    }

    private fun checkPinStatus(pinCode: String) {
        if (pinCode.length < 4) {
            pinStatusLive.value = PinStatus.PENDING
            return
        }
        try {
            // For example, a first entry of "1234" and a repeat of "1243" gives ERROR, which lasts
            // until an erasure drops the length below four and resets the status to PENDING.
            if (pinModeLive.value!!.isRepeat() && pinCode != oldPinCode) {
                pinStatusLive.value = PinStatus.ERROR
            } else {
                navigateNext()
            }
        } catch (e: Exception) {
            logDebug(e)
        }
    }
}
