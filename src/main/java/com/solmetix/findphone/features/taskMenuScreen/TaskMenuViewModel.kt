/*
 * Works out which task menu entries count as completed, mostly from flags in Preferences, and
 * tracks the login streak and ad views that feed two of them. Construction starts a coroutine that
 * updates the streak dates. getTasksCompleting then maps every TaskMode through
 * isTaskCompletedAction into pairs for the adapter.
 */
package com.solmetix.findphone.features.taskMenuScreen

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.TaskMode
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.utils.DateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class TaskMenuViewModel(
    private val preferences: Preferences,
    private val settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job
) : BaseViewModel(dispatcher, parentJob) {
    /**
     * Number of ad views that, once reached, makes showAd start the ad-free period.
     */
    val necessaryCountAds: Int = 2

    init {
        updateLastContinuousEntryDate()
    }

    fun getTasksCompleting(): List<Pair<TaskMode, Boolean>>  {
        return TaskMode.entries.map {
            it to isTaskCompletedAction(it)
        }
    }

    private fun isTaskCompletedAction(taskMode: TaskMode): Boolean {
        return when (taskMode) {
            TaskMode.UNLOCK_MUSIC -> isMusicUnlock()
            TaskMode.UNLOCK_FLASHLIGHT -> preferences.isFlashlightAvailable
            TaskMode.UNLOCK_VIBRATION -> preferences.isVibrationAvailable
            TaskMode.LOG_IN_3_DAYS_IN_A_ROW -> isLogIn3DatsInARow()
            TaskMode.SHARE_APP -> preferences.isSharedApp
            TaskMode.FIND_PHONE -> preferences.isFindPhone
            // Completed once showAd has stored any start time.
            TaskMode.GIVE_DAY_WITHOUT_ADS -> settingsPreferences.lastStartWithoutAdMilliseconds > 0
        }
    }

    private fun isMusicUnlock(): Boolean {
        return preferences.getViewedCountAdsForOpen(MusicMenuMode.MUSIC) >= MusicMenuMode.MUSIC.necessaryCountAdsForOpen
    }

    private fun isLogIn3DatsInARow(): Boolean {
        // 2 days: entries no more than a day apart have gone on into a third day
        return DateUtils.getDiffByNowMillis(preferences.lastContinuousEntryDate) > 2 * DateUtils.dayInMillis
    }

    /**
     * Restarts the streak at the current time when the gap since the previous entry exceeds one
     * day, then always records this entry. For example, entries 23 hours apart keep the streak
     * start, while entries 26 hours apart move it to now.
     */
    private fun updateLastContinuousEntryDate() = launch {
        val date = Date()
        val diff = DateUtils.getDiffByNowMillis(preferences.lastEntryDate, date)
        if (diff > DateUtils.dayInMillis) {
            preferences.lastContinuousEntryDate = date
        }
        preferences.lastEntryDate = date
    }

    fun getViewedCountAds() = preferences.viewedCountAds

    /**
     * The counter is never reset here, so each view from the second on overwrites the start time
     * with the current time. For example, going from 1 to 2 sets it, and going from 2 to 3 sets it
     * again.
     */
    fun showAd() {
        preferences.viewedCountAds = preferences.viewedCountAds + 1
        if (preferences.viewedCountAds >= necessaryCountAds) {
            settingsPreferences.lastStartWithoutAdMilliseconds = Date().time
        }
    }

}
