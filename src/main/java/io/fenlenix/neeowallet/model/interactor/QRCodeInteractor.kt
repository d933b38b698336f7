/*
 * Renders a public key as a QR code bitmap by asking the repository for a fixed size of 512.
 */
package io.fenlenix.neeowallet.model.interactor

import android.graphics.Bitmap

import io.fenlenix.neeowallet.model.repository.QRCodeRepository

class QRCodeInteractor(private val qrCodeRepository: QRCodeRepository) {

    fun generatePublicKeyQRCode(publicKey: String): Bitmap {
        return qrCodeRepository.generateQRCode(publicKey, QR_CODE_SIZE)
    }

    companion object {
        private const val QR_CODE_SIZE = 512
    }
}
