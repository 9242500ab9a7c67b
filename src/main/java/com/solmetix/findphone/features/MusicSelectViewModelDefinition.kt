/*
 * Supplies MusicSelectViewModel with preferences, audio preferences, the Main dispatcher and a
 * parent job, all resolved from the Koin scope.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.musicScreen.musicSelect.MusicSelectViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MusicSelectViewModelDefinition : (Scope, ParametersHolder) -> MusicSelectViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MusicSelectViewModel = MusicSelectViewModel(
    preferences = scope.get(),
    audioPreferences = scope.get(),
    dispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    parentJob = scope.get()
  )
}
