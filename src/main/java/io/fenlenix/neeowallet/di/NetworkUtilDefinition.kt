/*
 * Koin definition that builds a NetworkUtil without resolving anything from the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.utils.NetworkUtil
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkUtilDefinition : Function2<Scope, DefinitionParameters, NetworkUtil> {
    /**
     * A new NetworkUtil is constructed each time this definition is invoked, and the parameters
     * are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NetworkUtil =
        NetworkUtil()
}
