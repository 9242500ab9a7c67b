/*
 * Registers construction of the options view model with Koin, resolving only the preferences
 * store, the Main-qualified dispatcher and a Job from the scope.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.features.optionsScreen.OptionsViewModel
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OptionsViewModelDefinition : (Scope, ParametersHolder) -> OptionsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OptionsViewModel {
        // Any unresolvable binding makes its get call throw, so the constructor is never reached
        // with a missing dependency.
        return OptionsViewModel(
            scope.get<Preferences>(),
            scope.get<CoroutineDispatcher>(named("Main")),
            scope.get<Job>()
        )
    }
}
