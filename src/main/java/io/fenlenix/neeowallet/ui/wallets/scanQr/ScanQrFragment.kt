/*
 * Screen with an empty view that waits for a Bitmap in CameraStandIn.picture and decodes a QR code
 * from it with ZXing. On success it passes the text to SendCryptocurrencyViewModel and returns to
 * the previous screen. A picture without a readable code leaves the screen open for the next one.
 */
package io.fenlenix.neeowallet.ui.wallets.scanQr

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.SendCryptocurrencyViewModel
import org.koin.android.ext.android.inject

/**
 * Reads a QR code from the camera's picture and hands its text to the send screen's view model
 * ("address amount" or just an address), then goes back to the send screen.
 */
class ScanQrFragment : NavigationFragment() {

    private val viewModel: SendCryptocurrencyViewModel by inject()

    /**
     * Returns a bare FrameLayout; the screen draws nothing of its own.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle. LiveData keeps the last value, so a picture set while the
        // view is gone is delivered when the view comes back.
        CameraStandIn.picture.observe(viewLifecycleOwner) { picture ->
            picture ?: return@observe
            // Cleared before decoding, so the same picture is not decoded twice, for example after
            // the view is recreated. The null this sets is dropped by the check above.
            CameraStandIn.picture.value = null
            // A picture without a readable code is dropped and the scanner waits for the next one.
            val text = decodeQRCode(picture) ?: return@observe
            viewModel.readQRCode(text)
            // Only reached after a successful decode.
            onBackPressed()
        }
    }

    private fun decodeQRCode(picture: Bitmap): String? {
        // One int per pixel, in rows with a stride equal to the width; for example, a 640×480
        // picture needs 307,200 ints.
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        // Turns the packed ARGB ints into grey levels that ZXing can read.
        val source = RGBLuminanceSource(picture.width, picture.height, pixels)
        return try {
            // HybridBinarizer converts grey to black and white using local thresholds, which copes
            // with uneven light. QRCodeReader then finds and decodes a single code.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // ReaderException covers the not-found, checksum and format failures, so each of them
            // gives null.
            null
        }
    }
}
