/*
 * Tests the token screens' money paths end to end against the stub server. It covers sends between
 * a user's own ETH and BTC wallets, the send form's enabling rules, and PIN checks on the confirm
 * and private-key screens. It also covers receive screens, whose QR codes are decoded back with
 * ZXing. Each test starts a new user, then navigates with openWallet and openToken, which poll
 * until one screen has replaced the last. Results are checked on screen, in the app's database
 * through Flows.database, in the clipboard and in the intents Robolectric records.
 */
package io.fenlenix.neeowallet

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.fenlenix.neeowallet.AppScreen.back
import io.fenlenix.neeowallet.AppScreen.click
import io.fenlenix.neeowallet.AppScreen.clickText
import io.fenlenix.neeowallet.AppScreen.idle
import io.fenlenix.neeowallet.AppScreen.tap
import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.view
import io.fenlenix.neeowallet.AppScreen.waitForText
import io.fenlenix.neeowallet.AppScreen.waitUntil
import io.fenlenix.neeowallet.Flows.createWallet
import io.fenlenix.neeowallet.Flows.database
import io.fenlenix.neeowallet.Flows.typePin
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.ui.wallets.scanQr.CameraStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.web3j.crypto.Credentials
import java.math.BigDecimal

/** A tall screen, so that the token details show their history below the header. */
@Config(qualifiers = "h1200dp")
class SendTest : AppTest() {

    @Test
    fun sendsEthToAnotherOwnWalletAndBothBalancesAndHistoriesMove() {
        newUser()
        createWallet("Savings", Currency.ETHEREUM)

        openToken("My ETH wallet", "ETH")
        click(R.id.send_button)
        val fee = sendToOwnWallet("Savings", "0.25", "Rent")

        // 21000 gas at the AVERAGE tier's 35 gwei: 0.000735 ETH.
        assertEquals(BigDecimal("0.000735"), fee)
        // 1.5 − 0.25 − 0.000735 = 1.249265.
        waitUntil("the sender's new balance") { view<TextView>(R.id.balance_crypto).text == "1.249265" }
        // The sender's history shows the payment as a negative amount.
        waitForText("-0.25")
        // Two backs leave the token details and the wallet details and return to the wallets
        // stack.
        back(); back()
        openToken("Savings", "ETH")
        // 1.75 is 0.25 above the 1.5 the new wallet held.
        waitUntil("the recipient's new balance") { view<TextView>(R.id.balance_crypto).text == "1.75" }
        waitForText("+0.25")
        // Both sides store the transaction; the query orders by title, which puts the sender first
        // here.
        assertEquals(listOf("My ETH wallet", "Savings"), walletsWithHistory("Rent", "0.25"))
    }

    @Test
    fun sendsBtcToAnotherOwnWalletAndBothBalancesAndHistoriesMove() {
        newUser()
        createWallet("Cold", Currency.BITCOIN)

        openToken("My BTC wallet", "BTC")
        click(R.id.send_button)
        sendToOwnWallet("Cold", "0.01", "Loan")

        // 0.05 less 0.01 and the AVERAGE tier's 0.00002 network fee.
        waitUntil("the sender's new balance") { view<TextView>(R.id.balance_crypto).text == "0.03998" }
        waitForText("-0.01")
        back(); back()
        openToken("Cold", "BTC")
        // 0.05 + 0.01; the recipient pays no fee.
        waitUntil("the recipient's new balance") { view<TextView>(R.id.balance_crypto).text == "0.06" }
        waitForText("+0.01")
        // Ordered by title, so Cold comes before My BTC wallet.
        assertEquals(listOf("Cold", "My BTC wallet"), walletsWithHistory("Loan", "0.01"))
    }

    @Test
    fun nextIsEnabledOnlyForAnAmountAboveZeroATierAndAnAddress() {
        newUser()
        openToken("My ETH wallet", "ETH")
        click(R.id.send_button)

        type(R.id.amount_edit_text, "0.1")
        type(R.id.address_edit_text, "0x0000000000000000000000000000000000000001")
        // An amount and an address alone keep Next off until a fee tier card is chosen.
        assertFalse(view<View>(R.id.button_next).isEnabled)
        click(R.id.card_high)
        assertTrue(view<View>(R.id.button_next).isEnabled)
        // A zero amount disables Next again, and so does an emptied address.
        type(R.id.amount_edit_text, "0")
        assertFalse(view<View>(R.id.button_next).isEnabled)
        type(R.id.amount_edit_text, "0.1")
        type(R.id.address_edit_text, "")
        assertFalse(view<View>(R.id.button_next).isEnabled)
    }

