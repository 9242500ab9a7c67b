/*
 * Builds the main screen's view model for Koin. The object is itself the definition function, so
 * Koin calls invoke with the active scope and gets back a view model wired with three preference
 * stores, the Main dispatcher, a Job and the ad manager.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.features.mainScreen.MainFragmentViewModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MainFragmentViewModelDefinition : (Scope, ParametersHolder) -> MainFragmentViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainFragmentViewModel {
        // The dispatcher lookup needs the named Main qualifier, because an unqualified get would
        // look for a different binding.
        return MainFragmentViewModel(
            scope.get<Preferences>(),
            scope.get<SettingsPreferences>(),
            scope.get<AudioPreferences>(),
            scope.get<CoroutineDispatcher>(named("Main")),
            scope.get<Job>(),
            scope.get<AdManager>()
        )
    }
}
