/*
 * Keeps the record chosen on the music menu's mic-sound screen. setSelectedRecord stores the
 * converted record in audio preferences and then emits the same value to collectors of
 * selectedRecord, while savedRecordName reads the name back from those preferences.
 */
package com.solmetix.findphone.features.musicScreen.record

import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.SpeechText
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.features.musicScreen.MusicMenuViewModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RecordViewModel(
    private val audioPreferences: AudioPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job
) : MusicMenuViewModel(audioPreferences, dispatcher, parentJob, MusicMenuMode.MIC_SOUND) {

    /**
     * A SharedFlow with default settings keeps no replay, so a collector only sees selections
     * emitted after it starts collecting.
     */
    private val _selectedRecord = MutableSharedFlow<SavedMusicSpeechOrRecordImpl?>()
    val selectedRecord = _selectedRecord

    val savedRecordName: String?
        get() = audioPreferences.savedMusicRecordData?.name

    /**
     * A null record clears the stored data and emits null. Preferences are written before the
     * emit, so a collector that reads savedRecordName sees the new value.
     */
    fun setSelectedRecord(record: SpeechText?) = launch {
        audioPreferences.savedMusicRecordData = record?.toSavedMusicSpeechOrRecordImpl()

        _selectedRecord.emit(record?.toSavedMusicSpeechOrRecordImpl())
    }

}
