/*
 * Builds TextToSpeechViewModel from three preference types, the Main-qualified dispatcher and a
 * parent job, all fetched from the Koin scope by type.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.musicScreen.textToSpeech.TextToSpeechViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TextToSpeechViewModelDefinition : (Scope, ParametersHolder) -> TextToSpeechViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TextToSpeechViewModel = TextToSpeechViewModel(
    preferences = scope.get(),
    audioPreferences = scope.get(),
    settingsPreferences = scope.get(),
    dispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    parentJob = scope.get()
  )
}
