package io.fenlenix.neeowallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.fenlenix.neeowallet.AppScreen.api
import io.fenlenix.neeowallet.AppScreen.back
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.json
import io.fenlenix.neeowallet.AppScreen.pointAtServer
import io.fenlenix.neeowallet.AppScreen.restart
import io.fenlenix.neeowallet.AppScreen.tap
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.Flows.typePin
import io.fenlenix.neeowallet.Flows.wipeByForgotPin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A phone-sized screen: the exchange tab's chips and lists need more than Robolectric's default 320x470dp. */
@Config(qualifiers = "w411dp-h891dp")
class ExchangeTest : AppTest() {

    @Test
    fun createsARequestForANewPairListsItByFilterAndDeletesIt() {
        newUser()
        createRequest(send = "0.01", receive = "0.2")
        confirmWithPin()
        assertEquals(listOf("USDT/DAI"), favourites()) // the star of the new pair

        tap("My requests")
        frames()
        waitForText("0.01")
        val mine = json("exchange?page=1&per_page=10").getAsJsonArray("exchanges").single().asJsonObject
        assertEquals(listOf("USDT", "0,01", "DAI", "0,2"), listOf(mine.getAsJsonObject("currency_from").get("short_name").asString,
            mine.get("amount_from").asString, mine.getAsJsonObject("currency_to").get("short_name").asString, mine.get("amount_to").asString))
        tap("Custom filter")
        chooseToken(R.id.from_token_filter_button, "Tether USD")
        chooseToken(R.id.to_token_filter_button, "Dai Stablecoin")
        frames()
        waitForText("0.01")
        tapId(R.id.sell_filter)
        waitUntil("the sell filter hides the request to buy DAI") { "0.01" !in texts() }
        tapId(R.id.buy_filter)
        waitForText("0.01")
        tapId(R.id.actionCardButton)
        clickText("Yes")
        waitUntil("the request gone") { "0.01" !in texts() }
        assertEquals(0, json("exchange?page=1&per_page=10").getAsJsonArray("exchanges").size())
    }

    @Test
    fun pairsListShowsChipsStarsFavouritesAndOpensTheShop() {
        newUser()
        openExchangeTab()
        waitUntil("chips from currency/token/main") { texts().containsAll(listOf("All", "BTC", "ETH", "USDT", "DAI", "LINK", "UNI")) }
        waitUntil("pairs") { pairRows().size >= 6 }
        val ethUsdt = listOf("ETH", "/", "USDT")
        tapInRow(ethUsdt, R.id.star_icon)
        waitUntil("ETH/USDT a favourite on the server") { favourites() == listOf("ETH/USDT") }
        click(R.id.chip_favorite)
        waitUntil("the favourites alone") { pairRows().map { it.take(3) } == listOf(ethUsdt) }
        tapInRow(ethUsdt, R.id.star_icon)
        waitUntil("no favourites on the server") { favourites().isEmpty() }
        tap("USDT")
        waitUntil("the USDT pairs") { pairRows().isNotEmpty() && pairRows().all { "USDT" in it.take(3) } && pairRows().size >= 5 }
        tapRow(ethUsdt)
        waitForText("ETH/USDT")
        waitForText("Create new request")
    }

