/*
 * Tests the app's first-run and lock flows under Robolectric: the terms dialog, PIN setup, the
 * seed phrase and its check, restoring from a phrase, the lockout after wrong PINs and the wipe on
 * a forgotten PIN. Each test starts the app, often through newUser, which creates a wallet set and
 * returns its phrase, then drives the screens with Flows and AppScreen helpers. Results are read
 * from the shown texts and views, from preferences, from the app's database and from the activity
 * that the wipe starts.
 */
package io.fenlenix.neeowallet

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.processphoenix.ProcessPhoenix
import io.fenlenix.neeowallet.AppScreen.activity
import io.fenlenix.neeowallet.AppScreen.back
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.pointAtServer
import io.fenlenix.neeowallet.AppScreen.preferences
import io.fenlenix.neeowallet.AppScreen.restart
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.Flows.database
import io.fenlenix.neeowallet.Flows.myWallets
import io.fenlenix.neeowallet.Flows.typePin
import io.fenlenix.neeowallet.Flows.wipeByForgotPin
import io.fenlenix.neeowallet.Flows.writePhrase
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.repository.BitcoinRepository
import io.fenlenix.neeowallet.ui.base.MainActivity
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.pinColorsRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

class WizardTest : AppTest() {

    private val wrongPin = "Wrong PIN code"
    /**
     * Captures the two digits of minutes from a countdown such as 04:59.
     */
    private val lockedText = Regex("Too many wrong attempts. Try again in (\\d\\d):\\d\\d")

    @Test
    fun termsDialogLinksToTermsAndPrivacyAndStaysAgreed() {
        AppScreen.start()

        // The links are spans inside the dialog's text, so clickLink calls the span rather than
        // clicking a view.
        clickLink("Terms and Conditions")
        waitUntil("terms text") { texts().any { it.startsWith("These Terms and Conditions govern") } }
        back()
        clickLink("Privacy Policy")
        waitUntil("privacy text") { texts().any { it.startsWith("This Privacy Policy explains") } }
        back()
        clickText("I agree")
        assertFalse(texts().toString(), "I agree" in texts())

        // After the relaunch the terms are not asked again, as the agreement is stored.
        restart()
        assertTrue(texts().toString(), "Create a new wallet" in texts())
        assertFalse(texts().toString(), "I agree" in texts())
    }

    @Test
    fun createsANewWalletSetAndReachesTheMainShell() {
        newUser()

        assertTrue(texts().toString(), texts().containsAll(listOf("My wallets", "My BTC wallet", "My ETH wallet")))
    }

    @Test
    fun aRepeatedPinThatDiffersShowsTheError() {
        AppScreen.start()
        clickText("I agree")
        clickText("Create a new wallet")
        typePin("1234")
        typePin("4321")

        assertTrue(texts().toString(), wrongPin in texts())
        val context = activity.get()
        // The mismatched PIN shows in the error color, the first of pinColorsRes(true).
        val errorColor = context.color(context.pinColorsRes(true).first)
        assertEquals(errorColor, view<TextView>(R.id.pin_secret).currentTextColor)
    }

    @Test
    fun wordsTappedInTheWrongOrderShowTheError() {
        AppScreen.start()
        clickText("I agree")
        clickText("Create a new wallet")
        typePin("1234")
        typePin("1234")
        val phrase = view<TextView>(R.id.mnemonic_phrase).text.toString()
        // Turning the device keeps the phrase that the user may have written down.
        activity.recreate()
        idle()
        assertEquals(phrase, view<TextView>(R.id.mnemonic_phrase).text.toString())
        val words = phrase.split(" ")
        click(R.id.button_next)
        // Taps the first word that differs from the phrase's first word, so the first choice is
        // out of order even when a word repeats.
        clickText(words.first { it != words[0] })

        waitForText("The words are in the wrong order")
    }

    @Test
    fun restoresAWalletSetFromItsSeedPhrase() {
        // newUser returns the seed phrase, which is typed back in after the wipe.
        val phrase = newUser()
        val before = texts()
        val wallets = myWallets()
        assertEquals(2, wallets.size)
        wipeByForgotPin()

        restart()
        pointAtServer()
        clickText("I agree")
        clickText("I already have a wallet")
        typePin("5678")
        typePin("5678")
        // Typed with two spaces between the words.
        writePhrase(phrase.replace(" ", "  "))
        Flows.waitForMainShell()
        // The restored set shows exactly the texts shown before the wipe, and its wallets in the
        // database equal the saved ones.
        waitUntil("the server's wallets") { texts() == before }

        assertEquals(wallets, myWallets())
    }

    @Test
    fun anInvalidPhraseShowsTheErrorDialog() {
        AppScreen.start()
        clickText("I agree")
        clickText("I already have a wallet")
        typePin("1234")
        typePin("1234")
        // Eleven words are too few, so Next stays disabled; twelve enable it, yet this phrase is
        // refused.
        view<EditText>(R.id.mnemonic_phrase_edit_text).setText(List(11) { "abandon" }.joinToString(" "))
        idle()
        assertFalse(view<View>(R.id.button_next).isEnabled)
        writePhrase(List(12) { "abandon" }.joinToString(" "))

        waitForText("Mnemonic phrase entered incorrectly")
    }

