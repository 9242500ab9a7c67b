/*
 * Creates RecordViewModel from the Koin scope using only audio preferences, the Main-qualified
 * dispatcher and a parent job.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.musicScreen.record.RecordViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RecordViewModelDefinition : (Scope, ParametersHolder) -> RecordViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordViewModel = RecordViewModel(
    audioPreferences = scope.get(),
    dispatcher = scope.get<CoroutineDispatcher>(named("Main")),
    parentJob = scope.get()
  )
}