    @Test
    fun aRequestOfOneUserIsAcceptedByAnotherAndSignedByBoth() {
        val phraseA = newUser()
        openExchangeTab()
        tapRow(listOf("ETH", "/", "USDT"))
        waitForText("Create new request")
        tap("Create new request")
        waitUntil("step two with the gas fee") { "Gas fee: 0.004 ETH" in texts() }
        view<EditText>(R.id.send_quantity).setText("0.01")
        view<EditText>(R.id.receive_quantity).setText("20")
        idle()
        click(R.id.create_button)
        confirmWithPin()

        wipeByForgotPin()
        restart()
        pointAtServer()
        Flows.createWalletSet()
        waitUntil("wallets loaded") { "1.5" in texts() }
        openExchangeTab()
        tapRow(listOf("ETH", "/", "USDT"))
        frames()
        tapRow(listOf("20", "USDT"))
        waitUntil("the accept panel") { texts().containsAll(listOf("You send", "USDT", "20.0", "You receive", "ETH", "0.01")) }
        tapId(R.id.buy_button)
        typePin("1234")
        waitForText("The exchange has been accepted.")
        clickText("OK")
        // B's app signed its side at once: only A's sign request is left.
        assertEquals("[]", api("GET", "message"))

        wipeByForgotPin()
        restart()
        pointAtServer()
        clickText("I agree")
        clickText("I already have a wallet")
        typePin("1234")
        typePin("1234")
        view<EditText>(R.id.mnemonic_phrase_edit_text).setText(phraseA)
        idle()
        click(R.id.button_next)
        Flows.waitForMainShell()
        // A's app signs its side when it loads its messages: the four transactions are applied.
        waitUntil("A's side signed", 30_000) { api("GET", "message") == "[]" }
        assertEquals("520", exchangeBalance("USDT"))
        assertEquals("1.48653", exchangeBalance("ETH")) // 0.01 sold, 0.002 exchange fee, 2 x 21000 gas at 35 gwei

        // The deal gave ETH/USDT a volume: first in descending order (the arrow), then last in ascending.
        openExchangeTab()
        waitUntil("pairs") { pairRows().size >= 6 }
        tapId(R.id.image_desc_inc_image)
        // The moved pair goes above the row the list keeps in place: the user scrolls up to the top.
        waitUntil("descending pairs") { scrollToTop(); pairRows().firstOrNull()?.take(3) == listOf("ETH", "/", "USDT") }
        // its volume: the 0.01 ETH at the day's rate in dollars (the rate moves over the day)
        assertTrue(pairRows().first().toString(), pairRows().first()[3].toDouble() in 20.0..30.0)
        tapId(R.id.image_desc_inc_image)
        waitUntil("ascending pairs") { scrollToTop(); pairRows().size >= 6 && pairRows().none { it.take(3) == listOf("ETH", "/", "USDT") } }
    }

    /** The server's 21 pairs come in pages of 20: the last one shows when the user reaches the list's end. */
    @Test
    fun pairsListLoadsTheServersNextPageAtItsEnd() {
        newUser()
        openExchangeTab()
        waitUntil("pairs") { pairRows().size >= 6 }
        waitUntil("the pair of page two") { scrollToEnd(); pairRows().any { it.take(3) == listOf("UNI", "/", "AAVE") } }
    }

    @Test
    fun customFilterListsThePairsOfItsTokenUntilAChipReplacesIt() {
        newUser()
        openExchangeTab()
        waitUntil("pairs") { pairRows().size >= 6 }
        tap("Custom filter")
        chooseToken(R.id.from_token_filter_button, "Chainlink")
        frames()
        waitUntil("the LINK pairs") { pairRows().size >= 5 && pairRows().all { "LINK" in it.take(3) } }
        click(R.id.chip_all)
        waitUntil("all pairs again") { pairRows().size >= 6 && pairRows().any { "LINK" !in it.take(3) } }
        assertTrue(runCatching { view<View>(R.id.from_token_filter_button) }.isFailure)
    }

    @Test
    fun confirmRefusesAWrongPinUntilItIsErased() {
        newUser()
        createRequest(send = "0.01", receive = "0.2")
        typePin("1111")
        assertTrue(view<View>(R.id.wrong_pin_text).isShown)
        repeat(4) { view<View>(R.id.button_erase).findViewById<View>(R.id.pin_item_button)!!.performClick(); idle() }
        assertTrue(runCatching { view<View>(R.id.wrong_pin_text) }.isFailure)
        assertEquals(0, json("exchange?page=1&per_page=10").getAsJsonArray("exchanges").size())
        // Back on step two, the rebuilt screen shows the pair and its fee again, and Create works.
        back()
        waitUntil("step two again") { texts().containsAll(listOf("Gas fee: 0.004 ETH", "USDT", "DAI")) }
        click(R.id.create_button)
        confirmWithPin()
        assertEquals(1, json("exchange?page=1&per_page=10").getAsJsonArray("exchanges").size())
    }

