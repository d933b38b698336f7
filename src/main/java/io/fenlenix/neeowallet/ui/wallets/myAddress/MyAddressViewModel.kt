/*
 * Drives the address screen. loadPublicKey stores the address and, in MY_ADDRESS mode, turns it
 * into a QR bitmap. In request mode the user first enters an amount and then triggers a QR that
 * encodes the address and amount together. The copy and share actions read the stored address back
 * from addressLive, and results reach the view only through the LiveData fields and single events.
 * loadPublicKey must run before the other actions, because each of them reads addressLive.value
 * and only logs the error if that value is still null.
 */
package io.fenlenix.neeowallet.ui.wallets.myAddress

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.WriterException
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.interactor.QRCodeInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.utils.logDebug
import io.fenlenix.neeowallet.utils.toNormalForm
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

class MyAddressViewModel(
    private val qrCodeInteractor: QRCodeInteractor
) : ViewModel(), KoinComponent {

    val qrCodeBitmapLive = MutableLiveData<Bitmap>()
    val addressLive = MutableLiveData<String>()
    val userMessageLiveEvent = SingleLiveEvent<String>()
    val sharingIntentLiveEvent = SingleLiveEvent<Intent>()
    val amountContentLive = MutableLiveData<String>()
    val qrVisibilityLiveEvent = SingleLiveEvent<Boolean>()

    fun loadPublicKey(
        screenType: MyAddressType,
        address: String
    ) {
        // postValue applies the value on the main thread later, so addressLive.value may still be
        // unset right after this call.
        addressLive.postValue(address)
        if (screenType == MyAddressType.MY_ADDRESS) {
            viewModelScope.launch {
                generateQRCode(address)
            }
        }
    }


    fun handleGenerateClicked() {
        viewModelScope.launch {
            createRequestQRCode()
        }
    }

    fun handleCopyClicked(
        clipboardManager: ClipboardManager?
    ) {
        try {
            val address = addressLive.value!!
            val copiedString = getResString(R.string.text_my_address_address_copied)
            val clipData: ClipData = ClipData.newPlainText(copiedString, address)
            clipboardManager?.setPrimaryClip(clipData)

            // The message is still emitted when clipboardManager is null and nothing was copied.
            userMessageLiveEvent.value = copiedString
        } catch (exception: Exception) {
            logDebug(exception)
        }
    }


    fun handleSharingClicked() {
        try {
            val address = addressLive.value!!
            val sharingTitle = getResString(R.string.text_my_address_address_copied)

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, address)
            shareIntent.type = TEXT_TYPE
            sharingIntentLiveEvent.value = Intent.createChooser(shareIntent, sharingTitle)
        } catch (exception: Exception) {
            logDebug(exception)
        }
    }


    fun handleAmountTextChanged(text: String) {
        amountContentLive.value = text.toNormalForm()
    }

    private fun createRequestQRCode() {
        try {
            val amount = amountContentLive.value!!
            val address = addressLive.value!!
            // A request encodes the address and amount separated by one space, so address "abc"
            // with amount "1.5" gives "abc 1.5"; a null amount throws at !! and no QR is
            // generated.
            generateQRCode("$address $amount")
        } catch (exception: Exception) {
            logDebug(exception)
        }
    }

    private fun generateQRCode(
        content: String
    ) {
        try {
            qrCodeBitmapLive.postValue(qrCodeInteractor.generatePublicKeyQRCode(content))
            // viewModelScope runs on the main thread, so setting value directly is allowed here;
            // only WriterException is caught, and any other failure propagates.
            qrVisibilityLiveEvent.value = true
        } catch (exception: WriterException) {
            logDebug(exception)
            qrVisibilityLiveEvent.value = false
        }
    }

    companion object {
        private const val TEXT_TYPE = "text/plain"
    }

}
