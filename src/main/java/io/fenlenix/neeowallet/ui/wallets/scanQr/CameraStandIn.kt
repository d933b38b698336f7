/*
 * Process-wide LiveData slot holding a picture; ScanQrFragment observes it and clears it after
 * taking each picture.
 */
package io.fenlenix.neeowallet.ui.wallets.scanQr

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

// Stands in for the device camera, which can't be had here: whoever holds a picture (a test, a
// demo) sets it as the value and ScanQrFragment decodes it as if the camera had taken it.
object CameraStandIn {
    /**
     * Nullable, so a cleared slot holds null, which the observer skips.
     */
    val picture = MutableLiveData<Bitmap?>()
}
