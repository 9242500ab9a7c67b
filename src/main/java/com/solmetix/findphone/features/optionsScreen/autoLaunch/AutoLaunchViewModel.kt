/*
 * Exposes the auto-launch flag as a property delegated to SettingsPreferences, so reads and writes
 * go straight to that store; BootCompletedReceiver reads the same flag.
 */
package com.solmetix.findphone.features.optionsScreen.autoLaunch

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class AutoLaunchViewModel(
    private val preferences: SettingsPreferences,
    job: Job,
    mainDispatcher: CoroutineDispatcher
) : BaseViewModel(mainDispatcher, job) {

    // Turn listening on again after a reboot.
    var isEnableAutoLaunch by preferences::isEnableAutoLaunch
}
