/*
 * Creates a GraphicRepository whose only dependency is the graphic DAO. It gets that DAO by
 * resolving NeeoDatabase from the scope and calling graphicDao on it.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.repository.GraphicRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GraphicRepositoryDefinition : (Scope, DefinitionParameters) -> GraphicRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GraphicRepository {
        return GraphicRepository(
            graphicDao = scope.get<NeeoDatabase>().graphicDao()
        )
    }
}
