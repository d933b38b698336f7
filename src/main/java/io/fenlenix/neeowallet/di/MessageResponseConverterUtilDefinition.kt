/*
 * Supplies a MessageResponseConverterUtil built with its no-argument constructor. The scope and
 * definition parameters are ignored, so it receives no injected dependencies here.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.utils.MessageResponseConverterUtil
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageResponseConverterUtilDefinition : (Scope, DefinitionParameters) -> MessageResponseConverterUtil {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageResponseConverterUtil {
        return MessageResponseConverterUtil()
    }
}
