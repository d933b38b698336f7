/*
 * Builds a WalletInteractor from one dependency resolved by type from the scope; the definition
 * parameters supplied by Koin go unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.WalletInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletInteractorDefinition : (Scope, DefinitionParameters) -> WalletInteractor {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            WalletInteractor(scope.get(null, null))
}
