/*
 * Binds PacksViewModel to the flashlight settings: the enabled flag, the pattern list and the
 * chosen pattern are delegated to Preferences, so reads and writes go straight to the store.
 */
package com.solmetix.findphone.features.packsScreen.flashlightScreen

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.entity.FlashlightMode
import com.solmetix.findphone.entity.PackMode
import com.solmetix.findphone.features.packsScreen.PacksViewModel
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class FlashlightViewModel(
    private val preferences: Preferences,
    settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job,
    adManager: AdManager,
) : PacksViewModel(settingsPreferences, dispatcher, parentJob) {

    override var isPackEnabled by preferences::enableFlashlight
    override var packModes by preferences::flashLightModes
    override var selectedMode by preferences::selectedFlashLightMode
    /**
     * selectedPackMode falls back to this while selectedFlashLightMode is null.
     */
    override val defaultMode: PackMode = FlashlightMode.SINGLE

    /**
     * Called by openPackMode once a locked pattern is opened; sets the flashlight availability
     * flag.
     */
    override fun onPackModeOpened() {
        preferences.isFlashlightAvailable = true
    }
}
