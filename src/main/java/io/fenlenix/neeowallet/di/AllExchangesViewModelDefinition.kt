/*
 * Acts as a Koin definition function that resolves the exchange interactor from the scope and
 * wraps it in a new all-exchanges view model.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.allExchanges.AllExchangesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllExchangesViewModelDefinition : (Scope, DefinitionParameters) -> AllExchangesViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AllExchangesViewModel {
        // Koin's get throws if no exchange interactor is registered in the scope, so construction
        // fails here instead of receiving null.
        return AllExchangesViewModel(
            scope.get<ExchangeInteractor>()
        )
    }
}
