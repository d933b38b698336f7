/*
 * Builds a UiThemeHelper from two dependencies resolved by type from the scope; since it is
 * registered as a singleton, this runs once.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.helper.UiThemeHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UiThemeHelperDefinition : (Scope, DefinitionParameters) -> UiThemeHelper {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            UiThemeHelper(scope.get(null, null), scope.get(null, null))
}
