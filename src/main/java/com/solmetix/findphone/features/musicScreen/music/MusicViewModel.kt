/*
 * Keeps the music screen's state: whether music is enabled, the selected music menu mode, and a
 * per-mode count of viewed ads. updateState copies both values from AudioPreferences into flows
 * and refreshes the ad manager. It runs once at construction and again on each call. turnOn writes
 * the preference only, so the flows change only after the next updateState. openMusicMenu and the
 * count getter share one per-mode counter in Preferences.
 */
package com.solmetix.findphone.features.musicScreen.music

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.toMusicMenuMode
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MusicViewModel(
    private val preferences: Preferences,
    private val audioPreferences: AudioPreferences,
    private val settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job,
    private val adManager: AdManager
) : BaseViewModel(dispatcher, parentJob) {

    private val _enableMusicFlow: MutableStateFlow<Boolean> = MutableStateFlow(audioPreferences.enableMusic)
    val enableMusicFlow: Flow<Boolean> = _enableMusicFlow

    /**
     * This flow has no replay, so a mode emitted before anyone collects, such as the one from
     * init, never reaches later collectors.
     */
    private val _selectedMusicMenuMode = MutableSharedFlow<MusicMenuMode>()
    val selectedMusicMenuMode: Flow<MusicMenuMode> = _selectedMusicMenuMode

    init {
        updateState()
    }

    fun isWithOutAd() = settingsPreferences.isDayWithoutAd

    fun updateState() = launch {
        _enableMusicFlow.emit(audioPreferences.enableMusic)
        _selectedMusicMenuMode.emit(audioPreferences.selectedMusicMenuMode)
        adManager.updateState()
    }

    fun turnOn(isTurnOn: Boolean) {
        audioPreferences.enableMusic = isTurnOn
    }

    /**
     * With music off and the mode UNKNOWN, this returns false. In every other case it returns
     * true.
     */
    fun canTurnOn(): Boolean {
        if(audioPreferences.enableMusic) {
            return true
        }

        return audioPreferences.selectedMusicMenuMode != MusicMenuMode.UNKNOWN
    }

    fun getViewedCountAdsForOpenMusicMenuMode(musicMenuModeId: Int): Int {
        return preferences.getViewedCountAdsForOpen(musicMenuModeId.toMusicMenuMode())
    }

    /**
     * Each call adds one to this mode's count, so 2 becomes 3.
     */
    fun openMusicMenu(musicMenuModeId: Int) {
        val mode = musicMenuModeId.toMusicMenuMode()

        val currentViewedAdsForThisMenu = preferences.getViewedCountAdsForOpen(mode)

        preferences.setViewedCountAdsForOpen(mode, currentViewedAdsForThisMenu + 1)
    }
}
