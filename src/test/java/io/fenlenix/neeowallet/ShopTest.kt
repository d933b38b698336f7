/*
 * Drives the wallet's fast exchange, shop and rates chart as a user would, against the stub
 * server. A second registered user makes the offers through the HTTP API. Each test starts with
 * newUser(), which starts the server (optionally behind a Proxy), launches the app, creates a
 * wallet set and builds a fresh OtherUser. Offers are posted before the screens that list them are
 * opened or refreshed. Every tap, click and wait goes through frame(), which draws each window
 * onto one reused bitmap and idles the looper, so pager scrolls settle before the next check.
 */
package io.fenlenix.neeowallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.slider.RangeSlider
import io.fenlenix.neeowallet.AppScreen.activity
import io.fenlenix.neeowallet.AppScreen.api
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.json
import io.fenlenix.neeowallet.AppScreen.pointAtServer
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.AppScreen.windows
import io.fenlenix.neeowallet.utils.colorByAttr
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.params.MainNetParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.util.UUID
import kotlin.math.abs

class ShopTest : AppTest() {

    /**
     * Set by newUser() once the server runs; reading it before newUser() fails on the
     * uninitialized lateinit.
     */
    private lateinit var other: OtherUser

    @Test
    fun shopShowsThePairsOffersAndAcceptsOneThroughConfirm() {
        newUser()
        // Both offers come from the same other user; the BTC sale's id is kept to find it in that
        // user's messages at the end.
        val btcSale = other.offer(from = BTC, amountFrom = "0.01", to = ETH, amountTo = "0.25")
        other.offer(from = ETH, amountFrom = "0.3", to = BTC, amountTo = "0.012")
        openShopFromFastExchange(buy = true, amount = "0.3")

        // Closing the exchange panel shows the all-offers page: the left list shows the BTC sale
        // from the user's side, 0.25 ETH for 0.01 BTC, and the right list the ETH sale.
        click(R.id.close_exchange)
        waitFor("the all-offers page") {
            rows(R.id.left_recycler).map { it.take(4) } == listOf(listOf("0.25", "ETH", "0.01", "BTC")) && rows(R.id.right_recycler).isNotEmpty()
        }
        click(R.id.sell_filter)
        waitFor("the sell offer") { row(R.id.recycler_view, "0.01") != null }
        // Accepting the sale fills the amounts from the user's side: send 0.25 ETH, receive 0.01
        // BTC, the maker's two amounts swapped.
        tap(row(R.id.recycler_view, "0.01")!!)
        assertEquals("0.25", shown<EditText>(R.id.send_quantity).text.toString())
        assertEquals("0.01", shown<EditText>(R.id.receive_quantity).text.toString())
        click(R.id.buy_button)
        Flows.typePin("1234")
        waitFor("the accepted offer") { "The exchange has been accepted." in texts() }

        // Accepting queues a message for the maker carrying the offer's id; the trailing comma
        // keeps an id of 12 from matching inside 123.
        assertTrue(other.messages(), other.messages().contains("\"exchange_id\":$btcSale,"))
    }

    @Test
    fun acceptingAnOfferItsMakerWithdrewShowsTheServersRefusal() {
        newUser()
        val sale = other.offer(from = ETH, amountFrom = "0.3", to = BTC, amountTo = "0.012")
        openShopFromFastExchange(buy = true, amount = "0.3")
        // The offer is deleted after the shop opened on it, so the app still shows it. Only the
        // server's answer to the accept can report it gone, in a text that names the id.
        other.delete(sale)
        click(R.id.buy_button)
        Flows.typePin("1234")
        waitFor("the refusal") { "Exchange $sale not found" in texts() }
    }