    @Test
    fun aWrongPinOnTheConfirmScreenShowsTheErrorAndForgotLeadsToRecovery() {
        newUser()
        openToken("My ETH wallet", "ETH")
        click(R.id.send_button)
        type(R.id.amount_edit_text, "0.1")
        type(R.id.address_edit_text, "0x0000000000000000000000000000000000000001")
        click(R.id.card_low)
        click(R.id.button_next)

        // 1111 differs from the 1234 that newUser set, so the error text appears.
        typePin("1111")
        assertTrue(texts().toString(), string(R.string.wrong_pin_text) in texts())
        click(R.id.forgot_password_button)
        waitForText(string(R.string.layout_recovery_seed_hint))
    }

    @Test
    fun myAddressShowsItsQrCodeAndCopiesAndSharesTheAddress() {
        newUser()
        openToken("My ETH wallet", "ETH")
        click(R.id.receive_button)
        click(R.id.my_address_card_button)

        val address = view<TextView>(R.id.public_key).text.toString()
        assertTrue(address, address.startsWith("0x"))
        // The QR encodes the bare address.
        assertEquals(address, decode(shownQr()))
        click(R.id.copy_button)
        assertEquals(address, clipboard().primaryClip!!.getItemAt(0).text.toString())
        click(R.id.share_button)
        // Robolectric records the started chooser instead of showing it.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent, whose text is the address.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPaymentRequestQrIsReadBackByTheScannerIntoTheSendFields() {
        newUser()
        openToken("My ETH wallet", "ETH")
        click(R.id.receive_button)
        click(R.id.create_request_card_button)
        // A zero amount keeps Generate disabled.
        type(R.id.amount_edit_text, "0")
        assertFalse(view<View>(R.id.generate_button).isEnabled)
        type(R.id.amount_edit_text, "0.3")
        click(R.id.generate_button)
        val address = view<TextView>(R.id.public_key).text.toString()
        val request = shownQr()
        // A payment request encodes the address and the amount, separated by one space.
        assertEquals("$address 0.3", decode(request))
        back()

        // Granted first so that the scanner's camera permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(R.id.send_button)
        click(R.id.qr_button)
        // The scanner has opened once the send screen's QR button can no longer be found.
        waitUntil("the scanner") { runCatching { view<View>(R.id.qr_button) }.isFailure }
        // The request's own bitmap is handed to CameraStandIn.picture as the scanned frame.
        CameraStandIn.picture.value = request
        waitUntil("the scanned fields") { view<EditText>(R.id.address_edit_text).text.toString() == address }
        // The scanner fills both fields from the one code.
        assertEquals("0.3", view<EditText>(R.id.amount_edit_text).text.toString())
    }

    @Test
    fun thePrivateKeyIsShownAfterThePin() {
        newUser()
        openWallet("My ETH wallet")
        val address = addressOf("My ETH wallet")
        // Runs the copy-private-key menu item as if it were chosen from the toolbar.
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_copy_private_key, 0)
        idle()

