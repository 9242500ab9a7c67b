/*
 * A view model that reports whether the tutorial is completed, with its coroutines tied to the
 * given job and dispatcher.
 */
package com.solmetix.findphone

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class MainActivityViewModel(
    private val preferences: SettingsPreferences,
    job: Job,
    mainDispatcher: CoroutineDispatcher
) : BaseViewModel(mainDispatcher, job) {

    /**
     * Read from preferences on each access and never cached, so a newly saved value shows at once.
     */
    val isTutorialCompleted: Boolean
        get() = preferences.isTutorialCompleted
}
