/*
 * Drives PIN-gated confirmation of an outgoing transfer. The screen forwards digit and erase
 * presses, and every change to pinCodeLive is re-checked by checkPinStatus. Once four characters
 * match the stored PIN, the details stored by initTransactionDetails are sent on viewModelScope,
 * with loadingStateLive true meanwhile. The outcome arrives as transactionStatusLive plus a
 * one-shot error message. initTransactionDetails must run first, or a correct PIN sends nothing.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmTransaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.model.interactor.TransactionInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import io.fenlenix.neeowallet.utils.logError
import kotlinx.coroutines.launch
import java.net.ConnectException

class ConfirmTransactionViewModel(
    private val sharedViewModel: SharedViewModel,
    private val pinInteractor: PinInteractor,
    private val transactionInteractor: TransactionInteractor
) : ViewModel() {
    /**
     * Starts empty rather than null, though the handlers still fall back to an empty string on
     * null.
     */
    val pinCodeLive = MutableLiveData("")
    val pinStatusLive = MutableLiveData(PinStatus.PENDING)
    /**
     * Has no initial value, so it reads null until the first send; checkPinStatus treats null like
     * false.
     */
    val loadingStateLive = MutableLiveData<Boolean>()
    val transactionStatusLive = MutableLiveData<TransactionStatus>()
    val errorMessageLiveEvent = SingleLiveEvent<String>()
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    private val transactionDetailsLive =
        MutableLiveData<ConfirmTransactionFragmentArgs>()

    fun initTransactionDetails(args: ConfirmTransactionFragmentArgs) {
        transactionDetailsLive.value = args
    }

    fun handleNewCharacter(number: Int) {
        synchronized(pinCodeLive) {
            (pinCodeLive.value ?: "").also {
                // Caps entry at four characters, so a fifth press is ignored. The digit is
                // appended as decimal text, e.g. "12" plus 3 becomes "123".
                if (it.length < 4) {
                    (it + number).let {
                        pinCodeLive.value = it
                        checkPinStatus(it)
                    }
                }
            }
        }
    }

    fun handleEraseCharacter() {
        synchronized(pinCodeLive) {
            (pinCodeLive.value ?: "").also {
                if (it.isNotEmpty()) {
                    // Drops the last character, e.g. "123" becomes "12", and checkPinStatus then
                    // resets the status to PENDING.
                    it.substring(0, it.length - 1).let {
                        pinCodeLive.value = it
                        checkPinStatus(it)
                    }
                }
            }
        }
    }

    fun handleForgotPasswordClicked() {
        pinCodeLive.postValue("")
        pinStatusLive.postValue(PinStatus.PENDING)
        // Only the navigation event is set synchronously; the two postValue resets land later on
        // the main thread.
        navigationLiveEvent.value =
            ConfirmTransactionFragmentDirections.toRecoveryPinWriteSeedFragment(
                RecoveryFrom.CONFIRM_TRANSACTION
            )
    }

    fun buildAndConfirmTransaction() {
        // With no details stored the call does nothing, and the loading flag is left unchanged.
        transactionDetailsLive.value?.let { args ->
            loadingStateLive.value = true
            viewModelScope.launch {
                confirmTransaction(args)
            }
        }
    }

    private suspend fun confirmTransaction(
        args: ConfirmTransactionFragmentArgs
    ) {
        try {
            // Sending happens only if the shared ViewModel finds a wallet for the id. The wallet
            // supplies id, address and blockchain type, and the navigation arguments supply the
            // rest.
            sharedViewModel.getWalletById(args.walletId)?.let {
                transactionInteractor.sendCryptocurrency(
                    walletId = it.wallet.id,
                    address = it.wallet.address,
                    currencyId = args.token.id,
                    amount = args.amount,
                    recipientAddress = args.recipientAddress,
                    description = args.comment,
                    gasPrice = args.gasPrice,
                    currency = Currency.fromShortName(it.wallet.blockchainType)
                )
            }
            transactionStatusLive.value = TransactionStatus.CONFIRMED
        } catch (e: ConnectException) {
            logError(e)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
            transactionStatusLive.value = TransactionStatus.ERROR
        } catch (e: Exception) {
            logError(e)
            errorMessageLiveEvent.value = e.message
            transactionStatusLive.value = TransactionStatus.ERROR
        } finally {
            // Runs on success and on both error paths. After an ERROR, a correct PIN can then
            // start another send.
            loadingStateLive.value = false
        }
    }

    private fun checkPinStatus(pinCode: String) {
        // Any entry shorter than four characters, empty included, turns an earlier ERROR back into
        // PENDING.
        if (pinCode.length < 4) {
            pinStatusLive.value = PinStatus.PENDING
            return
        }
        // A wrong four-digit PIN stays in place with ERROR until erased; a correct one starts a
        // send unless one is in flight or has already been confirmed.
        if (!pinInteractor.isPinCorrect(pinCode))
            pinStatusLive.value = PinStatus.ERROR
        else if (loadingStateLive.value != true &&
            transactionStatusLive.value != TransactionStatus.CONFIRMED
        )
            buildAndConfirmTransaction()
    }
}
