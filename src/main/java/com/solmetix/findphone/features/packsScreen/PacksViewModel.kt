package com.solmetix.findphone.features.packsScreen

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.entity.PackMode
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// A pattern screen (flashlight or vibration): whether it is enabled, the patterns, the chosen one,
// and locked patterns opened by a rewarded video.
abstract class PacksViewModel(
    private val settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job
) : BaseViewModel(dispatcher, parentJob) {

    protected abstract var isPackEnabled: Boolean
    protected abstract var packModes: Array<PackMode>
    protected abstract var selectedMode: PackMode?
    protected abstract val defaultMode: PackMode

    // A locked pattern has been opened: the task of unlocking one is done.
    protected abstract fun onPackModeOpened()

    private val _packModesFlow = MutableSharedFlow<Array<PackMode>>(replay = 1)
    val packModesFlow: Flow<Array<PackMode>> = _packModesFlow

    private val _enablePackFlow = MutableSharedFlow<Boolean>(replay = 1)
    val enablePackFlow: Flow<Boolean> = _enablePackFlow

    val selectedPackMode: PackMode
        get() = selectedMode ?: defaultMode

    fun updateState() = launch {
        _packModesFlow.emit(packModes)
        _enablePackFlow.emit(isPackEnabled)
    }

    fun setEnablePack(isEnabled: Boolean) {
        isPackEnabled = isEnabled
    }

    fun saveSelectedPackMode(mode: PackMode) {
        selectedMode = mode
    }

    fun openPackMode(mode: PackMode) {
        mode.setIsOpen(true)
        packModes = packModes
        onPackModeOpened()
        updateState()
    }

    fun isWithoutAd(): Boolean = settingsPreferences.isDayWithoutAd
}
