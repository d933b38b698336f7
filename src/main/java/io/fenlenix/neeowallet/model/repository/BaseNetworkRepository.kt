/*
 * Base for repositories that gives subclasses a NetworkUtil and a PreferencesDao, each resolved
 * lazily from Koin on first use.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.utils.NetworkUtil
import org.koin.core.KoinComponent
import org.koin.core.inject

open class BaseNetworkRepository : KoinComponent {
    val networkUtil by inject<NetworkUtil>()
    val preferencesDao by inject<PreferencesDao>()
}
