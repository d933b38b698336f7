/*
 * Builds an ExchangeInteractor from five dependencies, each resolved from the scope by its
 * constructor parameter's type with no qualifier or parameters; the incoming params are ignored.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeInteractorDefinition : (Scope, DefinitionParameters) -> ExchangeInteractor {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            ExchangeInteractor(scope.get(null, null),
                    scope.get(null, null),
                    scope.get(null, null),
                    scope.get(null, null),
                    scope.get(null, null))
}
