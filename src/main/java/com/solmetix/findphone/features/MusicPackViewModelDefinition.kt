/*
 * Builds MusicPackViewModel from scope dependencies plus one caller-supplied MusicPackMode, which
 * must arrive through the parameters holder.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.features.musicScreen.musicPack.MusicPackViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object MusicPackViewModelDefinition : (Scope, ParametersHolder) -> MusicPackViewModel {
  override fun invoke(scope: Scope, parameterMusicPack: ParametersHolder): MusicPackViewModel = MusicPackViewModel(
    preferences = scope.get(),
    audioPreferences = scope.get(),
    settingsPreferences = scope.get(),
    mainDispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    job = scope.get(),
    adManager = scope.get(),
    musicPackMode = parameterMusicPack.getOrNull<MusicPackMode>() ?: throw DefinitionParameterException("No value found for type '${MusicPackMode::class.getFullName()}'")
  )
}
