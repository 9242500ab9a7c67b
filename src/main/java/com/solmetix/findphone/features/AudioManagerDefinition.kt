/*
 * Builds an AudioManager for Koin by resolving its two preference dependencies from the calling
 * scope, each looked up by type.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.AudioManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioManagerDefinition : (Scope, ParametersHolder) -> AudioManager {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AudioManager = AudioManager(
    audioPreferences = scope.get(),
    settingsPreferences = scope.get()
  )
}
