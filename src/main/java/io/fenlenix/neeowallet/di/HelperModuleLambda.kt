/*
 * Registers the theme helper as a lazy, unqualified Koin singleton shared by all injection sites.
 */
package io.fenlenix.neeowallet.di

import org.koin.core.module.Module

internal object HelperModuleLambda : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.apply {
            single(null, false) { UiThemeHelperDefinition(this, it) }

        }
    }
}