    @Test
    fun unlocksWithThePin() {
        newUser()
        restart()

        // Fingerprint is offered while biometrics can authenticate; the next test turns that off.
        assertTrue(texts().toString(), "Fingerprint" in texts())
        typePin("1111")
        assertTrue(texts().toString(), wrongPin in texts())
        typePin("1234")
        Flows.waitForMainShell()
    }

    @Test
    fun wrongPinsLockForFiveThenTenMinutesThenAskForTheSeed() {
        val phrase = newUser()
        // With biometrics unavailable, the lock screen offers only the PIN.
        Shadow.extract<ShadowBiometricManager>(activity.get().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        restart()

        assertFalse(texts().toString(), "Fingerprint" in texts())
        // The first and second wrong PINs only show the error; the third locks for five minutes.
        repeat(2) { typePin("1111") }
        assertTrue(texts().toString(), wrongPin in texts())
        typePin("1111")
        // The countdown starts at or just below 05:00, so its minutes read 4 or 5.
        assertTrue(texts().toString(), lockedMinutes() in 4..5)
        val lockLeft = preferences().appLockedUntil - System.currentTimeMillis()
        assertTrue("$lockLeft ms", lockLeft in Duration.ofMinutes(4).toMillis()..Duration.ofMinutes(5).toMillis())
        // The keyboard hides while the app is locked.
        assertFalse(activity.get().findViewById<View>(R.id.pin_keyboard)!!.isShown)
        passMinutes(5)
        typePin("1111")
        // A relaunch after the fourth wrong PIN stays on the PIN screen: the seed is asked only from the ninth.
        restart()
        assertTrue(texts().toString(), "Forgot PIN code?" in texts())
        passMinutes(5)
        // After the fifth and sixth wrong PINs, the lock lasts ten minutes.
        repeat(2) { typePin("1111") }
        assertTrue(texts().toString(), lockedMinutes() in 9..10)
        passMinutes(10)
        // Three more wrong PINs bring the count to nine.
        repeat(3) { typePin("1111") }
        waitForText(RuntimeEnvironment.getApplication().getString(R.string.text_write_seed_enter_seed_or_connect_support))

        writePhrase(phrase)
        Flows.waitForMainShell()
        // The recovery resets the count of wrong attempts.
        assertEquals(0, preferences().appLockedAttempt)
        // The recovery added no wallet: a new child wallet takes the first child key, m/44'/0'/0'/0/0.
        waitForWalletsLoaded()
        Flows.createWallet("Savings", Currency.BITCOIN)
        val (master, child) = database()
            .query("SELECT address FROM wallets WHERE is_exchanger = 0 AND blockchain_type = 'BTC' ORDER BY id").use {
                // Reads each row's address until the cursor ends; use closes the cursor
                // afterwards.
                generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            }
        val bitcoin = GlobalContext.get().koin.get<BitcoinRepository>()
        // The child address must equal the one derived from the master's key pair on the path for
        // index 0.
        assertEquals(bitcoin.generateDeriveKeyPair(bitcoin.getKeyPair(master)!!, bitcoin.getPath(0, false)).dirtyAddress, child)
    }

    @Test
    fun forgotPinWipesTheDataAndRestartsTheApp() {
        newUser()

        wipeByForgotPin()

        // The wipe restarts the app through ProcessPhoenix, whose extra holds the single intent it
        // relaunches, pointing at MainActivity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, next.component?.className)
        val restartsAt = next.getParcelableArrayListExtra("phoenix_restart_intents", Intent::class.java)!!.single()
        assertEquals(MainActivity::class.java.name, restartsAt.component?.className)
        // All preferences are cleared.
        assertEquals(emptyMap<String, Any>(), preferences().prefs.all)
    }

    /** A new user's main shell, loaded. */
    private fun newUser(): String {
        AppScreen.startServer()
        AppScreen.start()
        return Flows.createWalletSet().also { waitForWalletsLoaded() }
    }

    /** The wallet cards with their balances (the stub credits a new ETH wallet with 1.5). */
    private fun waitForWalletsLoaded() = waitUntil("the wallets with their balances") { "1.5" in texts() }

    /** The minutes of the lockout countdown shown. */
    private fun lockedMinutes() = texts().firstNotNullOf { lockedText.matchEntire(it) }.groupValues[1].toInt()

    private fun passMinutes(minutes: Long) {
        // Advances the main looper's clock by the given minutes and runs whatever comes due, so a
        // lock can run out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        idle()
    }

    /** Taps the link with this text in the shown text of the terms dialog. */
    private fun clickLink(text: String) {
        // R.id.text is the terms dialog's text; first throws if no clickable span covers exactly
        // this text, and onClick runs the link as a tap would.
        val textView = view<TextView>(R.id.text)
        val spanned = textView.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .first { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text }
            .onClick(textView)
        idle()
    }
}
