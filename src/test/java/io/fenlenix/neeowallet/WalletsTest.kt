/*
 * Robolectric UI tests of the wallet app's main shell, wallet cards, wallet and token details, and
 * transaction history, each run against a test server. Most tests call newUser, which starts the
 * server, starts the app, creates a wallet set and waits for balances, so the server must be up
 * before the app starts. The tests then drive views by tapping shown texts or view ids. Because
 * loading happens off the test's own steps, they poll with waitUntil/waitForText and compare the
 * screen with the server's own JSON from account/main and account/history. OtherParty is a second
 * server account whose signed USDT transfers give the user history to page through.
 */
package io.fenlenix.neeowallet

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import io.fenlenix.neeowallet.AppScreen.allViews
import io.fenlenix.neeowallet.AppScreen.back
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.json
import io.fenlenix.neeowallet.AppScreen.pointAtServer
import io.fenlenix.neeowallet.AppScreen.preferences
import io.fenlenix.neeowallet.AppScreen.restart
import io.fenlenix.neeowallet.AppScreen.tap
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.model.data.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/** A tall screen, so that a stack of cards shows whole. */
@Config(qualifiers = "w411dp-h891dp")
class WalletsTest : AppTest() {

    /**
     * Tabs are visited as wallets, exchange, settings, exchange, beec, yet back goes to exchange,
     * then settings, then wallets: the first exchange entry is skipped, so a revisited tab moves
     * to the top of the history rather than being stacked twice.
     */
    @Test
    fun mainShellShowsFourTabsAndBackWalksTheTabHistory() {
        newUser()

        assertTrue(texts().toString(), texts().containsAll(listOf("Wallets", "Exchange", "Beec", "Settings")))
        tab(R.id.exchange_fragment)
        tab(R.id.settings_fragment)
        tab(R.id.exchange_fragment)
        tab(R.id.beec_fragment)
        back()
        assertEquals(R.id.exchange_fragment, bottomNavigation().selectedItemId)
        back()
        assertEquals(R.id.settings_fragment, bottomNavigation().selectedItemId)
        back()
        assertEquals(R.id.wallets_fragment, bottomNavigation().selectedItemId)
        assertTrue(texts().toString(), "My wallets" in texts())
    }

    /**
     * setConnected(false) installs a disconnected network and broadcasts the change, so the
     * dialog's text is the only thing this test waits for.
     */
    @Test
    fun losingTheConnectionShowsTheDialog() {
        newUser()

        setConnected(false)

        waitForText(string(R.string.text_lost_connection))
    }

    /**
     * Every address the server lists for BASE_ACCOUNT must appear on screen. The exchange cards
     * need drawFrames because card() only matches cards with a visible rect, and they are not
     * visible until the scroll animation has run.
     */
    @Test
    fun walletListsShowTheServersWalletsAndBalances() {
        newUser()

        val ethCard = card("My ETH wallet")
        assertEquals(listOf("1.5", "ETH", "500", "USDT"), balances(ethCard))
        assertEquals(listOf("0.05", "BTC"), balances(card("My BTC wallet")))
        val addresses = serverWallets("BASE_ACCOUNT").map { it.get("address").asString }
        assertTrue(texts().containsAll(addresses))
        tap("Exchange wallets")
        drawFrames()
        waitForText("ETH exchange wallet")
        assertEquals(listOf("1.5", "ETH", "500", "USDT"), balances(card("ETH exchange wallet")))
        assertEquals(listOf("0.05", "BTC"), balances(card("BTC exchange wallet")))
    }

    /**
     * After restart the PIN unlocks the app and balances load again. The BTC card must show only
     * its one pair, not the ETH card's tokens.
     */
    @Test
    fun afterUnlockEachCardShowsOnlyItsOwnTokens() {
        newUser()
        restart()
        Flows.typePin("1234")
        Flows.waitForMainShell()
        waitForBalances()

        assertEquals(listOf("0.05", "BTC"), balances(card("My BTC wallet")))
        assertEquals(listOf("1.5", "ETH", "500", "USDT"), balances(card("My ETH wallet")))
    }

