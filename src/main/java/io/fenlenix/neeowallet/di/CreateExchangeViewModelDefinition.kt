/*
 * Supplies Koin with a function that creates the exchange-pair view model around a utils
 * interactor taken from the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.UtilsInteractor
import io.fenlenix.neeowallet.ui.exchange.createExchangePair.CreateExchangeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateExchangeViewModelDefinition : (Scope, DefinitionParameters) -> CreateExchangeViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateExchangeViewModel {
        // Nothing is cached here, so each invoke yields a separate view model.
        return CreateExchangeViewModel(
            scope.get<UtilsInteractor>()
        )
    }
}
