/*
 * Builds a MessageInteractor from two scope-resolved dependencies, each looked up by its
 * constructor parameter type; resolution fails if either type lacks a definition.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.MessageInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageInteractorDefinition : (Scope, DefinitionParameters) -> MessageInteractor {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            MessageInteractor(scope.get(null, null),
                    scope.get(null, null))
}
