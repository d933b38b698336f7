/*
 * Runs the app once with native graphics and reports what it shows, with no assertions. The
 * screenshot path is printed in absolute form so it is clear where in the working directory the
 * file landed.
 */
package io.fenlenix.neeowallet

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host (Robolectric): NeeoWalletApplication, then MainActivity; lets it run
 * and prints the visible texts of the screen and a PNG screenshot of it (target/screen.png).
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun launch() {
        AppScreen.startServer()
        AppScreen.start()
        AppScreen.idle(3)
        println("Screen texts:")
        AppScreen.texts().forEach { println("  $it") }
        val png = File("target/screen.png").absoluteFile
        AppScreen.screenshot(png)
        println("Screenshot: $png")
    }
}
