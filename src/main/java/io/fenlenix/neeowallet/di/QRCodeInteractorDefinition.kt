/*
 * Builds a QRCodeInteractor from a single dependency that the scope resolves by its constructor
 * parameter type, without qualifier or parameters.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.QRCodeInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QRCodeInteractorDefinition : (Scope, DefinitionParameters) -> QRCodeInteractor {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            QRCodeInteractor(scope.get(null, null))
}
