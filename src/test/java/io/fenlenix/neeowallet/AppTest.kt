/*
 * Tests extend this class to get the Robolectric runner and these hooks. A test that needs a
 * backend calls AppScreen.startServer itself, which points the app at the live port.
 */
package io.fenlenix.neeowallet

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Base of the app's tests: each test gets a new application, so Koin and the server stop after it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /** No test reaches the address the code names: until a test starts the server, the app points at a closed local port. */
    @Before
    fun pointAtThisMachine() = AppScreen.pointAtServer(9)

    @After
    fun stopApp() {
        stopKoin()
        AppScreen.stopServer()
    }
}
