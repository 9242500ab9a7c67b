/*
 * Keeps the song picked on the music select screen in one saved entity, taken from audio
 * preferences or a default, and edits it in place from launched coroutines. A state flow reports
 * whole selections, saveAll calls the entity's save(), and player bounds are written straight to
 * preferences.
 */
package com.solmetix.findphone.features.musicScreen.musicSelect

import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.musicEntities.SavedMyMusicEntityImpl
import com.solmetix.findphone.features.musicScreen.MusicMenuViewModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MusicSelectViewModel(
    /**
     * Refactor Preferences
     */
    internal val preferences: Preferences,
    private val audioPreferences: AudioPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job
): MusicMenuViewModel(audioPreferences, dispatcher, parentJob, MusicMenuMode.MUSIC) {

    /**
     * Saved data song selected before
     */
    val savedMusicEntity: SavedMyMusicEntityImpl =
        audioPreferences.savedMyMusicData ?: SavedMyMusicEntityImpl()

    /**
     * Starts from the raw saved data, so it holds null when nothing was saved, while
     * savedMusicEntity falls back to a default instance.
     */
    private val _currentMusicSelected: MutableStateFlow<SavedMyMusicEntityImpl?> = MutableStateFlow(
        audioPreferences.savedMyMusicData)
    val currentMusicSelected: Flow<SavedMyMusicEntityImpl?>
        get() = _currentMusicSelected

    /**
     * Setup sound path
     *
     * @param[soundPath] uri of sound
     */
    fun setupUri(soundPath: String): Job = launch{
        savedMusicEntity.trackUri = soundPath
    }

    /**
     * Copies the four track fields into savedMusicEntity rather than replacing it, so holders of
     * that object see the change; the flow then emits the passed instance itself.
     */
    fun setupMusicSelected(musicEntityImpl: SavedMyMusicEntityImpl) = launch {
        savedMusicEntity.trackEnd = musicEntityImpl.trackEnd
        savedMusicEntity.trackStart = musicEntityImpl.trackStart
        savedMusicEntity.trackName = musicEntityImpl.trackName
        savedMusicEntity.trackUri = musicEntityImpl.trackUri
        _currentMusicSelected.emit(musicEntityImpl)
    }

    /**
     * Only setupMusicSelected emits to currentMusicSelected; start and end edits change
     * savedMusicEntity without notifying collectors.
     */
    fun setStartTrack(startTrack: Int): Job = launch{
        savedMusicEntity.trackStart = startTrack
    }

    fun setStopTrack(stopTrack: Int): Job = launch {
        savedMusicEntity.trackEnd = stopTrack
    }

    fun saveAll(): Job = launch {
        savedMusicEntity.save()
    }

    /**
     * A null argument leaves its preference untouched, e.g. setupDurationPlayer(endPlayer = 5000)
     * changes only endPlayerMS.
     */
    fun setupDurationPlayer(startPlayer: Int? = null, endPlayer: Int? = null): Job = launch{
        startPlayer?.let { preferences.startPlayerMS = it }
        endPlayer?.let { preferences.endPlayerMS = it }
    }
}
