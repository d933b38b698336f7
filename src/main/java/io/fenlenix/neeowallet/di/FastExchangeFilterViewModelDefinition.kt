/*
 * Builds the fast-exchange filter view model for Koin, resolving its single exchange interactor
 * dependency from the scope on each call.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.exchange.fast.filter.viewmodel.FastExchangeFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FastExchangeFilterViewModelDefinition : (Scope, DefinitionParameters) -> FastExchangeFilterViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FastExchangeFilterViewModel {
        // Uses the same interactor type as the fast-exchange list definition, so both view models
        // receive whatever the scope returns for that type.
        return FastExchangeFilterViewModel(
            scope.get<ExchangeInteractor>()
        )
    }
}
