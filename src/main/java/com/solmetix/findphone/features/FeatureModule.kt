/*
 * Wraps FeatureModuleDeclaration in a Koin Module that callers can load into Koin.
 */
package com.solmetix.findphone.features

import org.koin.core.module.Module
import org.koin.dsl.module

object FeatureModule {
    val featureModule: Module = module(moduleDeclaration = FeatureModuleDeclaration)
}
