package io.fenlenix.neeowallet

import android.view.View
import android.widget.TextView
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitUntil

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

    /**
     * From the hold-start screen of a first launch: agrees to the terms, sets the PIN, reads the
     * seed phrase, taps its words in order and waits for the main shell. Returns the phrase.
     */
    fun createWalletSet(pin: String = "1234"): String {
        clickText("I agree")
        clickText("Create a new wallet")
        typePin(pin)
        typePin(pin)
        val phrase = view<TextView>(R.id.mnemonic_phrase).text.toString()
        click(R.id.button_next)
        // A phrase may hold a word twice: each tap takes a chip not picked yet, as a user would.
        phrase.split(" ").forEach { AppScreen.clickUnchecked(it) }
        waitForMainShell()
        return phrase
    }

    fun waitForMainShell() =
        waitUntil("main shell", 20_000) { view<View>(R.id.bottom_navigation_view).isShown }

    /** Server, app start and a new wallet set: the main shell of a new user. */
    fun newUser(pin: String = "1234"): String {
        AppScreen.startServer()
        AppScreen.start()
        return createWalletSet(pin)
    }
}
