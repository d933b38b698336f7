package io.fenlenix.neeowallet

import android.widget.TextView
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WizardTest {

    @Test
    fun createsANewWalletSetAndReachesTheMainShell() {
        AppScreen.startServer()
        AppScreen.start()
        clickText("I agree")
        clickText("Create a new wallet")
        Flows.typePin("1234")
        Flows.typePin("1234")
        val words = view<TextView>(R.id.mnemonic_phrase).text.split(Regex("\\s+")).filter { it.isNotBlank() }
        assertEquals(12, words.size)
        click(R.id.button_next)
        words.forEach { clickText(it) }
        waitUntil("main shell", 20_000) { view<android.view.View>(R.id.bottom_navigation_view).isShown }
        println(texts())
    }
}
