/*
 * Renders text as a QR code bitmap: ZXing encodes it into a bit matrix, and each module is then
 * painted black or white.
 */
package io.fenlenix.neeowallet.model.repository

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QRCodeRepository {
    fun generateQRCode(contents: String, codeSize: Int): Bitmap {
        val bitMatrix = QRCodeWriter().encode(
            contents,
            BarcodeFormat.QR_CODE,
            codeSize,
            codeSize
        )

        // The size is taken from the matrix, not from codeSize, so the loops stay in bounds if the
        // encoder returns a different size.
        val width = bitMatrix.width
        val height = bitMatrix.height
        // RGB_565 has no alpha channel, which a two-colour image does not need.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        // Copy the matrix into the bitmap pixel by pixel
        for (x in 0 until width) {
            for (y in 0 until height) {
                result[x, y] = when (bitMatrix[x, y]) {
                    true -> Color.BLACK
                    false -> Color.WHITE
                }
            }
        }

        return result
    }
}
