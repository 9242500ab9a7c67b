package com.solmetix.findphone

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.module.Module

// Koin module body that registers the given FirebaseAnalytics instance as a singleton.
internal class FirebaseModuleDeclaration(
    private val firebaseAnalytics: FirebaseAnalytics
) : (Module) -> Unit {

    override fun invoke(module: Module) {

        // Built outside Koin and passed in, so every injection gets this same object.
        module.single<FirebaseAnalytics>(
            definition = FirebaseAnalyticsDefinition(firebaseAnalytics)
        )

    }
}
