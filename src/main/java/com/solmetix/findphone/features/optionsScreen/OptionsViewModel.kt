/*
 * Holds the options screen's single action, saving in Preferences that the app was shared, which
 * OptionsFragment calls right after starting the share chooser.
 */
package com.solmetix.findphone.features.optionsScreen

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class OptionsViewModel(
    private val preferences: Preferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job
) : BaseViewModel(dispatcher, parentJob) {

    // The SHARE_APP task.
    fun setSharedApp() {
        preferences.isSharedApp = true
    }
}
