/*
 * Function object that looks up BuySellExchangesViewModel through Koin for a lifecycle owner,
 * passing the optional qualifier and parameters through.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke repeats the lookup instead of caching the result. A ViewModel bound to the same
 * owner is normally returned as the existing instance.
 */
private class BuySellViewModelLookup(
        private val owner: LifecycleOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Binds the view model to the given owner's lifecycle; the return type is widened to
     * ViewModel, so callers must cast.
     */
    override fun invoke(): ViewModel =
            owner.getViewModel(BuySellExchangesViewModel::class, qualifier, parameters)
}