    @Test
    fun allOffersShowBuyLeftAndSellRightAndRefreshOnSwipe() {
        newUser()
        // The one offer sells ETH for BTC and lands in the right list; the left list stays empty.
        other.offer(from = ETH, amountFrom = "0.3", to = BTC, amountTo = "0.012")
        openShopFromFastExchange(buy = true, amount = "0.3")
        click(R.id.close_exchange)
        waitFor("the sell list") { rows(R.id.right_recycler).isNotEmpty() }
        assertEquals(emptyList<List<String>>(), rows(R.id.left_recycler))

        // The new offer sells BTC for ETH and belongs on the left. The test pulls to refresh
        // rather than waiting for the list to change by itself.
        other.offer(from = BTC, amountFrom = "0.02", to = ETH, amountTo = "0.5")
        pullToRefresh(shown<ViewGroup>(R.id.left_swipe_refresh))

        waitFor("the new buy offer") { rows(R.id.left_recycler).map { it.take(4) } == listOf(listOf("0.5", "ETH", "0.02", "BTC")) }
        // The refresh keeps the earlier sale: the right list still holds one row.
        assertEquals(1, rows(R.id.right_recycler).size)
    }

    @Test
    fun buySellOffersSortByEitherColumnAndFilterByTheServersRange() {
        newUser()
        other.offer(from = ETH, amountFrom = "0.3", to = BTC, amountTo = "0.012")
        // Three BTC sales: BTC 0.02, 0.01, 0.04 against ETH 0.5, 0.3, 0.4. Sorting by either
        // column gives an order different from the posting order and from the other column's
        // order.
        listOf("0.02" to "0.5", "0.01" to "0.3", "0.04" to "0.4").forEach { (btc, eth) ->
            other.offer(from = BTC, amountFrom = btc, to = ETH, amountTo = eth)
        }
        openShopFromFastExchange(buy = true, amount = "0.3")
        click(R.id.close_exchange)
        click(R.id.sell_filter)
        waitFor("the sell offers") { rows(R.id.recycler_view).size == 3 }

        // Each heading sorts descending on its first click and ascending on its second.
        click(R.id.first_token_sort_hint)
        waitFor("BTC descending") { column("BTC") == listOf("0.04", "0.02", "0.01") }
        click(R.id.first_token_sort_hint)
        waitFor("BTC ascending") { column("BTC") == listOf("0.01", "0.02", "0.04") }
        click(R.id.second_token_sort_hint)
        waitFor("ETH descending") { column("ETH") == listOf("0.5", "0.4", "0.3") }

        click(R.id.custom_filter_image)
        // The sliders span the range of the shown offers: BTC 0.01 to 0.04, ETH 0.3 to 0.5.
        waitFor("the sliders") { shown<RangeSlider>(R.id.first_token_slider_filter).valueTo == 0.04f }
        val slider = shown<RangeSlider>(R.id.first_token_slider_filter)
        assertEquals(0.01f, slider.valueFrom)
        assertEquals(0.3f, shown<RangeSlider>(R.id.second_token_slider_filter).valueFrom)
        assertEquals(0.5f, shown<RangeSlider>(R.id.second_token_slider_filter).valueTo)
        // Dragging from the left edge to half the width moves the lower BTC thumb to about 0.01 +
        // 0.5 × 0.03 = 0.025. That keeps only the 0.04 offer.
        drag(slider, from = 0f, to = 0.5f)

        val lower = slider.values[0]
        assertTrue("$lower", lower > 0.02f && lower < 0.04f)
        waitFor("the offers at or above the lower BTC bound") { column("BTC") == listOf("0.04") }
        // A second tap on the filter icon turns the filter off; the earlier sort may still apply,
        // so the column is compared sorted.
        click(R.id.custom_filter_image)
        waitFor("all offers with the filter off") { column("BTC").sorted() == listOf("0.01", "0.02", "0.04") }
    }

