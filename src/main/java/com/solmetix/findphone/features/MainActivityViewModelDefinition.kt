/*
 * Creates MainActivityViewModel with dependencies resolved by type from the Koin scope, ignoring
 * any call parameters.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.MainActivityViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MainActivityViewModelDefinition : (Scope, ParametersHolder) -> MainActivityViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MainActivityViewModel = MainActivityViewModel(
    preferences = scope.get(),
    job = scope.get(),
    mainDispatcher = scope.get<CoroutineDispatcher>(named("Main"))
  )
}
