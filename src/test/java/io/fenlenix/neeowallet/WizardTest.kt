package io.fenlenix.neeowallet

import io.fenlenix.neeowallet.AppScreen.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WizardTest {

    @Test
    fun createsANewWalletSetAndReachesTheMainShell() {
        Flows.newUser()

        assertTrue(texts().toString(), "My wallets" in texts())
    }
}
