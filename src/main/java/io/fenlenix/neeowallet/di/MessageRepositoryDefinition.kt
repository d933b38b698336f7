/*
 * Creates a MessageRepository backed by two v1 services, MessageApi and AccountsApi, each resolved
 * from the scope. Both must be registered or the lookup fails.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.api.apiV1.message.MessageApi
import io.fenlenix.neeowallet.model.repository.MessageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageRepositoryDefinition : (Scope, DefinitionParameters) -> MessageRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageRepository {
        return MessageRepository(
            messageApi = scope.get<MessageApi>(),
            accountsApi = scope.get<AccountsApi>()
        )
    }
}
