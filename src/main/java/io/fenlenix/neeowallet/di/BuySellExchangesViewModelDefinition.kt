/*
 * Koin definition that assembles the buy/sell exchanges view model from an exchange repository and
 * an exchange interactor, both resolved out of the given scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges.BuySellExchangesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySellExchangesViewModelDefinition : (Scope, DefinitionParameters) -> BuySellExchangesViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuySellExchangesViewModel {
        // The repository is resolved before the interactor and both are passed by position, so
        // their order must track the constructor.
        return BuySellExchangesViewModel(
            scope.get<ExchangeRepository>(), scope.get<ExchangeInteractor>()
        )
    }
}
