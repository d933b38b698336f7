package io.fenlenix.neeowallet

import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun firstLaunchShowsHoldStartButtonsAndTheTermsDialog() {
        AppScreen.start()

        val texts = AppScreen.texts()
        assertTrue(texts.toString(), "Create a new wallet" in texts)
        assertTrue(texts.toString(), "I already have a wallet" in texts)
        assertTrue(texts.toString(), "I agree" in texts)
    }
}
