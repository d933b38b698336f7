/*
 * Koin definition that constructs the fast-exchange list view model from an exchange interactor
 * resolved out of the supplied scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.exchange.fast.list.viewmodel.FastExchangeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FastExchangeViewModelDefinition : (Scope, DefinitionParameters) -> FastExchangeViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FastExchangeViewModel {
        // A new view model is built on every invoke, and the interactor is whatever the scope
        // returns for its type.
        return FastExchangeViewModel(
            scope.get<ExchangeInteractor>()
        )
    }
}
