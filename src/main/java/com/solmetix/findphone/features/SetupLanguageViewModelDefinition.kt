/*
 * Produces SetupLanguageViewModel by resolving both preference types, the Main-qualified
 * dispatcher and a parent job from the Koin scope.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.splashScreen.selectLanguage.SetupLanguageViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SetupLanguageViewModelDefinition : (Scope, ParametersHolder) -> SetupLanguageViewModel {
  /**
   * ParametersHolder contents are unused, so callers pass no arguments; a missing scope definition
   * makes Koin throw here.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetupLanguageViewModel = SetupLanguageViewModel(
    preferences = scope.get(),
    settingsPreferences = scope.get(),
    dispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    parentJob = scope.get()
  )
}
