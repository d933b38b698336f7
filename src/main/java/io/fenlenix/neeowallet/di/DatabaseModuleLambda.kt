/*
 * Registers the database as a lazy, unqualified Koin singleton so one instance is shared.
 */
package io.fenlenix.neeowallet.di

import org.koin.core.module.Module

internal object DatabaseModuleLambda : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.apply {
            single(null, false) { NeeoDatabaseDefinition(this, it) }

        }
    }
}
