package io.fenlenix.neeowallet

import io.fenlenix.neeowallet.AppScreen.texts
import org.junit.Assert.assertTrue
import org.junit.Test

class WizardTest : AppTest() {

    @Test
    fun createsANewWalletSetAndReachesTheMainShell() {
        Flows.newUser()

        assertTrue(texts().toString(), "My wallets" in texts())
    }
}
