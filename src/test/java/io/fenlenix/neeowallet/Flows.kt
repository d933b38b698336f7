/*
 * Drives the app the way a user would: typing PINs, creating a wallet set and more wallets, wiping
 * data through the forgotten-PIN path, and reading wallet rows straight from the app's database.
 * Every UI step goes through AppScreen's lookups and ends with an idle or a wait, so the tap has
 * been handled before the next check. Proxy sits between the app and the stub server as a TCP
 * relay. An acceptor thread hands each client to a forwarding thread, and one more thread per
 * connection streams the answers back.
 */
package io.fenlenix.neeowallet

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** The user's steps that several jobs share. */
object Flows {

    /**
     * Indexed by digit value, so the list must keep button_0 through button_9 in order.
     */
    private val digits = listOf(
        R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
        R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9
    )

    /** Taps the PIN pad's keys (the round button inside each PinItem). */
    fun typePin(pin: String) = pin.forEach {
        // '7' - '0' gives 7 and selects button_7; any non-digit character in pin indexes outside
        // the list and throws.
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
        // Typed twice: once to set the PIN, once to confirm it.
        typePin(pin)
        typePin(pin)
        // Read before Next, while the phrase screen is still shown.
        val phrase = view<TextView>(R.id.mnemonic_phrase).text.toString()
        click(R.id.button_next)
        // A phrase may hold a word twice: each tap takes a chip not picked yet, as a user would.
        phrase.split(" ").forEach { AppScreen.clickUnchecked(it) }
        waitForMainShell()
        return phrase
    }

    fun waitForMainShell() =
        waitUntil("main shell", 20_000) { view<View>(R.id.bottom_navigation_view).isShown }

    /** The wallets tab's create button → CreateWalletDialog: a name and a currency, Save. */
    fun createWallet(title: String, currency: Currency) {
        click(R.id.create_wallet_button)
        view<EditText>(R.id.wallet_name_edit_text).setText(title)
        // The enum index is used as the spinner position, so this assumes the spinner lists
        // currencies in Currency order.
        view<Spinner>(R.id.currency_spinner).setSelection(Currency.values().indexOf(currency))
        // Lets the selection listener run before Save reads the choice.
        idle()
        click(R.id.button_save)
        waitForText(title, 20_000)
    }

    /** A returning user: "Forgot PIN code?" on CheckPin, then the re-auth dialog's OK; the data is wiped. */
    fun wipeByForgotPin() {
        // A restart of an existing user's app lands on CheckPin, where the forgot button is.
        AppScreen.restart()
        click(R.id.forgot_password_button)
        waitForText(RuntimeEnvironment.getApplication().getString(R.string.text_reauth))
        clickText("OK")
        // The wipe is checked in the database, not on screen: this polls until no non-exchanger
        // wallet address is left.
        waitUntil("wallets table emptied") { myWallets().isEmpty() }
    }

    /** Writes the phrase on a seed screen and taps Next. */
    fun writePhrase(phrase: String) {
        view<EditText>(R.id.mnemonic_phrase_edit_text).setText(phrase)
        // Lets text watchers see the phrase before Next is tapped.
        idle()
        click(R.id.button_next)
    }

    /**
     * Takes the database from the app's Koin container, so queries read the same instance the app
     * writes through.
     */
    fun database() = GlobalContext.get().koin.get<NeeoDatabase>().openHelper.readableDatabase

    /** Addresses of the user's own wallets in the app's database. */
    fun myWallets() = database().query("SELECT address FROM wallets WHERE is_exchanger = 0").use {
        // Steps the cursor until moveToNext is false; the set drops repeated addresses, and use
        // closes the cursor even if reading throws.
        generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
    }

    /** Server, app start and a new wallet set: the main shell of a new user. */
    fun newUser(pin: String = "1234"): String {
        AppScreen.startServer()
        AppScreen.start()
        return createWalletSet(pin)
    }
}

/**
 * A TCP relay to the server that a test can cut, as a dropped network would: while [failing] is set,
 * a request whose first line contains it (every request for "") has its connection closed unanswered.
 */
class Proxy(private val target: Int, @Volatile var failing: String? = null) : AutoCloseable {
    /**
     * Port 0 lets the system choose a free port; port exposes it so the app can be pointed here.
     */
    private val socket = java.net.ServerSocket(0)
    val port = socket.localPort

    init {
        // Ends when close() shuts the socket: accept then throws, runCatching turns that into null
        // and the loop breaks. Daemon threads do not keep the JVM alive.
        Thread {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                Thread { forward(client) }.apply { isDaemon = true }.start()
            }
        }.apply { isDaemon = true }.start()
    }

    /** Passes the client's requests on one by one and the server's answers back. */
    private fun forward(client: java.net.Socket) {
        val input = java.io.BufferedInputStream(client.getInputStream())
        // One upstream connection per client connection, so keep-alive requests on one client
        // socket share it.
        val upstream = java.net.Socket("127.0.0.1", target)
        // Answers are copied back unchanged on their own thread; when the server side ends or
        // fails, the client is closed too.
        Thread { runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) }; client.close() }
            .apply { isDaemon = true }.start()
        runCatching {
            while (true) {
                val head = readHead(input) ?: break
                // failing is read again for each request, so setting it mid-connection cuts the
                // next request; a cut request is never sent.
                if (failing?.let { it in head.lineSequence().first() } == true) break
                // ISO-8859-1 turns each char back into the byte readHead read, so the head reaches
                // the server byte for byte.
                upstream.getOutputStream().write(head.toByteArray(Charsets.ISO_8859_1))
                // (?im) matches the header at any line start, in any case. Content-Length: 42
                // forwards the next 42 bytes; a head without the header is treated as having no
                // body.
                val length = Regex("(?im)^content-length:\\s*(\\d+)").find(head)?.groupValues?.get(1)?.toInt() ?: 0
                upstream.getOutputStream().write(input.readNBytes(length))
                upstream.getOutputStream().flush()
            }
        }
        // Reached on a cut, at end of input or on an I/O error; closing upstream also ends the
        // answer thread.
        client.close()
        upstream.close()
    }

    private fun readHead(input: java.io.InputStream): String? {
        val head = StringBuilder()
        // Reads one byte at a time so no body byte is consumed, and each byte becomes the char
        // with the same code; end of stream before the blank line returns null.
        while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it != -1 }?.toChar() ?: return null)
        return head.toString()
    }

    /**
     * Only stops accepting; connections already relayed stay open.
     */
    override fun close() = socket.close()
}
