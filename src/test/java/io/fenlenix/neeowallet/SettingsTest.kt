/*
 * Tests the settings tab and the app's push handling against the stub server. It covers stored
 * switches, the theme, PIN changes through the seed phrase, the FAQ and info pages, server URL
 * changes that wipe and restart, and Firebase pushes. Each test begins with newUser, which keeps
 * the server and the seed phrase in fields for later steps. Navigation goes through tab, clickRow
 * and clickAncestor, which tap the card a user would. Pushes are delivered by building
 * FirebaseMessageService directly and calling it with a data bundle. The exchange test adds a
 * second server user whose offer and signature go straight to the server API, while the app's side
 * is driven by pushes.
 */
package io.fenlenix.neeowallet

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.jakewharton.processphoenix.ProcessPhoenix
import io.fenlenix.neeowallet.AppScreen.activity
import io.fenlenix.neeowallet.AppScreen.allViews
import io.fenlenix.neeowallet.AppScreen.api
import io.fenlenix.neeowallet.AppScreen.back
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.findText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.preferences
import io.fenlenix.neeowallet.AppScreen.restart
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.Flows.database
import io.fenlenix.neeowallet.Flows.myWallets
import io.fenlenix.neeowallet.Flows.typePin
import io.fenlenix.neeowallet.Flows.writePhrase
import io.fenlenix.neeowallet.services.FirebaseMessageService
import io.fenlenix.neeowallet.stubserver.StubServer
import io.fenlenix.neeowallet.ui.base.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class SettingsTest : AppTest() {

    private companion object {
        /** The stub server's USDT, an ETH token it credits 500 of to a new ETH wallet. */
        const val USDT = 3
    }

    /**
     * Set by newUser; a test that reads server or phrase before newUser throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: StubServer
    private lateinit var phrase: String

    /**
     * A getter, so every use fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun notificationsSwitchIsStoredAndStaysAfterARestart() {
        newUser()
        settingsTab()
        val switch = view<SwitchCompat>(R.id.notifications_switch)
        // Notifications start enabled.
        assertTrue(switch.isChecked)

        // Tapping the row toggles the switch, and the flag is stored at once.
        click(R.id.notifications_button)

        assertFalse(preferences().isNotificationEnabled)
        // After a restart the existing user meets CheckPin, so the PIN must be typed before the
        // tabs can be reached.
        restart()
        typePin("1234")
        Flows.waitForMainShell()
        settingsTab()
        assertFalse(view<SwitchCompat>(R.id.notifications_switch).isChecked)
    }

    @Test
    fun themeSwitchIsStoredAndApplied() {
        newUser()
        settingsTab()
        assertTrue(activity.get().findViewById<SwitchCompat>(R.id.light_theme_switch)!!.isChecked)

        click(R.id.light_theme_button)

        // Stored later, so the test polls; the stored value is the name DARK.
        waitUntil("the dark theme stored") { preferences().uiAppThemeMode == "DARK" }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The activity is recreated in the dark configuration, its switch off.
        val recreated = activity.get()
        // Masking keeps only the night bits of uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertFalse(recreated.findViewById<SwitchCompat>(R.id.light_theme_switch)!!.isChecked)
    }

    @Test
    fun changesThePinFromSettingsAfterTheSeed() {
        newUser()
        settingsTab()

        clickRow(R.id.change_password_button)
        // Typed with two spaces between the words.
        writePhrase(phrase.replace(" ", "  "))
        // The new PIN is typed twice before the success dialog appears.
        typePin("5678")
        typePin("5678")
        waitForText(app.getString(R.string.text_recovery_password_password_changed))
        clickText("OK")

        waitUntil("back on settings") { view<View>(R.id.change_password_button).isShown }
        // A restart that accepts 5678 proves the new PIN replaced 1234.
        restart()
        typePin("5678")
        Flows.waitForMainShell()
    }

    @Test
    fun changesThePinFromTheConfirmScreensForgotLinkAndReturnsThere() {
        newUser()
        // The wallet card and its copy-private-key action lead to the PIN confirm screen, whose
        // forgot link starts recovery.
        clickAncestor("My ETH wallet", R.id.card_button)
        // Several toolbars can be in the tree; only the shown one with this item counts.
        waitUntil("wallet details") { toolbarWith(R.id.action_copy_private_key) != null }
        toolbarWith(R.id.action_copy_private_key)!!.menu.performIdentifierAction(R.id.action_copy_private_key, 0)
        idle()

        click(R.id.forgot_password_button)
        writePhrase(phrase)
        typePin("5678")
        typePin("5678")
        waitForText(app.getString(R.string.text_recovery_password_password_changed))
        clickText("OK")

        // After OK, the flow returns to where it started, the confirm screen, instead of going to
        // settings.
        waitUntil("back on the confirm screen") { view<View>(R.id.forgot_password_button).isShown }
        typePin("5678")
        // The new PIN opens the private key dialog.
        waitUntil("the private key dialog") { view<View>(R.id.copy_button).isShown }
    }

    @Test
    fun aWrongSeedDoesNotOpenTheNewPin() {
        newUser()
        settingsTab()

        clickRow(R.id.change_password_button)
        // Twelve words that are not this wallet set's phrase.
        writePhrase(List(12) { "abandon" }.joinToString(" "))

        assertEquals("Mnemonic phrase entered incorrectly", ShadowToast.getTextOfLatestToast())
        // The seed screen stays open.
        assertTrue(view<View>(R.id.mnemonic_phrase_edit_text).isShown)
    }

    @Test
    fun aRepeatedNewPinThatDiffersShowsTheError() {
        newUser()
        settingsTab()
        clickRow(R.id.change_password_button)
        writePhrase(phrase)

        typePin("5678")
        typePin("8765")

        assertTrue(view<View>(R.id.wrong_pin_text).isShown)
    }

    @Test
    fun faqQuestionsExpandTheirAnswers() {
        newUser()
        settingsTab()
        clickRow(R.id.faq_button)
        // Looked up by name, faq_q1 to faq_q6, through res.
        val questions = (1..6).map { app.getString(res("faq_q$it")) }
        // Five fit on the screen; the sixth is below them.
        waitUntil("the questions") { texts().containsAll(questions.take(5)) }

        // Index 1 is the second question, whose answer is faq_a2.
        clickQuestion(questions[1])

        val answer = app.getString(R.string.faq_a2)
        waitForText(answer)
        // The answer sits between its question and the next one, so texts reads …, q2, a2, q3, ….
        assertEquals(questions[2], texts()[texts().indexOf(answer) + 1])
        clickQuestion(questions[1])
        // A second tap folds the answer again.
        waitUntil("the answer folded") { answer !in texts() }
    }

    @Test
    fun supportPrivacyTermsAndBeecShowTheirPages() {
        newUser()
        settingsTab()

        clickRow(R.id.support_button)
        val email = app.getString(R.string.long_text_support_team_email)
        waitUntil("support text") { texts().any { it.endsWith(email) } }
        // The link starts a chooser around an ACTION_SENDTO mail intent.
        click(R.id.connect_our_support_team_text)
        val chooser = shadowOf(app).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // For mailto:x the scheme-specific part is x, so it must equal the whole address.
        assertEquals(email, mail.data!!.schemeSpecificPart)
        back()
        clickRow(R.id.privacy_policy_button)
        waitUntil("privacy text") { texts().any { it.startsWith("This Privacy Policy explains") } }
        back()
        clickRow(R.id.terms_button)
        waitUntil("terms text") { texts().any { it.startsWith("These Terms and Conditions govern") } }
        back()

        // Beec is a bottom tab, not a settings row.
        tab(R.id.beec_fragment)
        waitForText(app.getString(R.string.layout_beec_adv))
    }

    @Test
    fun applyingAServerUrlStoresItWipesTheDataAndRestarts() {
        newUser()
        settingsTab()

        clickRow(R.id.change_url)
        // Surrounding spaces are trimmed on apply, as the stored value shows.
        view<EditText>(R.id.edit_text).setText(" 127.0.0.1:9 ")
        click(R.id.button_apply)

        assertTrue(preferences().isCustomUrl)
        assertEquals("127.0.0.1:9", preferences().customUrl)
        // Applying wipes the wallets even before the restart dialog is confirmed.
        waitUntil("wallets table emptied") { myWallets().isEmpty() }
        assertRestarts()
    }

    @Test
    fun resettingTheServerUrlReturnsToTheBuiltInAddress() {
        newUser()
        settingsTab()

        clickRow(R.id.change_url)
        click(R.id.button_reset)

        assertFalse(preferences().isCustomUrl)
        // Reset stores the built-in base URL and clears the custom flag.
        assertEquals(BuildConfig.URL_BASE, preferences().customUrl)
        assertRestarts()
    }

    @Test
    fun noNotificationWhileTheSwitchIsOff() {
        newUser()
        settingsTab()
        click(R.id.notifications_button)
        // Real ids, so the balance push targets the user's ETH token.
        val (walletId, tokenId) = ethWallet()

        // A data push without a "message" entry is passed over.
        push(Bundle().apply { putString("other", """[{"id": 2}]""") })
        // The balance still reaches the screen; only the notification is held back.
        push("UPDATE_BALANCE", """{"account_id": $walletId, "currency_id": $tokenId, "balance": "2.75"}""")

        tab(R.id.wallets_fragment)
        waitForText("2.75")
        assertEquals(emptyList<Notification>(), notifications())
    }

    @Test
    fun anExchangePushIsSignedByTheWorkerAndItsCompletionPushesRefreshTheToken() {
        newUser()
        // The user's access token, used to call the API on the user's behalf.
        val token = preferences().accessToken
        val walletId = ethWallet().first
        clickAncestor("My ETH wallet", R.id.card_button)
        // The USDT token details, showing the 500 credited to the new wallet.
        clickAncestor("USDT", R.id.card)
        waitUntil("the token details") { texts().containsAll(listOf("500", "Transaction history")) }
        val counterparty = Counterparty()
        val exchangeId = counterparty.offer()
        // Pairs the user's ETH wallet with the offer through the API, so the server then holds a
        // wait-to-sign message for the user.
        api("POST", "exchange/pair", token, """{"exchange_id": $exchangeId, "account_from_id": $walletId, "account_to_id": $walletId}""")

        // The user's pending messages, as fetched from the server, are delivered as one push.
        push(api("GET", "message", token))

        // Polls the server until no wait-to-sign message is left for the user, which shows that
        // the app has answered it.
        waitUntil("the user's side signed") { "EXCHANGE_WAIT_SIGN" !in api("GET", "message", token) }
        assertEquals(listOf("Exchange confirmed"), notifications().map { it.extras.getString(Notification.EXTRA_TITLE) })
        // With both sides signed, the server's messages for the user hold the completion updates.
        counterparty.sign()
        val completion = JsonParser.parseString(api("GET", "message", token)).asJsonArray.map { it.asJsonObject }
        // This wallet's new USDT balance, taken from the one matching balance update.
        val usdtBalance = completion.filter { it["type"].asString == "UPDATE_BALANCE" }.map { it["message"].asJsonObject }
            .single { it["account_id"].asInt == walletId && it["currency_id"].asInt == USDT }["balance"].asString

        // One push with both history updates, the open token's first: each one reaches its screen.
        push(completion.filter { it["type"].asString == "UPDATE_TRANSACTION" }
            .sortedBy { it["message"].asJsonObject["currency_id"].asInt != USDT }.toString())
        // The new row comes in above the one shown: the user scrolls the list up to it.
        waitUntil("the exchange's payment in the history") { scrollHistoryUp(); historyRows().firstOrNull() == "Sent" }
        // 500 still shows, because balances change only with the balance push below.
        assertTrue(texts().toString(), "500" in texts())
        push(completion.filter { it["type"].asString == "UPDATE_BALANCE" }.toString())

        waitForText(usdtBalance)
        val channels = notifications().map { it.channelId }.toSet()
        // Each kind of push posts on its own channel, and all three were used.
        assertEquals(setOf(R.string.notification_firebase_default, R.string.notification_balance_changed,
            R.string.notification_transaction_status).map { app.getString(it) }.toSet(), channels)
    }

    @Test
    fun aNewPushTokenIsSentToTheServer() {
        newUser()

        // A fresh service instance; the test then polls the server for the token stored under the
        // user's name.
        Robolectric.buildService(FirebaseMessageService::class.java).create().get().onNewToken("device-token-2")

        waitUntil("the token on the server") { server.pushToken(username()) == "device-token-2" }
    }

    /**
     * On a device the package manager names the app's process after its package (no android:process
     * in the manifest); Robolectric leaves it null, and WorkManager would take the app's process for
     * a secondary one and never run its workers.
     */
    @Before
    fun runInTheAppsProcess() {
        app.applicationInfo.processName = app.packageName
    }

    /** The night mode is process-wide: the next test's app starts from the device's theme again. */
    @After
    fun closeActivity() {
        // Lifecycle errors, such as those from a test that failed early, are dropped so the night
        // mode reset below always runs.
        runCatching { activity.pause().stop().destroy() }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    // ---------------------------------------------------------------------------------- helpers

    /** A new user's main shell, loaded; the server and phrase are kept for the test. */
    private fun newUser() {
        server = AppScreen.startServer()
        AppScreen.start()
        phrase = Flows.createWalletSet()
        waitUntil("the wallets with their balances") { "1.5" in texts() }
    }

    /** Selects a tab; the pager scrolls to its page over the frames the display draws. */
    private fun tab(id: Int) {
        view<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        // A 1×1 canvas is enough to make the views draw. 50 frames of 16 ms give the pager 800 ms
        // of animation.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(50) {
            activity.get().window.decorView.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        idle()
    }

    /** Taps the card (the ancestor with this id) around the shown text, as a user taps a list card. */
    private fun clickAncestor(text: String, id: Int) {
        waitForText(text)
        // Searches the last window first, so a dialog's text wins over the text beneath it.
        var card: View = AppScreen.windows().reversed().firstNotNullOf { findText(it, text) }
        // Climbs the parents to the view with this id; if none has it, the walk reaches a parent
        // that is not a View and the cast throws.
        while (card.id != id) card = card.parent as View
        card.performClick()
        idle()
    }

    private fun toolbarWith(itemId: Int): Toolbar? = allViews(activity.get().window.decorView)
        .filterIsInstance<Toolbar>().firstOrNull { it.isShown && it.menu.findItem(itemId) != null }

    /** The type labels of the history rows laid out in the token details list, newest first. */
    private fun historyRows() = allViews(activity.get().window.decorView)
        .filter { it.id == R.id.transaction_type && it.isShown }.map { (it as android.widget.TextView).text.toString() }

    private fun scrollHistoryUp() = allViews(activity.get().window.decorView).filterIsInstance<RecyclerView>()
        .filter { list -> list.isShown && allViews(list).any { it.id == R.id.transaction_type } }.forEach { it.scrollToPosition(0) }

    /** Taps a settings row: the card that fills the SettingsListItem. */
    private fun clickRow(id: Int) {
        view<View>(id).findViewById<View>(R.id.card_button)!!.performClick()
        idle()
    }

    private fun settingsTab() {
        tab(R.id.settings_fragment)
        waitUntil("settings") { view<View>(R.id.change_password_button).isShown }
    }

    /** Taps the card of the FAQ question with this text. */
    private fun clickQuestion(question: String) {
        // The same parent walk as clickAncestor, up to the question's card_button, but without
        // waiting for the text first.
        val text = AppScreen.windows().reversed().firstNotNullOf { findText(it, question) }
        var card: View = text
        while (card.id != R.id.card_button) card = card.parent as View
        card.performClick()
        idle()
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws.
     */
    private fun res(name: String) = app.resources.getIdentifier(name, "string", app.packageName)

    /** The restart after wiping: the re-auth dialog's OK, then ProcessPhoenix with MainActivity. */
    private fun assertRestarts() {
        waitForText(app.getString(R.string.text_reauth))
        clickText("OK")
        // Robolectric records the start of ProcessPhoenix; the single restart intent it carries
        // must open MainActivity.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, next.component?.className)
        val restartsAt = next.getParcelableArrayListExtra("phoenix_restart_intents", Intent::class.java)!!.single()
        assertEquals(MainActivity::class.java.name, restartsAt.component?.className)
    }

    /**
     * Wraps one message with id 1, for example [{"id": 1, "type": "UPDATE_BALANCE", "message":
     * {…}}].
     */
    private fun push(type: String, body: String) = push("""[{"id": 1, "type": "$type", "message": $body}]""")

    /**
     * The service reads the JSON array from the message entry of the data.
     */
    private fun push(messages: String) = push(Bundle().apply { putString("message", messages) })

    /** Hands the service a push as the device would: a RemoteMessage built from the data bundle. */
    private fun push(data: Bundle) {
        // A new service instance for every push; idle lets its main-looper work finish.
        Robolectric.buildService(FirebaseMessageService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        idle()
    }

    /** Another user of the server with an ETH wallet: offers 0.1 ETH for 10 USDT, then signs its side. */
    private inner class Counterparty {
        /**
         * A fresh key pair, so its address is new to the server.
         */
        private val keys = Keys.createEcKeyPair()
        /**
         * Registering at construction gives the Bearer token that all later calls use.
         */
        private val token = "Bearer " + JsonParser.parseString(api("POST", "account/register", null,
            """{"username": "counterparty", "password": "secret", "matching_password": "secret"}""")).asJsonObject["access_token"].asString

        fun offer(): Int {
            api("POST", "account/add", token, """{"address": "0x${Keys.getAddress(keys)}", "blockchain_type": "ETH", "title": "Theirs"}""")
            // The wallet created for the added ETH address; it must be the only base wallet.
            val wallet = JsonParser.parseString(api("GET", "account/main?account_type=BASE_ACCOUNT", token)).asJsonObject["wallets"]
                .asJsonArray.single().asJsonObject["id"].asInt
            // Offers 0.1 for 10 of currency type 3, the USDT constant, from and to that one
            // wallet.
            return JsonParser.parseString(api("POST", "exchange", token, """{"account_from_id": $wallet, "account_to_id": $wallet,
                "currency_from_type_id": 2, "currency_to_type_id": 3, "amount_from": "0.1", "amount_to": "10"}""")).asJsonObject["id"].asInt
        }

        fun sign() {
            val waiting = JsonParser.parseString(api("GET", "message", token)).asJsonArray.map { it.asJsonObject }
                .single { it["type"].asString == "EXCHANGE_WAIT_SIGN" }["message"].asJsonObject
            // The payment and its fee transaction are signed and posted together.
            api("POST", "exchange/sign", token, """{"exchange_id": ${waiting["exchange_id"].asInt},
                "signed_tx": "${signed(waiting["user_transaction"].asJsonObject)}", "signed_tx_fee": "${signed(waiting["fee_transaction"].asJsonObject)}"}""")
        }

        private fun signed(built: JsonObject): String {
            val raw = built["raw_tx"].asJsonObject
            val tx = RawTransaction.createTransaction(raw["nonce"].asBigInteger, raw["gasPrice"].asBigInteger, raw["gas"].asBigInteger,
                raw["to"].asString, raw["value"].asBigInteger, raw["data"]?.takeIf { !it.isJsonNull }?.asString ?: "")
            // web3j signs here without a chain id and returns the encoded signed transaction as
            // hex with the 0x prefix.
            return Numeric.toHexString(TransactionEncoder.signMessage(tx, Credentials.create(keys)))
        }
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The user's ETH wallet id and the ETH currency id, from the app's database. */
    private fun ethWallet(): Pair<Int, Int> = database().query(
        "SELECT w.id, t.id FROM wallets w JOIN tokens t ON t.wallet_id = w.id " +
            "WHERE w.blockchain_type = 'ETH' AND w.is_exchanger = 0 AND t.short_name = 'ETH'"
    ).use { it.moveToFirst(); it.getInt(0) to it.getInt(1) }

    private fun username() = preferences().username
}
