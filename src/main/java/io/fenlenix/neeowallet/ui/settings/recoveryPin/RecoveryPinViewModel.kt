/*
 * Drives a four-digit PIN keypad. The fragment first calls setPinMode with its arguments. Each key
 * press goes through handleNewCharacter or handleEraseCharacter, which update pinCodeLive and,
 * once four characters are present, run checkPinStatus. In ENTER mode a full PIN emits directions
 * to the repeat step carrying that PIN. In REPEAT mode a matching PIN is saved through
 * pinInteractor and from.id is posted to returnNavigationLive, while a mismatch sets ERROR.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import io.fenlenix.neeowallet.utils.logDebug

class RecoveryPinViewModel(
    private val pinInteractor: PinInteractor
) : ViewModel() {

    val pinCodeLive = MutableLiveData("")
    val pinModeLive = MutableLiveData<RecoveryPinMode>()
    val pinStatusLive = MutableLiveData(RecoveryPinStatus.PENDING)
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    val returnNavigationLive = MutableLiveData<Int>()

    private val recoveryFromLive = MutableLiveData<RecoveryFrom>()


    /**
     * Set only in REPEAT mode; if args.pinCode was null it stays "", so every four-digit entry
     * mismatches and yields ERROR.
     */
    private var oldPinCode: String = ""

    fun setPinMode(args: RecoveryPinFragmentArgs) {
        pinModeLive.postValue(args.pinMode)
        recoveryFromLive.postValue(args.from)
        if (args.pinMode == RecoveryPinMode.REPEAT) {
            oldPinCode = args.pinCode ?: ""
        }
    }

    fun navigateNext() {
        try {
            // Each cast throws while its LiveData is still null, for example before setPinMode's
            // posted values reach the main thread. The catch then logs, and nothing navigates.
            val mode = pinModeLive.value as RecoveryPinMode
            val pinCode = pinCodeLive.value as String
            val from = recoveryFromLive.value as RecoveryFrom

            when (mode) {
                RecoveryPinMode.ENTER ->
                    navigationLiveEvent.value =
                        RecoveryPinFragmentDirections.toRepeatPin(from, RecoveryPinMode.REPEAT, pinCode)
                RecoveryPinMode.REPEAT ->
                {
                    pinInteractor.savePin(pinCode)
                    returnNavigationLive.postValue(from.id)
                }
            }
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    fun handleNewCharacter(number: Int) {
        synchronized(pinCodeLive) {
            var pinCode = pinCodeLive.value ?: ""
            // number is appended as its decimal text, so the digits 0 to 9 add one character each.
            // Input stops at four characters, for example "123" plus 4 gives "1234".
            if (pinCode.length < 4) {
                pinCode += number
                pinCodeLive.setValue(pinCode)

                checkPinStatus(pinCode)
            }
        }
    }

    fun handleEraseCharacter() {
        synchronized(pinCodeLive) {
            var pinCode = pinCodeLive.value ?: ""
            if (pinCode.isNotEmpty()) {
                pinCode = pinCode.substring(0, pinCode.length - 1)
                pinCodeLive.setValue(pinCode)

                // Erasing from "1234" leaves "123", which resets the status to PENDING.
                checkPinStatus(pinCode)
            }
        }
    }


    private fun checkPinStatus(pinCode: String) {
        if (pinCode.length < 4) {
            pinStatusLive.value = RecoveryPinStatus.PENDING
        } else {
            try {
                // With oldPinCode "1234", a repeat entry of "1243" sets ERROR, while "1234" falls
                // through to navigateNext and saves the PIN.
                if ((pinModeLive.value as RecoveryPinMode) == RecoveryPinMode.REPEAT
                    && pinCode != oldPinCode
                ) {
                    pinStatusLive.value = RecoveryPinStatus.ERROR
                } else {
                    navigateNext()
                }
            } catch (e: Exception) {
                logDebug(e)
            }
        }
    }
}
