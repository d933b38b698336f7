/*
 * Bootstraps the app process once: it stores itself as a global instance and starts the Koin
 * container with every module. It then runs setup steps, some of which pull dependencies from that
 * container.
 */
package io.fenlenix.neeowallet

import android.app.Application
import com.droidnet.DroidNet
import io.fenlenix.neeowallet.di.daoModule
import io.fenlenix.neeowallet.di.databaseModule
import io.fenlenix.neeowallet.di.helperModule
import io.fenlenix.neeowallet.di.interactorModule
import io.fenlenix.neeowallet.di.repositoryModule
import io.fenlenix.neeowallet.di.viewModelModule
import io.fenlenix.neeowallet.model.helper.UiThemeHelper
import io.fenlenix.neeowallet.model.notification.createNotificationChannels
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class NeeoWalletApplication : Application() {

    /** Lifecycle function */

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that code run during the later steps can reach appInstance; reading it
        // before onCreate throws, since it is lateinit.
        appInstance = this

        startKoin()

        // Must come after startKoin, because uiThemeHelper is resolved lazily from Koin on its
        // first access.
        uiThemeHelper.initialize()

        DroidNet.init(this)

        createNotificationChannels(this)

        startLogger()
    }

    /** Supply function */

    private fun startKoin() {
        startKoin {
            androidContext(this@NeeoWalletApplication)
            modules(
                listOf(
                    databaseModule,
                    daoModule,
                    repositoryModule,
                    helperModule,
                    interactorModule,
                    viewModelModule
                )
            )
        }
    }

    /** Util function */

    private fun startLogger() {}

    /** Inject function */

    private val uiThemeHelper: UiThemeHelper by inject()

    /** Companion object */

    companion object {

        // Only onCreate sets this; the private setter keeps other code from replacing it.
        lateinit var appInstance: NeeoWalletApplication
            private set
    }
}