    @Test
    fun sortHeadingsNameTheCurrencyOfTheColumnUnderThem() {
        newUser()
        other.offer(from = ETH, amountFrom = "0.3", to = BTC, amountTo = "0.012")
        other.offer(from = BTC, amountFrom = "0.02", to = ETH, amountTo = "0.5")
        openFastExchange(buy = true)
        waitFor("the offer selling ETH") { row(R.id.recycler_view, "0.3") != null }
        // Each pair is a heading's text and the currency name of the column nearest it on screen.
        // In the buy view the first heading reads ETH over the ETH column, the second All over the
        // BTC column.
        assertEquals(listOf("ETH" to "ETH", "All" to "BTC"), headingsOverColumns())
        openShop("0.3")
        click(R.id.close_exchange)
        click(R.id.sell_filter)
        waitFor("the sell offer") { row(R.id.recycler_view, "0.02") != null }
        assertEquals(listOf("BTC" to "BTC", "ETH" to "ETH"), headingsOverColumns())
        click(R.id.buy_filter)
        waitFor("the buy offer") { row(R.id.recycler_view, "0.3") != null }
        assertEquals(listOf("ETH" to "ETH", "BTC" to "BTC"), headingsOverColumns())

        // Two backs leave the shop and the fast exchange, back to the token details that offer
        // Sell.
        back()
        back()
        clickText("Sell")
        waitFor("the offer buying ETH") { row(R.id.recycler_view, "0.5") != null }
        assertEquals(listOf("ETH" to "ETH", "All" to "BTC"), headingsOverColumns())
    }

    @Test
    fun ratesChartShowsDayOrWeekForEitherOrBothCurrenciesKeepsACacheAndReloadsAfterAnError() {
        val proxy = newUser(throughProxy = true)!!
        other.offer(from = ETH, amountFrom = "0.3", to = BTC, amountTo = "0.012")
        openShopFromFastExchange(buy = true, amount = "0.3")
        click(R.id.close_exchange)

        // One line labelled 1 (BTC's id) with either 24 or 25 entries counts as the day chart.
        waitFor("the day chart of BTC") { chartSets() == listOf("1" to 24) || chartSets() == listOf("1" to 25) }
        clickText("Both")
        waitFor("both currencies") { chartSets().map { it.first } == listOf("1", "2") }
        click(R.id.filter_graphic_second_currency)
        waitFor("ETH alone") { chartSets().map { it.first } == listOf("2") }

        // With the proxy's failing set, the week load is expected to fail and the chart to offer
        // its reload button. Clearing it before the reload lets the retry through.
        proxy.failing = ""
        click(R.id.week)
        waitFor("the reload button") { visible(shown<View>(R.id.rates_chart_reload)) }
        proxy.failing = null
        click(R.id.rates_chart_reload)
        // Seven or eight entries are accepted for the week.
        waitFor("the week chart of ETH") { chartSets().map { it.first } == listOf("2") && chartSets()[0].second in 7..8 }

        // The proxy fails again, yet ETH's day chart still shows with at least 24 entries. It
        // comes from the earlier day load, while the connection error text shows beside it.
        proxy.failing = ""
        click(R.id.day)
        waitFor("the cached day chart of ETH") { chartSets().map { it.first } == listOf("2") && chartSets()[0].second >= 24 }
        assertTrue(texts().toString(), "Connection lost. Check your internet connection and try again." in texts())
    }

    @Test
    fun fastExchangeListsTheTokensOffersSortsThemAndOpensTheShop() {
        newUser()
        // Two ETH sales and one ETH purchase: the buy view lists the two sales, the sell view the
        // one purchase.
        other.offer(from = ETH, amountFrom = "0.25", to = BTC, amountTo = "0.01")
        other.offer(from = ETH, amountFrom = "0.5", to = BTC, amountTo = "0.03")
        other.offer(from = BTC, amountFrom = "0.01", to = ETH, amountTo = "0.2")
        openFastExchange(buy = true)
        waitFor("the offers selling ETH") { rows(R.id.recycler_view).size == 2 }

        click(R.id.first_token_sort_hint)
        waitFor("ETH descending") { ethColumn() == listOf("0.5", "0.25") }
        click(R.id.first_token_sort_hint)
        waitFor("ETH ascending") { ethColumn() == listOf("0.25", "0.5") }
        // Tapping the 0.5 ETH sale opens the shop on it: send 0.03 BTC, receive 0.5 ETH.
        tap(row(R.id.recycler_view, "0.5")!!)

        waitFor("the shop") { "BTC/ETH" in texts() }
        assertEquals("0.03", shown<EditText>(R.id.send_quantity).text.toString())
        assertEquals("0.5", shown<EditText>(R.id.receive_quantity).text.toString())

        back()
        back()
        clickText("Sell")
        waitFor("the offer buying ETH") { ethColumn() == listOf("0.2") }
    }

