/*
 * Builds the splash-screen view model for Koin by resolving its three constructor dependencies
 * from the scope that invoke receives.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.splashScreen.CustomSplashViewModel
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CustomSplashViewModelDefinition : (Scope, ParametersHolder) -> CustomSplashViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomSplashViewModel {
        // Arguments are positional, so their order must match the constructor. Each get throws if
        // the scope has no matching binding, and the dispatcher must be the one qualified as Main.
        return CustomSplashViewModel(
            scope.get<SettingsPreferences>(),
            scope.get<CoroutineDispatcher>(named("Main")),
            scope.get<Job>()
        )
    }
}