    @Test
    fun aFailedLoadShowsTheConnectionProblemItemAndRetryLoads() {
        // The proxy forwards to the real server but fails account/main, and the app is pointed at
        // the proxy before it starts, so the first wallet load fails.
        val proxy = Proxy(AppScreen.startServer().port(), failing = "account/main")
        pointAtServer(proxy.port)
        AppScreen.start()
        Flows.createWalletSet()
        waitForText(string(R.string.layout_connection_problem))
        assertFalse(texts().toString(), "My BTC wallet" in texts())

        // Clearing failing lets the retry's account/main request through to the server.
        proxy.failing = null
        clickText(string(R.string.layout_retry))

        waitForBalances()
        // The proxy is closed only after the waits pass; a failed wait skips this line.
        proxy.close()
    }

    @Test
    fun createsAChildWallet() {
        newUser()

        // After creation, exactly one server wallet must be titled Savings, otherwise single
        // throws.
        Flows.createWallet("Savings", Currency.BITCOIN)

        val created = serverWallets("BASE_ACCOUNT").single { it.get("title").asString == "Savings" }
        assertEquals("BTC", created.get("blockchain_type").asString)
        assertTrue(texts().toString(), created.get("address").asString in texts())
        // The wallet's balance is polled because it arrives after the address is already shown.
        waitUntil("the new wallet's balance") { balances(card("Savings")) == listOf("0.05", "BTC") }
    }

    /** USDT's rate is held flat on this server: its row shows the stagnation icon. */
    @Test
    fun walletDetailsListTheTokensWithPricesAndFiatValues() {
        // The lambda edits the seed JSON before the server starts: USDT's volatility is set to 0,
        // which the icon check below expects.
        newUser { data ->
            data.getAsJsonArray("currencies").map { it.asJsonObject }.single { it.get("short_name").asString == "USDT" }.addProperty("volatility", 0)
        }

        openWallet("My ETH wallet")

        assertEquals("My ETH wallet", toolbar().title)
        waitForText("USDT")
        assertTrue(texts().toString(), texts().containsAll(listOf("Ethereum", "1.5", "Tether USD", "500")))
        assertTrue(texts().toString(), string(R.string.text_wallet_add_new_token) in texts())
        // The token row is the first R.id.card in the first window whose title is Tether USD.
        // Robolectric's drawable shadow gives the resource id the icon was created from.
        val usdt = allViews(AppScreen.windows().first()).first { it.id == R.id.card && it.findViewById<TextView>(R.id.title)?.text.toString() == "Tether USD" }
        assertEquals(R.drawable.ic_stocks_stagnation, shadowOf(usdt.findViewById<ImageView>(R.id.price_icon)!!.drawable).createdFromResId)
    }

    @Test
    fun renamesAWallet() {
        newUser()
        openWallet("My ETH wallet")

        // performIdentifierAction runs the menu item directly, so no overflow menu has to be
        // opened first.
        toolbar().menu.performIdentifierAction(R.id.action_change_wallet_name, 0)
        idle()
        // Save is expected to stay disabled until the name field changes.
        assertFalse(view<View>(R.id.button_save).isEnabled)
        view<EditText>(R.id.wallet_name_edit_text).setText("Daily")
        idle()
        click(R.id.button_save)

        waitUntil("the new title") { toolbar().title == "Daily" }
        // The server title is polled too, since the rename reaches the server separately from the
        // toolbar update.
        waitUntil("the server's title") { serverWallets("BASE_ACCOUNT").any { it.get("title").asString == "Daily" } }
        back()
        waitForText("Daily")
    }

    @Test
    fun hiddenTokensLeaveTheLists() {
        newUser()
        openWallet("My ETH wallet")

        toolbar().menu.performIdentifierAction(R.id.action_token_display_settings, 0)
        waitUntil("the switches") { switchOf("Tether USD").isShown }
        // Next is expected to be disabled until a switch has been flipped.
        assertFalse(view<View>(R.id.button_next).isEnabled)
        switchOf("Tether USD").performClick()
        idle()
        click(R.id.button_next)
        // The server's is_visible flag for USDT must turn false before the test goes back.
        waitUntil("the server's visibility") { !serverTokenVisible("My ETH wallet", "USDT") }
        back()

        waitUntil("USDT hidden") { "Tether USD" !in texts() && "Ethereum" in texts() }
        back()
        // With USDT hidden the card keeps only the ETH pair, two entries instead of four.
        waitUntil("the card without USDT") { balances(card("My ETH wallet")) == listOf("1.5", "ETH") }
    }