    /** On a phone of today's size: the filter dialog with its two ranges is taller than Robolectric's default screen. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun fastExchangeFilterSearchesATokenRefusesMinAboveMaxAndApplies() {
        newUser()
        other.offer(from = ETH, amountFrom = "0.25", to = BTC, amountTo = "0.01")
        other.offer(from = ETH, amountFrom = "0.5", to = BTC, amountTo = "0.03")
        other.offer(from = ETH, amountFrom = "0.7", to = BTC, amountTo = "0.04")
        openFastExchange(buy = true)
        waitFor("the offers selling ETH") { rows(R.id.recycler_view).size == 3 }

        // "Bit" narrows the token list to BTC alone before it is tapped.
        filterBy(search = "Bit", token = "BTC")
        // Picking BTC fills both ranges from the listed offers: BTC 0.01 to 0.04 in the additional
        // fields, ETH 0.25 to 0.7 in the target fields.
        waitFor("the BTC range") { shown<EditText>(R.id.additional_to).text.toString() == "0.04" }
        assertEquals("0.01", shown<EditText>(R.id.additional_from).text.toString())
        assertEquals("0.25", shown<EditText>(R.id.target_from).text.toString())
        assertEquals("0.7", shown<EditText>(R.id.target_to).text.toString())

        shown<EditText>(R.id.target_from).requestFocus()
        shown<EditText>(R.id.target_from).setText("0.6")
        shown<EditText>(R.id.target_to).setText("0.3")
        // A minimum of 0.6 above a maximum of 0.3 is refused: the fields stay on screen and both
        // turn the theme's red.
        click(R.id.apply)
        val red = activity.get().colorByAttr(R.attr.uiKitRedColor)
        assertEquals(red, shown<EditText>(R.id.target_from).currentTextColor)
        assertEquals(red, shown<EditText>(R.id.target_to).currentTextColor)

        // Reset clears the search and restores the ranges, the ETH maximum back to 0.7.
        click(R.id.reset)
        waitFor("the reset filter") { shown<EditText>(R.id.target_to).text.toString() == "0.7" && shown<EditText>(R.id.search).text.isEmpty() }
        shown<EditText>(R.id.target_from).requestFocus()
        shown<EditText>(R.id.target_from).setText("0.4")
        // A minimum of 0.4 ETH keeps the 0.5 and 0.7 sales and drops the 0.25 one.
        click(R.id.apply)

        waitFor("the offers from 0.4 ETH") { ethColumn().sorted() == listOf("0.5", "0.7") }
    }

    /** Bounds of a thousand or more reach the server whole: "1200", not "1,200". */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun fastExchangeFilterTakesBoundsOfAThousandOrMore() {
        newUser()
        // USDT's chain is ETH, so these offers use the ETH wallets. Their 900 and 1500 USDT fall
        // on either side of the 1200 bound.
        other.offer(from = ETH, amountFrom = "0.3", to = USDT, amountTo = "900")
        other.offer(from = ETH, amountFrom = "0.5", to = USDT, amountTo = "1500")
        openFastExchange(buy = true)
        waitFor("the offers selling ETH") { rows(R.id.recycler_view).size == 2 }

        filterBy(search = "Teth", token = "USDT")
        // The maximum is compared as a number, so any formatting of 1500 in the field passes.
        waitFor("the USDT range") { shown<EditText>(R.id.additional_to).text.toString().toDoubleOrNull() == 1500.0 }
        shown<EditText>(R.id.additional_from).requestFocus()
        // A lower bound of 1200 must keep the 1500 USDT offer only.
        shown<EditText>(R.id.additional_from).setText("1200")
        click(R.id.apply)

        waitFor("the offer for 1500 USDT") { ethColumn() == listOf("0.5") }
    }

    // ------------------------------------------------------------------------------- the user's steps

