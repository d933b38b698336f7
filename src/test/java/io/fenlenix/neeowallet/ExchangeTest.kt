package io.fenlenix.neeowallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.Flows.typePin
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.annotation.Config

/** A phone-sized screen: the exchange tab's chips and lists need more than Robolectric's default 320x470dp. */
@Config(qualifiers = "w411dp-h891dp")
class ExchangeTest : AppTest() {

    @Test
    fun createsARequestFromANewPairAndDeletesIt() {
        Flows.newUser()
        waitUntil("wallets loaded") { "1.5" in texts() }
        openExchangeTab()
        waitForText("Add new pair")
        tap("Add new pair")
        click(R.id.from_token_create_pair_button)
        waitForText("Tether USD")
        tap("Tether USD")
        click(R.id.to_token_create_pair_button)
        waitForText("Dai Stablecoin")
        tap("Dai Stablecoin")
        click(R.id.button_reverse_exchange)
        click(R.id.is_favorite_card_view)
        println("PAIR " + texts())
        click(R.id.save_button)
        waitUntil("step two") { view<TextView>(R.id.send_token_name).isShown }
        idle(3)
        println("STEP2 " + texts())
        view<EditText>(R.id.send_quantity).setText("0.01")
        view<EditText>(R.id.receive_quantity).setText("0.2")
        idle()
        println("STEP2b " + texts())
        click(R.id.create_button)
        typePin("1234")
        waitForText("The exchange has been accepted.")
        clickText("OK")
        frames()
        println("BACK " + texts())
        tap("My requests")
        frames()
        waitForText("0.01")
        println("MINE " + texts())
        println("SERVER " + server("exchange?page=1&per_page=10"))
        tap("USDT")
        tapId(R.id.sell_filter)
        idle(3)
        println("SELL " + texts())
        tapId(R.id.buy_filter)
        idle(3)
        println("BUY " + texts())
        tapId(R.id.all_filter)
        idle(3)
        println("ALL " + texts())
        tapId(R.id.actionCardButton)
        println("DEL " + texts())
        clickText("Yes")
        idle(3)
        println("DELETED " + texts())
        println("SERVER " + server("exchange?page=1&per_page=10"))
    }

    /** What the server answers the app's user for this GET (v1 API). */
    private fun server(path: String): JsonObject {
        val token = GlobalContext.get().koin.get<PreferencesDao>().accessToken
        val url = URL("http://" + GlobalContext.get().koin.get<PreferencesDao>().customUrl + "/api/v1/core/" + path)
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", token)
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /** Draws the windows as the screen's frames would, so pagers' scroll animations run to their end. */
    private fun frames() = repeat(3) {
        AppScreen.windows().forEach { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        idle()
    }

    /** Taps the shown text as a finger would: the touch goes to the nearest clickable view holding it. */
    private fun tap(text: String) {
        fun find(v: View): View? = when {
            !v.isShown || !v.getGlobalVisibleRect(Rect()) -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target: View = AppScreen.windows().reversed().firstNotNullOfOrNull { find(it) }
            ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        while (!target.isClickable) target = target.parent as? View ?: break
        target.performClick()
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

    private fun openExchangeTab() {
        click(R.id.exchange_fragment)
        frames()
    }
}