    /**
     * After adding LINK and DAI the wallet holds four tokens. The card shows three rows, so the
     * counter reads 4 − 3 = "and 1 more"; only the first two pairs are checked, because the third
     * row's token is not asserted.
     */
    @Test
    fun addsTrustedTokensAndTheCardCountsTheOnesBeyondThree() {
        newUser()
        openWallet("My ETH wallet")

        tap(string(R.string.text_wallet_add_new_token))
        addToken("Chain", "Chainlink")
        addToken("Dai", "Dai Stablecoin")
        back()

        waitUntil("the tokens in the wallet") { toolbar().title == "My ETH wallet" && texts().containsAll(listOf("Chainlink", "Dai Stablecoin")) }
        // LINK must also be visible on the server, not only on screen.
        assertTrue(serverTokenVisible("My ETH wallet", "LINK"))
        back()
        val card = card("My ETH wallet")
        waitUntil("the card's count") { card.findViewById<TextView>(R.id.and_more)!!.text.toString() == "and 1 more" }
        assertEquals(listOf("1.5", "ETH", "500", "USDT"), balances(card).take(4))
    }

    /**
     * USDT in a non-exchange wallet must show no Buy or Sell action.
     */
    @Test
    fun tokenDetailsShowTheBalanceAndTheHistory() {
        newUser()
        openWallet("My ETH wallet")

        tap("Tether USD")

        waitForText(string(R.string.layout_transaction_history))
        assertEquals("500", view<TextView>(R.id.balance_crypto).text.toString())
        assertFalse(texts().toString(), "Buy" in texts() || "Sell" in texts())
        waitForHistory("+500")
        assertTrue(texts().toString(), string(R.string.text_transactions_received) in texts())
    }

    /**
     * The same token screen for an exchange wallet must offer all four actions.
     */
    @Test
    fun exchangeWalletTokensOfferBuyAndSell() {
        newUser()
        tap("Exchange wallets")
        drawFrames()
        openWallet("ETH exchange wallet")

        tap("Ethereum")

        waitForHistory("+1.5")
        assertTrue(texts().toString(), texts().containsAll(listOf("Send", "Receive", "Buy", "Sell")))
    }

    @Test
    fun transactionDetailsShowTheTransfer() {
        newUser()
        openWallet("My ETH wallet")
        tap("Tether USD")
        waitForHistory("+500")

        tap("+500")

        // The screen is compared with the one server history entry; single fails if USDT has more
        // or fewer than one transfer.
        val entry = serverHistory("My ETH wallet", "USDT").single()
        waitUntil("the details") { view<TextView>(R.id.transaction_hash).text.toString() == entry.get("hash").asString }
        assertEquals(string(R.string.text_transactions_received), view<TextView>(R.id.transaction_type).text.toString())
        assertEquals(entry.get("from_address").asString, view<TextView>(R.id.address).text.toString())
        assertEquals("500", view<TextView>(R.id.transaction_value).text.toString())
        assertEquals("USDT", view<TextView>(R.id.transaction_value_type).text.toString())
        // The Etherscan button shows for a token on the ETH chain.
        assertTrue(view<View>(R.id.view_on_etherscan_button).isShown)
    }

    @Test
    fun bitcoinTransactionDetailsHaveNoEtherscanLink() {
        newUser()
        openWallet("My BTC wallet")
        tap("Bitcoin")
        waitForHistory("+0.05")

        tap("+0.05")

        waitUntil("the details") { view<TextView>(R.id.transaction_value_type).text.toString() == "BTC" }
        // The test counts a failed lookup of the button as its absence from the BTC details
        // screen.
        assertTrue(runCatching { view<View>(R.id.view_on_etherscan_button) }.isFailure)
    }

    @Test
    fun theHistoryLoadsTheServersNextPage() {
        newUser()
        // The recipient is the user's own ETH wallet address as the server lists it.
        val address = serverWallets("BASE_ACCOUNT").single { it.get("title").asString == "My ETH wallet" }.get("address").asString
        val sender = OtherParty()
        // 21 transfers of 1 USDT plus the seeded 500 give the balance 521 and 22 history entries.
        repeat(21) { sender.sendUsdt(address, "1") }
        openWallet("My ETH wallet")
        // A pull-to-refresh is needed so the app fetches the new 521 balance.
        swipeRefresh()
        waitForText("521")

        tap("Tether USD")
        waitForHistory("+1")
        // "+500" is absent at first, so the oldest transfer lies beyond what the first load shows.
        assertFalse("+500" in texts())
        val history = view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Each poll scrolls 2000 px further until "+500" appears, so the list must load the next
        // page while scrolling.
        waitForHistory("+500") { history.scrollBy(0, 2000) }

        // 22 rows means 21 transfers plus the seeded one, with no row lost or repeated across
        // pages.
        assertEquals(22, history.adapter!!.itemCount)
    }

