/*
 * Binds PacksViewModel to the vibration settings: the enabled flag, the pattern list and the
 * chosen pattern are delegated to Preferences, so reads and writes go straight to the store.
 */
package com.solmetix.findphone.features.packsScreen.vibrationScreen

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.entity.VibrationMode
import com.solmetix.findphone.entity.PackMode
import com.solmetix.findphone.features.packsScreen.PacksViewModel
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class VibrationViewModel(
    private val preferences: Preferences,
    settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job,
    adManager: AdManager,
) : PacksViewModel(settingsPreferences, dispatcher, parentJob) {

    override var isPackEnabled by preferences::enableVibration
    override var packModes by preferences::vibrationModes
    override var selectedMode by preferences::selectedVibrationMode
    /**
     * selectedPackMode falls back to this while selectedVibrationMode is null.
     */
    override val defaultMode: PackMode = VibrationMode.SINGLE

    /**
     * Called by openPackMode once a locked pattern is opened; sets the vibration availability
     * flag.
     */
    override fun onPackModeOpened() {
        preferences.isVibrationAvailable = true
    }
}