    /** A new user's main shell, loaded; with a proxy in front of the server that the test can cut. */
    private fun newUser(throughProxy: Boolean = false): Proxy? {
        // The server starts first so its port can be handed to the proxy; pointAtServer then sets
        // the app's URL to the proxy's port.
        val port = AppScreen.startServer().port()
        val proxy = if (throughProxy) Proxy(port) else null
        proxy?.let { pointAtServer(it.port) }
        AppScreen.start()
        Flows.createWalletSet()
        // 1.5 on screen marks the new wallets' balances as loaded.
        waitUntil("the wallets with their balances") { "1.5" in texts() }
        // OtherUser registers through the server's API, so it is built only after the server runs.
        other = OtherUser()
        return proxy
    }

    /** Exchange wallets -> ETH exchange wallet -> Ethereum -> Buy or Sell. */
    private fun openFastExchange(buy: Boolean) {
        // Each step waits for the next screen's row or text before tapping it.
        tap(row("Exchange wallets")!!)
        waitFor("the exchange wallets") { row("ETH exchange wallet") != null }
        tap(row("ETH exchange wallet")!!)
        waitFor("the wallet's tokens") { row("Ethereum") != null }
        tap(row("Ethereum")!!)
        waitFor("the token details") { "Buy" in texts() }
        clickText(if (buy) "Buy" else "Sell")
        waitFor("the fast exchange") { "Filter" in texts() }
    }

    /** Opens the fast exchange's filter, searches a token and picks the one it finds. */
    private fun filterBy(search: String, token: String) {
        click(R.id.filter)
        shown<EditText>(R.id.search).requestFocus()
        shown<EditText>(R.id.search).setText(search)
        // The search must leave exactly one row, holding only the token's short name.
        waitFor("the found token") { rows(R.id.tokens) == listOf(listOf(token)) }
        tap(row(R.id.tokens, token)!!)
    }

    private fun openShopFromFastExchange(buy: Boolean, amount: String) {
        openFastExchange(buy)
        openShop(amount)
    }

    /** Taps the fast exchange's offer with this amount: the shop opens on it. */
    private fun openShop(amount: String) {
        waitFor("the offer of $amount") { row(R.id.recycler_view, amount) != null }
        tap(row(R.id.recycler_view, amount)!!)
        // The shop's title BTC/ETH marks it open; the offers opened through here pair BTC with
        // ETH.
        waitFor("the shop") { "BTC/ETH" in texts() }
    }

    /** The amounts of this currency in the shown list's rows. */
    private fun column(currency: String) = rows(R.id.recycler_view).map { it[it.indexOf(currency) - 1] }

    private fun ethColumn() = column("ETH")

    /** Each sort heading's text with the currency name of the shown list's column that starts nearest below it. */
    private fun headingsOverColumns(): List<Pair<String, String>> {
        val list = shown<RecyclerView>(R.id.recycler_view)
        // The first child holding my_token_name gives the column positions; children without it
        // are passed over.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.my_token_name) != null }
        val names = listOf(R.id.my_token_name, R.id.other_token_name).map { row.findViewById<TextView>(it)!! }
        return listOf(R.id.first_token_sort_hint, R.id.second_token_sort_hint).map { id ->
            val heading = shown<TextView>(id)
            // Each heading pairs with the name whose left edge is closest. A heading at x=40 takes
            // a name at x=36 over one at x=200.
            heading.text.toString() to names.minBy { abs(x(it) - x(heading)) }.text.toString()
        }
    }

    /**
     * The view's left edge in screen coordinates.
     */
    private fun x(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]

    /** (currency id, entries) of each line the rates chart draws. */
    private fun chartSets(): List<Pair<String, Int>> {
        val chart = shown<LineChart>(R.id.rates_chart)
        // A hidden chart counts as no lines, so waits on its sets keep polling.
        if (!chart.isShown) return emptyList()
        // A line's label is the currency id, 1 for BTC or 2 for ETH, paired with its entry count.
        return chart.data?.dataSets.orEmpty().map { it.label to it.entries.size }
    }

    /**
     * A frame follows the back so the page below finishes its scroll before the next check.
     */
    private fun back() {
        AppScreen.back()
        frame()
    }

    // ----------------------------------------------------------------------------- screen helpers

