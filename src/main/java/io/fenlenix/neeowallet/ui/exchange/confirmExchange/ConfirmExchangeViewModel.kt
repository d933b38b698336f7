/*
 * Drives the PIN screen that confirms an exchange. Keypad digits build a PIN of up to four
 * characters in pinCodeLive. When the fourth digit arrives, the PIN is checked through
 * PinInteractor. A correct PIN starts signAndConfirmExchange, which uses the confirm mode in the
 * stored fragment arguments to either create a new exchange request or confirm an existing pair
 * through ExchangeInteractor. initExchangeDetails must run first, because without stored arguments
 * the confirm step does nothing. Results reach the UI through LiveData fields, and errors and
 * navigation are sent as single-shot events.
 */
package io.fenlenix.neeowallet.ui.exchange.confirmExchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import io.fenlenix.neeowallet.utils.logError
import java.net.ConnectException
import kotlinx.coroutines.launch

class ConfirmExchangeViewModel(
    private val sharedViewModel: SharedViewModel,
    private val pinInteractor: PinInteractor,
    private val exchangeInteractor: ExchangeInteractor
) : ViewModel() {

    val pinCodeLive = MutableLiveData<String>("")
    val pinStatusLive = MutableLiveData<PinStatus>(PinStatus.PENDING)
    val loadingStateLive = MutableLiveData<Boolean>()
    val successMessageLive = MutableLiveData<String>()
    /**
     * On a connection failure this carries a fixed resource string, and on any other exception it
     * carries the exception's message.
     */
    val errorMessageLiveEvent = SingleLiveEvent<String>()
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    /**
     * Holds the fragment arguments that decide which request signAndConfirmExchange sends.
     */
    private val exchangeDetailsLive = MutableLiveData<ConfirmExchangeFragmentArgs>()

    fun initExchangeDetails(args: ConfirmExchangeFragmentArgs) {
        exchangeDetailsLive.value = args
    }

    /**
     * Appends a digit only while the PIN is shorter than four characters. For example, "123" plus
     * 4 gives "1234" and triggers the PIN check, while a fifth digit is ignored.
     */
    fun handleNewCharacter(number: Int) {
        synchronized(pinCodeLive) {
            val currentPinCode = pinCodeLive.value ?: ""
            if (currentPinCode.length < 4) {
                val value = currentPinCode + number
                pinCodeLive.value = value
                checkPinStatus(value)
            }
        }
    }

    /**
     * Removing a character re-runs the status check, so an ERROR state goes back to PENDING once
     * the PIN drops below four characters.
     */
    fun handleEraseCharacter() {
        synchronized(pinCodeLive) {
            val currentPinCode = pinCodeLive.value ?: ""
            if (currentPinCode.isNotEmpty()) {
                val value = currentPinCode.substring(0, currentPinCode.length - 1)
                pinCodeLive.value = value
                checkPinStatus(value)
            }
        }
    }

    /**
     * Clears the PIN and its status before navigating to seed recovery, passing CONFIRM_EXCHANGE
     * as the origin.
     */
    fun handleForgotPasswordClicked() {
        pinCodeLive.postValue("")
        pinStatusLive.postValue(PinStatus.PENDING)
        navigationLiveEvent.value =
            ConfirmExchangeFragmentDirections.toRecoveryPinWriteSeedFragment(RecoveryFrom.CONFIRM_EXCHANGE)
    }

    fun signAndConfirmExchange() {
        exchangeDetailsLive.value?.let {
            viewModelScope.launch {
                // Loading is switched on before the request is sent, and each helper switches it
                // off again in its finally block.
                loadingStateLive.value = true
                when (it.confirmMode) {
                    ConfirmMode.CONFIRM_NEW -> {
                        // For a new exchange, the favourite flag from the arguments is copied into
                        // the request before it is sent.
                        val request = it.exchangeRequest?.copy(isFavorite = it.makeIsFavorite)
                        createExchange(request)
                    }
                    ConfirmMode.CONFIRM_EXIST -> confirmPair(it.pairRequest)
                }
            }
        }
    }

    private suspend fun createExchange(exchangeRequest: ExchangeRequest?) {

        try {
            exchangeInteractor.createExchangeRequest(exchangeRequest as ExchangeRequest)
            successMessageLive.value = getResString(R.string.text_exchange_create_exchange_success_message_body)
        } catch (e: ConnectException) {
            logError(e)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
        } catch (e: Exception) {
            logError(e)
            errorMessageLiveEvent.value = e.message
        } finally {
            loadingStateLive.value = false
        }
    }

    private suspend fun confirmPair(pairRequest: PairRequest?) {
        try {
            exchangeInteractor.createExchangePair(pairRequest as PairRequest)
            // Messages in the shared view model are reloaded only after the pair request succeeds.
            sharedViewModel.loadMessages()
            successMessageLive.value = getResString(R.string.text_exchange_exchange_created)
        } catch (e: ConnectException) {
            logError(e)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
        } catch (e: Exception) {
            logError(e)
            errorMessageLiveEvent.value = e.message
        } finally {
            loadingStateLive.value = false
        }
    }

    /**
     * Below four characters the status is PENDING. At four characters, a wrong PIN sets ERROR, and
     * a correct PIN runs the confirm flow without changing the status.
     */
    private fun checkPinStatus(pinCode: String) {
        if (pinCode.length < 4) {
            pinStatusLive.value = PinStatus.PENDING
        } else {
            pinInteractor.isPinCorrect(pinCode).also {
                if (!it) {
                    pinStatusLive.value = PinStatus.ERROR
                } else {
                    signAndConfirmExchange()
                }
            }
        }
    }
}