    // ------------------------------------------------------------------------------ helpers

    /** A new user's main shell with the wallets' balances loaded. */
    private fun newUser(serverData: ((JsonObject) -> Unit)? = null) {
        // The optional lambda edits the server's seed data, so it must run before the app starts.
        AppScreen.startServer(serverData)
        AppScreen.start()
        Flows.createWalletSet()
        waitForBalances()
    }

    /**
     * 500 (USDT) and 0.05 (BTC) are the seeded amounts; both must be shown before a test
     * continues.
     */
    private fun waitForBalances() = waitUntil("the balances") { "500" in texts() && "0.05" in texts() }

    private fun bottomNavigation() = view<BottomNavigationView>(R.id.bottom_navigation_view)

    private fun tab(id: Int) {
        // The item view inside the bottom navigation is clicked as a user would; the assert then
        // confirms the selection took.
        bottomNavigation().findViewById<View>(id)!!.performClick()
        idle()
        assertEquals(id, bottomNavigation().selectedItemId)
    }

    /** Draws the windows frame by frame, as the display would, so that scroll animations run. */
    private fun drawFrames() = repeat(20) {
        // A 1×1 bitmap is enough as a draw target, because only the drawing pass, which advances
        // animations, matters here.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        AppScreen.windows().forEach { it.draw(canvas) }
        idle()
    }

    /** On the add-token list: searches, taps the token, confirms and closes the success dialog. */
    private fun addToken(search: String, name: String) {
        view<EditText>(R.id.search_edit).setText(search)
        // The search result counts as settled only when the name is shown and exactly one price
        // label remains, meaning a single result row.
        waitUntil("the search result") { name in texts() && texts().count { it == string(R.string.layout_price) } == 1 }
        tap(name)
        clickText("Yes")
        waitForText(string(R.string.text_wallet_token_added_successfully))
        clickText(string(R.string.text_ok))
        // A token that has been added leaves the add-token list; waiting for that keeps the next
        // search from seeing stale rows.
        waitUntil("the list without $name") { name !in texts() }
    }

    private fun toolbar() = view<Toolbar>(R.id.toolbar)

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The shown wallet card (card_button) whose title is this. */
    private fun card(title: String): View = allViews(AppScreen.windows().first()).firstOrNull {
        // Only cards with a visible rect in the first window match, so cards hidden in a stack or
        // scrolled away are skipped. The error lists the shown texts to aid diagnosis.
        it.id == R.id.card_button && it.getGlobalVisibleRect(android.graphics.Rect()) &&
            it.findViewById<TextView>(R.id.title)!!.text.toString() == title
    } ?: throw AssertionError("no card $title: ${texts()}")

    /** A card's balance rows (amount, currency) as shown, up to three. */
    private fun balances(card: View): List<String> = listOf(
        R.id.currency_first, R.id.currency_type_first, R.id.currency_second, R.id.currency_type_second,
        R.id.currency_third, R.id.currency_type_third
    ).map { card.findViewById<TextView>(it)!! }.filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

    /** Taps a collapsed card to expand it, then the card to open the wallet. */
    private fun openWallet(title: String) {
        val card = card(title)
        // A card that is not clickable is taken as collapsed, and its parent is clicked to expand
        // it first.
        if (!card.isClickable) (card.parent as View).performClick()
        idle()
        card.performClick()
        waitUntil("the details of $title") { toolbar().title == title }
    }

    /**
     * It searches the last window listed, where the token settings appear, and returns the switch
     * of the row whose currency_type matches.
     */
    private fun switchOf(shortName: String): View = allViews(AppScreen.windows().last()).first {
        it.id == R.id.card && it.isShown && it.findViewById<View>(R.id.switch_box) != null &&
            it.findViewById<TextView>(R.id.currency_type)?.text.toString() == shortName
    }.findViewById<View>(R.id.switch_box)!!

