/*
 * Chooses the first step of the wallet wizard and turns each button press into a navigation action
 * from HoldStartFragmentDirections. handleHoldStart must run first: loadingStateLive stays LOADING
 * until it finds no stored master keys. It then switches to WAIT_CLICK and publishes the stored
 * terms agreement. Each handler sets navigationLiveEvent, and the agreement is kept both in the
 * settings and in isAgreeTermsLive.
 */
package io.fenlenix.neeowallet.ui.wizard.holdStart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.model.interactor.WalletInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.wizard.pin.PinMode

class HoldStartViewModel(
    private val walletInteractor: WalletInteractor,
    private val settingsInteractor: SettingsInteractor
) : ViewModel() {
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    val loadingStateLive = MutableLiveData(HoldStartState.LOADING)
    /**
     * Null until handleHoldStart runs, then the saved setting. Only handleAgreePressed changes it
     * afterwards, and only to true.
     */
    val isAgreeTermsLive = MutableLiveData<Boolean>()

    /**
     * A user whose master keys are stored unlocks with the PIN; anyone else gets the buttons and,
     * until agreed, the terms dialog.
     */
    fun handleHoldStart() {
        if (walletInteractor.isMasterKeysExist()) {
            // A returning user skips the buttons entirely, so loadingStateLive stays LOADING on
            // this path.
            navigationLiveEvent.value = HoldStartFragmentDirections.toCheckPin()
        } else {
            loadingStateLive.value = HoldStartState.WAIT_CLICK
            isAgreeTermsLive.value = settingsInteractor.isAgreeWithTerms
        }
    }

    fun handleNextPressed() {
        // Both wallet buttons lead to the PIN screen and differ only in the mode. pinCode keeps
        // its null default.
        navigationLiveEvent.value = HoldStartFragmentDirections.toPin(PinMode.SIGN_UP_ENTER)
    }

    fun handleAlreadyHaveWalletPressed() {
        navigationLiveEvent.value = HoldStartFragmentDirections.toPin(PinMode.SIGN_IN_ENTER)
    }

    fun handleTermsAndConditionsClicked() {
        navigationLiveEvent.value = HoldStartFragmentDirections.toTermsAndConditions()
    }

    fun handlePrivacyPolicyClicked() {
        navigationLiveEvent.value = HoldStartFragmentDirections.toPrivacyPolicy()
    }

    fun handleAgreePressed() {
        // The setting is saved before the live value changes, so a later handleHoldStart also
        // reads true.
        settingsInteractor.isAgreeWithTerms = true
        isAgreeTermsLive.value = true
    }
}
