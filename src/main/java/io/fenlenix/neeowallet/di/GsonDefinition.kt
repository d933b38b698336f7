/*
 * Registers a Gson instance with default settings; nothing is read from the scope or parameters.
 */
package io.fenlenix.neeowallet.di

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonDefinition : (Scope, DefinitionParameters) -> Gson {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson {
        return Gson()
    }
}
