/*
 * Koin definition function that ignores its scope and parameters and always returns the
 * FirebaseAnalytics instance it was built with.
 */
package com.solmetix.findphone

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FirebaseAnalyticsDefinition(private val firebaseAnalytics: FirebaseAnalytics) : (Scope, ParametersHolder) -> FirebaseAnalytics {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseAnalytics {
        return firebaseAnalytics
    }
}
