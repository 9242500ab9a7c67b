/*
 * Builds SystemMusicSelectViewModel from the Koin scope, adding an Android context to the
 * preferences, Main dispatcher and parent job.
 */
package com.solmetix.findphone.features

import android.content.Context
import com.solmetix.findphone.features.musicScreen.systemMusicSelect.SystemMusicSelectViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SystemMusicSelectViewModelDefinition : (Scope, ParametersHolder) -> SystemMusicSelectViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SystemMusicSelectViewModel = SystemMusicSelectViewModel(
    applicationContext = scope.get<Context>().applicationContext,
    preferences = scope.get(),
    audioPreferences = scope.get(),
    settingsPreferences = scope.get(),
    dispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    parentJob = scope.get()
  )
}