    /** As a new user: Exchange tab, "Add new pair" DAI/USDT swapped to USDT/DAI to sell USDT, favourite, step two amounts, Create. */
    private fun createRequest(send: String, receive: String) {
        openExchangeTab()
        waitForText("Add new pair")
        tap("Add new pair")
        chooseToken(R.id.from_token_create_pair_button, "Dai Stablecoin")
        chooseToken(R.id.to_token_create_pair_button, "Tether USD")
        click(R.id.button_reverse_exchange)
        click(R.id.is_favorite_card_view)
        click(R.id.save_button)
        waitUntil("step two with the gas fee") { "Gas fee: 0.004 ETH" in texts() }
        view<EditText>(R.id.send_quantity).setText(send)
        view<EditText>(R.id.receive_quantity).setText(receive)
        idle()
        click(R.id.create_button)
    }

    private fun confirmWithPin() {
        typePin("1234")
        waitForText("The exchange request has been created.")
        clickText("OK")
        frames()
    }

    private fun chooseToken(button: Int, name: String) {
        click(button)
        waitForText(name)
        tap(name)
    }

    private fun newUser(): String {
        AppScreen.startServer()
        AppScreen.start()
        return Flows.createWalletSet().also { waitUntil("wallets loaded") { "1.5" in texts() } }
    }

    /** The server's balance of this currency in the user's exchange wallet of its blockchain. */
    private fun exchangeBalance(shortName: String): String =
        json("account/main?account_type=EXCHANGER").getAsJsonArray("wallets").map { it.asJsonObject.get("id").asInt }
            .flatMap { json("account/$it/balance").getAsJsonArray("currencies").map { c -> c.asJsonObject } }
            .single { it.get("short_name").asString == shortName }.get("balance").asString

    /** Draws the windows as the screen's frames would, so pagers' scroll animations run to their end. */
    private fun frames() = repeat(3) {
        AppScreen.windows().forEach { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        idle()
    }

    /** Taps the shown view with this id (the pager's pages share ids, so the first found may be hidden). */
    private fun tapId(id: Int) {
        fun find(v: View): View? = when {
            !v.isShown || !v.getGlobalVisibleRect(Rect()) -> null
            v.id == id -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        (AppScreen.windows().reversed().firstNotNullOfOrNull { find(it) }
            ?: throw AssertionError("no shown view $id on screen: ${texts()}")).performClick()
        idle()
    }

    /** The texts of the shown rows of the shown lists. */
    private fun rows(): List<Pair<View, List<String>>> {
        fun lists(v: View): List<RecyclerView> = when {
            !v.isShown || !v.getGlobalVisibleRect(Rect()) -> emptyList()
            v is RecyclerView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun textsOf(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
            v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
            else -> emptyList()
        }
        return AppScreen.windows().flatMap { lists(it) }.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top } }
            .map { it to textsOf(it) }
    }

    private fun scrollToEnd() = rows().map { it.first.parent as RecyclerView }.distinct().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1); frames() }

    private fun scrollToTop() = rows().map { it.first.parent as RecyclerView }.distinct().forEach { it.scrollToPosition(0) }

    /** The texts of the pairs list's rows. */
    private fun pairRows() = rows().map { it.second }.filter { it.getOrNull(1) == "/" }

    /** The user's favourite pairs on the server. */
    private fun favourites() = json("exchange_pairs/all?is_favorite=true").getAsJsonArray("exchange_pairs").map {
        val pair = it.asJsonObject
        pair.getAsJsonObject("first_currency").get("short_name").asString + "/" + pair.getAsJsonObject("second_currency").get("short_name").asString
    }

    private fun tapInRow(start: List<String>, id: Int) {
        row(start).findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Taps the row whose texts start with these (its clickable card). */
    private fun tapRow(start: List<String>) {
        fun clickable(v: View): View? = if (v.isClickable) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(row(start))!!.performClick()
        idle()
    }

    /** The shown row whose texts start with these; the lists scroll down half a screen at a time until it shows, as a user's swipes would. */
    private fun row(start: List<String>): View {
        waitUntil("a row $start") {
            rows().any { it.second.take(start.size) == start } ||
                run { rows().map { it.first.parent as RecyclerView }.distinct().forEach { it.scrollBy(0, it.height / 2) }; frames(); false }
        }
        return rows().first { it.second.take(start.size) == start }.first
    }

    private fun openExchangeTab() {
        click(R.id.exchange_fragment)
        frames()
    }
}
