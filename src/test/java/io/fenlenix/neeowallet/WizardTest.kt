package io.fenlenix.neeowallet

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.processphoenix.ProcessPhoenix
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.Flows.typePin
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.stubserver.StubServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

class WizardTest : AppTest() {

    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var server: StubServer

    private val wrongPin = "Wrong PIN code"
    private val lockedText = "Too many wrong attempts. Try again in "

    @Test
    fun termsDialogLinksToTermsAndPrivacyAndStaysAgreed() {
        activity = AppScreen.start()

        clickLink("Terms and Conditions")
        waitUntil("terms text") { texts().any { it.startsWith("These Terms and Conditions govern") } }
        back()
        clickLink("Privacy Policy")
        waitUntil("privacy text") { texts().any { it.startsWith("This Privacy Policy explains") } }
        back()
        clickText("I agree")
        assertFalse(texts().toString(), "I agree" in texts())

        restart()
        assertTrue(texts().toString(), "Create a new wallet" in texts())
        assertFalse(texts().toString(), "I agree" in texts())
    }

    @Test
    fun createsANewWalletSetAndReachesTheMainShell() {
        Flows.newUser()

        assertTrue(texts().toString(), "My wallets" in texts())
    }

    @Test
    fun aRepeatedPinThatDiffersShowsTheError() {
        activity = AppScreen.start()
        clickText("I agree")
        clickText("Create a new wallet")
        typePin("1234")
        typePin("4321")

        assertTrue(texts().toString(), wrongPin in texts())
        val context = activity.get()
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
        val words = view<TextView>(R.id.mnemonic_phrase).text.split(" ")
        click(R.id.button_next)
        clickText(words[1])

        waitForText("The words are in the wrong order")
    }

    @Test
    fun restoresAWalletSetFromItsSeedPhrase() {
        val phrase = newUser()
        val before = texts()
        wipeByForgotPin()

        restart()
        pointAtServer()
        clickText("I agree")
        clickText("I already have a wallet")
        typePin("5678")
        typePin("5678")
        writePhrase(phrase)
        Flows.waitForMainShell()
        waitForWalletsLoaded()

        assertEquals(before, texts())
    }

    @Test
    fun anInvalidPhraseShowsTheErrorDialog() {
        AppScreen.start()
        clickText("I agree")
        clickText("I already have a wallet")
        typePin("1234")
        typePin("1234")
        writePhrase(List(12) { "abandon" }.joinToString(" "))

        waitForText("Mnemonic phrase entered incorrectly")
    }

    @Test
    fun unlocksWithThePin() {
        newUser()
        restart()

        assertTrue(texts().toString(), "Fingerprint" in texts())
        typePin("1111")
        assertTrue(texts().toString(), wrongPin in texts())
        typePin("1234")
        Flows.waitForMainShell()
    }

    @Test
    fun wrongPinsLockForFiveThenTenMinutesThenAskForTheSeed() {
        val phrase = newUser()
        Shadow.extract<ShadowBiometricManager>(activity.get().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        restart()

        assertFalse(texts().toString(), "Fingerprint" in texts())
        repeat(3) { typePin("1111") }
        assertTrue(texts().toString(), texts().any { it.startsWith(lockedText + "05:00") || it.startsWith(lockedText + "04:5") })
        assertEquals(3, preferences().appLockedAttempt)
        passMinutes(5)
        repeat(3) { typePin("1111") }
        assertTrue(texts().toString(), texts().any { it.startsWith(lockedText + "10:00") || it.startsWith(lockedText + "09:5") })
        passMinutes(10)
        repeat(3) { typePin("1111") }

        writePhrase(phrase)
        Flows.waitForMainShell()
        assertEquals(0, preferences().appLockedAttempt)
    }

    @Test
    fun forgotPinWipesTheDataAndRestartsTheApp() {
        newUser()

        wipeByForgotPin()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, next.component?.className)
        assertEquals(emptyMap<String, Any>(), preferences().prefs.all)
        waitUntil("wallets table emptied") { walletRows() == 0 }
    }

    /** A new user's main shell, loaded; the activity and the server are kept for the test. */
    private fun newUser(): String {
        server = AppScreen.startServer()
        activity = AppScreen.start()
        return Flows.createWalletSet().also { waitForWalletsLoaded() }
    }

    /** The wallet cards with their balances (the stub credits a new ETH wallet with 1.5). */
    private fun waitForWalletsLoaded() = waitUntil("the wallets with their balances") { "1.5" in texts() }

    /** A returning user: "Forgot PIN code?" on CheckPin, then the re-auth dialog's OK. */
    private fun wipeByForgotPin() {
        restart()
        click(R.id.forgot_password_button)
        waitForText(RuntimeEnvironment.getApplication().getString(R.string.text_reauth))
        clickText("OK")
    }

    /** Closes the activity and starts the app's activity again, as a returning user would. */
    private fun restart() {
        activity.pause().stop().destroy()
        activity = AppScreen.start()
    }

    /** A wiped app has lost its custom-URL setting: point it at the same server again. */
    private fun pointAtServer() {
        preferences().isCustomUrl = true
        preferences().customUrl = "127.0.0.1:${server.port()}"
    }

    private fun walletRows() = GlobalContext.get().koin.get<NeeoDatabase>().openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM wallets").use { it.moveToFirst(); it.getInt(0) }

    private fun preferences() = GlobalContext.get().koin.get<PreferencesDao>()

    private fun writePhrase(phrase: String) {
        view<EditText>(R.id.mnemonic_phrase_edit_text).setText(phrase)
        idle()
        click(R.id.button_next)
    }

    private fun back() {
        activity.get().onBackPressed()
        idle()
    }

    private fun passMinutes(minutes: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        idle()
    }

    /** Taps the link with this text in the shown text of the terms dialog. */
    private fun clickLink(text: String) {
        val textView = view<TextView>(R.id.text)
        val spanned = textView.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .first { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text }
            .onClick(textView)
        idle()
    }
}
