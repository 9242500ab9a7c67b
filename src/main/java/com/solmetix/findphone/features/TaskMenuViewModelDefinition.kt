/*
 * Creates TaskMenuViewModel with preferences, settings preferences, the Main-qualified dispatcher
 * and a parent job, each resolved from the Koin scope.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.taskMenuScreen.TaskMenuViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TaskMenuViewModelDefinition : (Scope, ParametersHolder) -> TaskMenuViewModel {
  /**
   * Parameters are unused; every argument needs a definition reachable from this scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): TaskMenuViewModel = TaskMenuViewModel(
    preferences = scope.get(),
    settingsPreferences = scope.get(),
    dispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    parentJob = scope.get()
  )
}
