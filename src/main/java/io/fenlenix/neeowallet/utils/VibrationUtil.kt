/*
 * Vibrates the device once for the given time, and does nothing when the context offers no
 * Vibrator.
 */
package io.fenlenix.neeowallet.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Amplitude is 1..255 and only used from Android O, older devices vibrate at their default strength.
 */
fun vibrate(context: Context, duration: Long, amplitude: Int) {
    // The as? cast turns a missing or differently typed service into a silent return rather than a
    // crash.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(duration)
    }
}
