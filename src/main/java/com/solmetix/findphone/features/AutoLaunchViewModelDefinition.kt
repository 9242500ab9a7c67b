/*
 * Constructs AutoLaunchViewModel from a Koin scope with preferences, a job and the Main-qualified
 * dispatcher; the ParametersHolder is ignored.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.optionsScreen.autoLaunch.AutoLaunchViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AutoLaunchViewModelDefinition : (Scope, ParametersHolder) -> AutoLaunchViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AutoLaunchViewModel = AutoLaunchViewModel(
    preferences = scope.get(),
    job = scope.get(),
    mainDispatcher = scope.get<CoroutineDispatcher>(named("Main"))
  )
}