        typePin("1111")
        assertTrue(texts().toString(), string(R.string.wrong_pin_text) in texts())
        // Four erase taps clear the four wrong digits before the right PIN is typed.
        repeat(4) { view<View>(R.id.button_erase).findViewById<View>(R.id.pin_item_button)!!.performClick() }
        typePin("1234")
        val key = view<TextView>(R.id.private_key).text.toString()
        // web3j derives the address from the shown key; both sides are lowercased because Ethereum
        // addresses may carry checksum capitals.
        assertEquals(address.lowercase(), Credentials.create(key).address.lowercase())
        click(R.id.copy_button)
        assertEquals(key, clipboard().primaryClip!!.getItemAt(0).text.toString())
    }

    // ------------------------------------------------------------------------------ steps

    private fun newUser() {
        AppScreen.startServer()
        AppScreen.start()
        Flows.createWalletSet()
        // 1.5 on screen means the wallets' balances have loaded.
        waitUntil("the wallets with their balances") { "1.5" in texts() }
    }

    /**
     * On the send screen: the amount, one of the own wallets as recipient, a comment and the
     * AVERAGE tier; Next, the PIN, the confirmed dialog's OK. Returns the fee the tier showed.
     */
    private fun sendToOwnWallet(recipient: String, amount: String, comment: String): BigDecimal {
        type(R.id.amount_edit_text, amount)
        click(R.id.button_select_wallet)
        tap(recipient)
        // Choosing a wallet fills the address field later, so the test waits for it.
        waitUntil("the chosen address") { view<EditText>(R.id.address_edit_text).text.isNotEmpty() }
        type(R.id.comment_edit_text, comment)
        // Fees arrive later; a digit in the AVERAGE card's text shows that they have loaded.
        waitUntil("the gas fees") { view<TextView>(R.id.text_medium).text.any { it.isDigit() } }
        // Takes the first space-separated word that starts with a digit; for a text like 0.000735
        // ETH this gives 0.000735.
        val fee = BigDecimal(view<TextView>(R.id.text_medium).text.split(" ").first { it.first().isDigit() })
        click(R.id.card_medium)
        click(R.id.button_next)
        typePin("1234")
        waitForText(string(R.string.text_token_details_transaction_confirmed), 20_000)
        // Erasing the PIN's last digit and typing it again sends nothing a second time; the
        // balances below would show a second send, once its loading is over.
        view<View>(R.id.button_erase).findViewById<View>(R.id.pin_item_button)!!.performClick()
        typePin("4")
        // Checks that the PIN screen is still found after the extra digits, then dismisses the
        // dialog.
        waitUntil("the PIN pad") { runCatching { view<View>(R.id.pin_keyboard) }.isSuccess }
        clickText(string(R.string.text_ok))
        waitUntil("token details") { view<View>(R.id.send_button).isShown }
        return fee
    }

    /** A tap on a card of the wallets stack: the first tap may only expand the stack. */
    private fun openWallet(title: String) {
        waitUntil("wallet $title opened") {
            // While the wallets list is still found, the card is tapped. waitUntil repeats this
            // block, so a second pass taps the card that the first pass expanded.
            if (runCatching { view<View>(R.id.create_wallet_button) }.isSuccess) tap(title)
            // Done when the list's create button is gone, meaning the wallet details have replaced
            // the list.
            runCatching { view<View>(R.id.create_wallet_button) }.isFailure
        }
        waitForText(title)
    }

    private fun openToken(wallet: String, token: String) {
        openWallet(wallet)
        // The token's label appears once the wallet's tokens have loaded.
        waitUntil("token $token") { token in texts() }
        tap(token)
        waitUntil("token details") { view<View>(R.id.send_button).isShown }
    }

    /** Titles of the wallets whose stored history holds a transaction with this comment and value. */
    private fun walletsWithHistory(comment: String, value: String): List<String> = database()
        .query("SELECT w.title FROM transactions t JOIN wallets w ON w.id = t.wallet_id WHERE t.description = ? AND t.value = ? ORDER BY w.title", arrayOf(comment, value))
        .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }

    /** The wallet's address in the app's database. */
    private fun addressOf(title: String): String = database()
        .query("SELECT address FROM wallets WHERE title = ?", arrayOf(title)).use { it.moveToFirst(); it.getString(0) }

    private fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        // Lets text watchers update the form before the caller checks it.
        idle()
    }

    /**
     * The QR image must be set as a BitmapDrawable, or the cast throws.
     */
    private fun shownQr(): Bitmap = (view<ImageView>(R.id.qr_code_image).drawable as BitmapDrawable).bitmap

    private fun decode(picture: Bitmap): String {
        val pixels = IntArray(picture.width * picture.height)
        // Copies the ARGB pixels row by row, with the stride equal to the width, for ZXing's
        // luminance source.
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        // QRCodeReader throws when it finds no code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels)))).text
    }

    private fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}
