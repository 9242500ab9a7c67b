/*
 * Creates the music packs view model for Koin from three preference stores, a dispatcher, a Job
 * and the ad manager, each resolved by type from the scope passed to invoke.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.features.musicScreen.musicPacks.MusicPacksViewModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MusicPacksViewModelDefinition : (Scope, ParametersHolder) -> MusicPacksViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MusicPacksViewModel {
        // The dispatcher here is the binding qualified as IO rather than Main. Changing the
        // qualifier changes which dispatcher this view model's coroutines receive. Each call
        // builds a new instance.
        return MusicPacksViewModel(
            scope.get<Preferences>(),
            scope.get<AudioPreferences>(),
            scope.get<SettingsPreferences>(),
            scope.get<CoroutineDispatcher>(named("IO")),
            scope.get<Job>(),
            scope.get<AdManager>()
        )
    }
}
