/*
 * Function object that fetches SharedViewModel from Koin's root scope for any ComponentCallbacks
 * holder, with an optional qualifier and parameters.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import android.content.ComponentCallbacks
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * It needs only a ComponentCallbacks, so an Activity, a Fragment or an Application can all use it.
 */
private class RootSharedViewModelLookup(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> SharedViewModel {
    /**
     * Resolves from Koin's root scope, so every caller shares one SharedViewModel instance rather
     * than a fragment-scoped one.
     */
    override fun invoke(): SharedViewModel =
            callbacks.getKoin().rootScope.get(SharedViewModel::class, qualifier, parameters)
}
