/*
 * Holds the state for the smart-mode screen. It reads the reaction and termination flags from
 * SettingsPreferences once at creation and emits them on two flows. Each toggle is written
 * straight back to SettingsPreferences.
 */
package com.solmetix.findphone.features.smartModeScreen

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SmartModeViewModel(
    private val preferences: Preferences,
    private val settingsPreferences: SettingsPreferences,
    private val dispatcher: CoroutineDispatcher,
    private val parentJob: Job,
) : BaseViewModel(dispatcher, parentJob) {

    /**
     * A default MutableSharedFlow keeps no replay, so a collector only gets values emitted after
     * it subscribes.
     */
    private val _enableReactionSmartModeFlow = MutableSharedFlow<Boolean>()
    private val _enableTerminationSmartModeFlow = MutableSharedFlow<Boolean>()
    val enableReactionSmartModeFlow: Flow<Boolean>
        get() = _enableReactionSmartModeFlow
    val enableTerminationSmartModeFlow: Flow<Boolean>
        get() = _enableTerminationSmartModeFlow

    init {
        launch {
            _enableReactionSmartModeFlow.emit(settingsPreferences.enableReactionSmartMode)
            _enableTerminationSmartModeFlow.emit(settingsPreferences.enableTerminationSmartMode)
        }
    }

    /**
     * This only saves the flag and emits nothing on the flow, so the switch keeps the state the
     * user gave it.
     */
    fun setEnableSmartMode(isEnabled: Boolean) {
        settingsPreferences.enableReactionSmartMode = isEnabled
    }

    fun setEnableTerminationSmartMode(isEnabled: Boolean) {
        settingsPreferences.enableTerminationSmartMode = isEnabled
    }
}
