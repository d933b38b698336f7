package io.fenlenix.neeowallet

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Base of the app's tests: each test gets a new application, so Koin and the server stop after it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
        AppScreen.stopServer()
    }
}