    /**
     * Lets the screen draw a frame, as a device does after each change, then runs the looper: a pager
     * finishes its page scroll in the frame it draws (ViewPager.computeScroll).
     */
    private fun frame() {
        windows().forEach { root ->
            val size = root.width.coerceAtLeast(1) to root.height.coerceAtLeast(1)
            // The bitmap is replaced only when a window's size differs from the last one. Every
            // window is drawn onto the same surface, so its pixels are scratch.
            if (screen?.let { it.width to it.height } != size) screen = Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(screen!!))
        }
        idle()
    }

    /**
     * The scratch surface for frame(), kept between calls so a new bitmap is made only when a
     * window's size changes.
     */
    private var screen: Bitmap? = null

    /**
     * A frame before each check keeps drawing-driven scrolls moving; the timeout is 15 seconds,
     * not AppScreen's 30.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what, 15_000) { frame(); condition() }

    private fun tap(view: View) {
        view.performClick()
        frame()
    }

    /**
     * Finds the id as shown() does, scrolling it into view if needed, and taps it.
     */
    private fun click(id: Int) = tap(shown(id))

    /** The view with this id that the user can see, scrolled into the screen as a user would. */
    private fun <T : View> shown(id: Int): T {
        // Searched top window first, so a dialog's view wins over the same id beneath it. A view
        // already on screen is preferred; otherwise the first that becomes visible once scrolled
        // to.
        val all = windows().reversed().flatMap { withId(it, id) }
        @Suppress("UNCHECKED_CAST")
        return (all.firstOrNull { visible(it) } ?: all.firstOrNull { reveal(it); visible(it) }
            ?: throw AssertionError("no shown view $id on screen: ${texts()}")) as T
    }

    /**
     * A hidden view cuts off its whole subtree; a group can match itself and also hold matches.
     */
    private fun withId(view: View, id: Int): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOfNotNull(view.takeIf { it.id == id }) + (0 until view.childCount).flatMap { withId(view.getChildAt(it), id) }
        else -> listOfNotNull(view.takeIf { it.id == id })
    }

    /**
     * isShown alone passes views scrolled out of the window; the visible-rect check drops them.
     */
    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Scrolls the view into the screen, as the user's swipe on a scroll view would. */
    private fun reveal(view: View) {
        // Immediate mode scrolls without animation, so the frame that follows shows the result.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        frame()
    }

    /** The texts of each row of the shown list with this id. */
    private fun rows(listId: Int): List<List<String>> {
        // A list that isn't shown gives no rows rather than failing, so waits can poll it.
        val list = runCatching { shown<RecyclerView>(listId) }.getOrNull() ?: return emptyList()
        // in the order the user sees them: a moved row's view keeps its place among the list's children
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map { textsIn(it) }.filter { it.isNotEmpty() }
    }

    private fun row(listId: Int, text: String): View? {
        val list = runCatching { shown<RecyclerView>(listId) }.getOrNull() ?: return null
        // Texts match whole, so text 0.5 finds a row showing 0.5 but not one showing 0.05.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in textsIn(it) }
            ?.let { clickableIn(it) }
    }

    private fun clickableIn(view: View): View? = when {
        // The view with an attached listener is taken, not merely a clickable one.
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableIn(view.getChildAt(it)) }
        else -> null
    }

    /** The smallest shown clickable view (a card, a row) whose texts hold this one. */
    private fun row(text: String): View? = windows().reversed().flatMap { clickables(it) }
        .filter { text in textsIn(it) }
        .minByOrNull { textsIn(it).size }

    private fun clickables(view: View): List<View> = when {
        !visible(view) -> emptyList()
        // Children come before their parent, and a subtree off screen is cut whole.
        view is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) } +
            listOfNotNull(view.takeIf { it.hasOnClickListeners() })
        else -> listOfNotNull(view.takeIf { it.hasOnClickListeners() })
    }

    private fun textsIn(view: View): List<String> = when {
        // Only isShown is checked here, so texts of a row partly off screen still count.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A finger pulling the list down from its top, farther than the refresh distance. The layout then
     * animates its spinner into place and refreshes when the view animation ends; Robolectric runs the
     * animation but never calls View.onAnimationEnd, so the test calls it on the spinner, as the
     * framework's draw pass does on a device.
     */
    private fun pullToRefresh(view: ViewGroup) {
        val x = view.width / 2f
        // Starts 5 pixels below the layout's top; ten 60-pixel moves pull 600 pixels, ending at
        // 605, farther than the refresh distance.
        touch(view, MotionEvent.ACTION_DOWN, x, 5f)
        (1..10).forEach { touch(view, MotionEvent.ACTION_MOVE, x, 5f + it * 60f) }
        touch(view, MotionEvent.ACTION_UP, x, 605f)
        frame()
        // The spinner is found by its class's simple name among the layout's direct children.
        val spinner = (0 until view.childCount).map { view.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        // The animation must already have run and been cleared before onAnimationEnd is invoked by
        // reflection.
        assertTrue(spinner.animation == null)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        frame()
    }

    /** A finger dragging the slider's nearest thumb from one fraction of its width to another. */
    private fun drag(slider: RangeSlider, from: Float, to: Float) {
        val y = slider.height / 2f
        val w = slider.width.toFloat()
        // The down lands one pixel inside the start fraction. Ten even moves then reach the end:
        // from 0 to 0.5 on a 400-pixel slider they touch 20, 40, …, 200.
        touch(slider, MotionEvent.ACTION_DOWN, w * from + 1, y)
        (1..10).forEach { touch(slider, MotionEvent.ACTION_MOVE, w * (from + (to - from) * it / 10), y) }
        touch(slider, MotionEvent.ACTION_UP, w * to, y)
        frame()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, with no meta state.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        // The event is recycled once dispatched, and the looper runs so the view's response
        // happens before the next touch.
        event.recycle()
        idle()
    }

    // ----------------------------------------------------------------------------- the other user

    /** Another user of the same server, acting through its HTTP API: the maker of the offers. */
    private class OtherUser {
        /**
         * Registers a fresh user under a unique name, sending no token. The returned access token
         * gets the Bearer prefix for every later call.
         */
        private val token = "Bearer " + json("account/register", mapOf("username" to "other-" + UUID.randomUUID(),
            "password" to "pw", "matching_password" to "pw"), token = null).get("access_token").asString
        private val wallets = mutableMapOf<String, Int>()

        init {
            // The BTC address comes from a new random key. The ETH one is 32 hex digits from a
            // UUID plus eight zeros, 40 in all, the length of an Ethereum address.
            add("BTC", LegacyAddress.fromKey(MainNetParams.get(), ECKey()).toString())
            add("ETH", "0x" + UUID.randomUUID().toString().replace("-", "") + "00000000")
            // Maps each exchange wallet's blockchain type to its id. offer() looks wallets up by
            // chain, so a chain without a wallet makes getValue throw.
            json("account/main?account_type=EXCHANGER", token = token).getAsJsonArray("wallets").forEach {
                val w = it.asJsonObject
                wallets[w.get("blockchain_type").asString] = w.get("id").asInt
            }
        }

        private fun add(chain: String, address: String) =
            json("account/add", mapOf("address" to address, "blockchain_type" to chain, "is_exchanger" to true, "title" to chain), token)

        /** An open request selling amountFrom of one currency for amountTo of another; its id. */
        fun offer(from: Currency, amountFrom: String, to: Currency, amountTo: String): Int =
            json("exchange", mapOf("account_from_id" to wallets.getValue(from.chain), "account_to_id" to wallets.getValue(to.chain),
                "currency_from_type_id" to from.id, "currency_to_type_id" to to.id, "amount_from" to amountFrom, "amount_to" to amountTo), token)
                .get("id").asInt

        /**
         * Removes the offer as its maker; api() fails the test on any non-success answer.
         */
        fun delete(id: Int) = api("DELETE", "exchange/$id", token)

        /** The messages queued for this user (sign requests after an offer was accepted). */
        fun messages(): String = api("GET", "message", token)
    }

    /**
     * id is the server's currency type id; chain picks the maker's exchange wallet.
     */
    private data class Currency(val id: Int, val chain: String)

    private companion object {
        val BTC = Currency(1, "BTC")
        val ETH = Currency(2, "ETH")
        /**
         * USDT shares the ETH chain, so its offers draw from and pay into the ETH exchange wallet.
         */
        val USDT = Currency(3, "ETH")
    }
}