    private fun setConnected(connected: Boolean) {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's shadow sets the active network info (a deprecated API, hence the
        // suppression). The WIFI type and flags only matter for building the object.
        @Suppress("DEPRECATION")
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
            )
        )
        // The broadcast is what tells registered receivers the state changed; idle() then lets
        // them run.
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** The user's wallets of a type as the server lists them (account/main with the app's token). */
    private fun serverWallets(type: String, token: String = preferences().accessToken): List<JsonObject> {
        // The default token is the app's stored access token; OtherParty passes its own token to
        // list its own wallets.
        return json("account/main?account_type=$type", token = token).getAsJsonArray("wallets").map { it.asJsonObject }
    }

    /** A token's history of the wallet as the server lists it (account/history). */
    private fun serverHistory(wallet: String, shortName: String): List<JsonObject> {
        // The wallet id and currency id come from the server's listing. single throws if the title
        // or short name does not match exactly one entry.
        val walletJson = serverWallets("BASE_ACCOUNT").single { it.get("title").asString == wallet }
        val currency = walletJson.getAsJsonArray("currencies").map { it.asJsonObject }.single { it.get("short_name").asString == shortName }
        val body = json("account/history?account_id=${walletJson.get("id").asInt}&currency_id=${currency.get("id").asInt}&page=1&per_page=20")
        return body.getAsJsonArray("transactions").map { it.asJsonObject }
    }

    /** Whether the server lists this token of the wallet as visible. */
    private fun serverTokenVisible(wallet: String, shortName: String) = serverWallets("BASE_ACCOUNT")
        .single { it.get("title").asString == wallet }.getAsJsonArray("currencies").map { it.asJsonObject }
        .single { it.get("short_name").asString == shortName }.get("is_visible").asBoolean

    /** Waits for a row of the token's history. */
    private fun waitForHistory(row: String, scroll: () -> Unit = {}) = waitUntil(row) { scroll(); row in texts() }

    /** Pulls the screen's list down, as a user refreshing it would. */
    private fun swipeRefresh() {
        val layout = view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)
        // Setting isRefreshing from code does not notify the listener, so the private mListener is
        // read by reflection and called directly.
        layout.isRefreshing = true
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java
            .getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        idle()
    }

    /** Another user of the server with an ETH wallet of its own key, which sends the app's user tokens. */
    private inner class OtherParty {
        private val credentials = org.web3j.crypto.Credentials.create(org.web3j.crypto.Keys.createEcKeyPair())
        /**
         * nanoTime keeps the username unique per instance. The "Bearer " prefix is part of the
         * token string passed to json.
         */
        private val token = "Bearer " + json("account/register",
            mapOf("username" to "other${System.nanoTime()}", "password" to "secret", "matching_password" to "secret"), null)
            .get("access_token").asString
        private val walletId: Int

        init {
            json("account/add", mapOf("address" to credentials.address, "title" to "Other", "is_exchanger" to false, "blockchain_type" to "ETH"), token)
            // A newly registered account has only the wallet just added, so single gives its id.
            walletId = serverWallets("BASE_ACCOUNT", token).single().get("id").asInt
        }

        /** Builds a USDT transfer on the server, signs it with its key and sends it. */
        fun sendUsdt(to: String, amount: String) {
            // The server builds the raw transfer and returns it with a transaction_id that the
            // send call needs.
            val built = json("currency/transaction/$walletId/3/build", mapOf("amount" to amount, "recipient_address" to to, "gas_price" to "AVERAGE"), token)
            val raw = built.getAsJsonObject("raw_tx")
            val transaction = org.web3j.crypto.RawTransaction.createTransaction(
                raw.get("nonce").asBigInteger, raw.get("gasPrice").asBigInteger, raw.get("gas").asBigInteger,
                raw.get("to").asString, raw.get("value").asBigInteger, raw.get("data").asString
            )
            // The raw fields are rebuilt as a web3j RawTransaction and signed locally with this
            // party's credentials. Only the signed hex goes to the server.
            val signed = org.web3j.utils.Numeric.toHexString(org.web3j.crypto.TransactionEncoder.signMessage(transaction, credentials))
            json("currency/transaction/$walletId/3/send", mapOf("transaction_id" to built.get("transaction_id").asInt, "sign_tx_hex" to signed), token)
        }
    }
}
