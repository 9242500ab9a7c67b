/*
 * Keeps one MusicMenuMode's music on/off state in sync with AudioPreferences and exposes it as a
 * flow. turnOn saves the selection, then updateTurnOn emits whether this mode is selected and
 * writes enableMusic.
 */
package com.solmetix.findphone.features.musicScreen

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

open class MusicMenuViewModel(
    private val audioPreferences: AudioPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job,
    private val musicMenuMode: MusicMenuMode
) : BaseViewModel(
    // The given dispatcher is not used; work always runs on the IO dispatcher.
    Dispatchers.IO,
    parentJob
) {
    /**
     * Starts from the stored enableMusic value; init then replaces it with the mode comparison.
     */
    internal val _turnOnFlow: MutableStateFlow<Boolean> = MutableStateFlow(audioPreferences.enableMusic)
    val turnOnFlow: Flow<Boolean> = _turnOnFlow

    init {
        updateTurnOn(audioPreferences.enableMusic)
    }

    fun turnOn(isTurnOn: Boolean): Job = launch {
        audioPreferences.setSelectedMusicMenuMode(musicMenuMode, isTurnOn)
        // Runs after the selection is saved, so the comparison sees the new value.
        updateTurnOn(isTurnOn)
    }
    private fun updateTurnOn(isTurnOn: Boolean): Job = launch {
        // Emits true only when the stored selected mode equals this mode, whatever isTurnOn is.
        _turnOnFlow.emit(audioPreferences.selectedMusicMenuMode == musicMenuMode)
        audioPreferences.enableMusic = isTurnOn
    }
}
