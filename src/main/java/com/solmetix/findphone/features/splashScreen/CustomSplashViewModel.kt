/*
 * Reads the tutorial-completed setting once, when the view model is constructed, and publishes it
 * on a shared flow. Observers read that flow through the read-only view.
 */
package com.solmetix.findphone.features.splashScreen

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CustomSplashViewModel(private val settingsPreferences: SettingsPreferences, dispatcher: CoroutineDispatcher, parentJob: Job) :
    BaseViewModel(dispatcher, parentJob) {
    /**
     * With default settings the flow keeps no replay, so a collector that subscribes after the
     * emit never sees the value.
     */
    private val _isTutorialCompletedFlow = MutableSharedFlow<Boolean>()
    val isTutorialCompletedFlow: Flow<Boolean> = _isTutorialCompletedFlow

    init {
        // BaseViewModel acts as the CoroutineScope here. The job runs on the main dispatcher
        // rather than the injected one.
        launch(Dispatchers.Main) {
            _isTutorialCompletedFlow.emit(settingsPreferences.isTutorialCompleted)
        }
    }


}
