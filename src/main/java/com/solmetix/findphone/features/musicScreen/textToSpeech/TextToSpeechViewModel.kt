/*
 * Holds the custom-voice screen's state: the selected saved speech, the locale and the random-play
 * flag, all read from preference stores. Selecting a speech first saves it to audio preferences
 * and then emits it. Toggling random play flips the setting and then emits the stored value again.
 * Each update runs in a coroutine launched on the view model itself.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.SpeechText
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.features.musicScreen.MusicMenuViewModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TextToSpeechViewModel(
    private val preferences: Preferences,
    private val audioPreferences: AudioPreferences,
    private val settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job
) :
    MusicMenuViewModel(audioPreferences, dispatcher, parentJob, MusicMenuMode.CUSTOM_VOICE) {

    /**
     * Replay of one gives late collectors the current speech; tryEmit fills it at construction
     * with the stored value, which may be null.
     */
    private val _selectedSpeech =
        MutableSharedFlow<SavedMusicSpeechOrRecordImpl?>(replay = 1).apply { tryEmit(audioPreferences.savedMusicSpeechData) }
    val selectedSpeech: Flow<SavedMusicSpeechOrRecordImpl?> = _selectedSpeech


    private val _localeFlow = MutableStateFlow(value = settingsPreferences.locale)
    val localeFlow: StateFlow<Locale> = _localeFlow

    /**
     * With no replay, the flag emitted from init reaches only collectors that are already
     * subscribed.
     */
    private val _isPlayedRandomFlow = MutableSharedFlow<Boolean>()
    val isPlayedRandomFlow: Flow<Boolean> = _isPlayedRandomFlow

    /**
     * Read once at construction, like localeFlow's first value; later preference changes do not
     * update it.
     */
    val locale: Locale = settingsPreferences.locale

    init {
        updateIsPlayedRandom()
    }

    fun updateSpeech() = launch {
        audioPreferences.savedMusicSpeechData?.let { savedCustomVoice ->
            _selectedSpeech.emit(savedCustomVoice)
        }
    }

    private fun updateIsPlayedRandom() = launch {
        val isPlayedRandom = settingsPreferences.isPlayedRandomMusicSpeech
        _isPlayedRandomFlow.emit(isPlayedRandom)
    }

    /**
     * The speech is saved before it is emitted, so a later updateSpeech reads back the same
     * choice.
     */
    fun setSelectedSpeech(speech: SpeechText) = launch {
        audioPreferences.savedMusicSpeechData = speech.toSavedMusicSpeechOrRecordImpl()
        val newSpeechImpl = speech.toSavedMusicSpeechOrRecordImpl()
        _selectedSpeech.emit(newSpeechImpl)
    }

    fun changeIsPlayedRandom() = launch {
        settingsPreferences.isPlayedRandomMusicSpeech =
            !settingsPreferences.isPlayedRandomMusicSpeech
        updateIsPlayedRandom()
    }
}
