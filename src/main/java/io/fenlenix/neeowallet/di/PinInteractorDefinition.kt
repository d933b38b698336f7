/*
 * Builds a PinInteractor from one dependency resolved by type from the scope, ignoring the
 * definition parameters passed in.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.PinInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PinInteractorDefinition : (Scope, DefinitionParameters) -> PinInteractor {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            PinInteractor(scope.get(null, null))
}
