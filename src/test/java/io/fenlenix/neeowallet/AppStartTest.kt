/*
 * Checks the app's first screens through AppScreen. A fresh start must show the two wallet choices
 * and the terms dialog. The stub server's app_version data then drives the version prompt: first
 * as an optional update, then, once the installed version name is lowered below the minimum, as a
 * required one.
 */
package io.fenlenix.neeowallet

import io.fenlenix.neeowallet.AppScreen.texts
import io.fenlenix.neeowallet.AppScreen.waitForText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTest() {

    @Test
    fun firstLaunchShowsHoldStartButtonsAndTheTermsDialog() {
        AppScreen.start()

        val texts = AppScreen.texts()
        assertTrue(texts.toString(), "Create a new wallet" in texts)
        assertTrue(texts.toString(), "I already have a wallet" in texts)
        assertTrue(texts.toString(), "I agree" in texts)
    }

    /** The server's data file names 2.1.0 the latest version and keeps 2.0.0 (the app's) supported. */
    @Test
    fun mainShellOffersANewerVersionAndRequiresItBelowTheMinimum() {
        AppScreen.startServer { it.getAsJsonObject("app_version").addProperty("latest", "2.1.0") }
        AppScreen.start()
        Flows.createWalletSet()

        waitForText("Version 2.1.0 is available")
        assertTrue(texts().toString(), "Cancel" in texts())
        AppScreen.clickText("Cancel")

        // An install of 1.9.0, below the minimum supported: relaunched, it may only update.
        val app = RuntimeEnvironment.getApplication()
        // The versionName is rewritten in Robolectric's package info before restart(), so the
        // relaunched activity reads 1.9.0 while the same server, still holding the edited data,
        // keeps answering.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9.0"
        AppScreen.restart()
        Flows.typePin("1234")
        Flows.waitForMainShell()
        waitForText("Version 1.9.0 is no longer supported: please update to 2.1.0")
        // A missing Cancel means the user has no way to dismiss the required update.
        assertFalse(texts().toString(), "Cancel" in texts())
    }
}
