package io.fenlenix.neeowallet

import android.view.View
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.view

/** The user's steps that several jobs share. */
object Flows {

    private val digits = listOf(
        R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
        R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9
    )

    /** Taps the PIN pad's keys (the round button inside each PinItem). */
    fun typePin(pin: String) = pin.forEach {
        view<View>(digits[it - '0']).findViewById<View>(R.id.pin_item_button)!!.performClick()
        idle()
    }
}
