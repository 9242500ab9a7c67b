/*
 * Lets the user pick one of the device's system ringtones as the alert sound and edit the playback
 * settings for that sound. On creation it copies the stored system-ringtone settings into the base
 * view model's settings state. It then reads the ringtone cursor on the IO dispatcher and adds
 * each ringtone to a shared set. Each addition goes to both the callback and the state flow.
 * Selecting or clearing a ringtone writes to audio preferences and emits on the base turn-on flow.
 */
package com.solmetix.findphone.features.musicScreen.systemMusicSelect

import android.content.Context
import android.database.Cursor
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.musicEntities.SavedMusicSystemImpl
import com.solmetix.findphone.features.musicScreen.MusicMenuViewModel
import com.solmetix.findphone.features.musicScreen.MusicMenuWithSettingsViewModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Fixes the base view model's menu mode to SYSTEMS, so mode updates in this class always refer to
 * system ringtones.
 */
class SystemMusicSelectViewModel(
    private val applicationContext: Context,
    private val preferences: Preferences,
    internal val audioPreferences: AudioPreferences,
    private val settingsPreferences: SettingsPreferences,
    private val dispatcher: CoroutineDispatcher,
    private val parentJob: Job
) : MusicMenuViewModel(
    audioPreferences = audioPreferences,
    dispatcher = dispatcher,
    parentJob = parentJob,
    musicMenuMode = MusicMenuMode.SYSTEMS
),
    MusicMenuWithSettingsViewModel {

    override val _isPlayedRandomFlow = MutableSharedFlow<Boolean>()

    override val _durationOfPausesFlow = MutableSharedFlow<Int>()

    override val _numberOfRepetitionsFlow = MutableSharedFlow<Int>()

    /**
     * Reads the three system-ringtone settings from settings preferences and passes them to the
     * base class to refresh its settings state.
     */
    fun updateState() {
        updateSettingsState(
            durationOfPauses = settingsPreferences.durationOfPausesSystemRingtone,
            numberOfRepetitions = settingsPreferences.numberOfRepetitionsSystemRingtone,
            isPlayedRandom = settingsPreferences.isPlayedRandomSystemRingtone
        )
    }

    /**
     * Each entry holds a ringtone's title, its URI and the Ringtone object. One mutable set
     * instance is kept and grown during loading.
     */
    private val _ringtonesListFlow = MutableStateFlow<MutableSet<Triple<String, Uri, Ringtone>>>(mutableSetOf())
    val ringtonesListFlow: StateFlow<Set<Triple<String, Uri, Ringtone>>> = _ringtonesListFlow

    /**
     * Called after each ringtone is added, with the growing set. It does nothing unless a caller
     * replaces it.
     */
    var callback: (Set<Triple<String, Uri, Ringtone>>) -> Unit = {}

    private val ringtoneManager: RingtoneManager = RingtoneManager(applicationContext).apply {
        setType(RingtoneManager.TYPE_RINGTONE)
    }

    /**
     * The cursor is taken once at construction, read from start to end by loadRingtones, and then
     * closed.
     */
    private val cursor: Cursor = ringtoneManager.cursor

    /**
     * Returns the saved ringtone URI as a string, or the empty URI's string when no system
     * ringtone is saved.
     */
    val selectedUriRingtone get() = audioPreferences.savedMusicSystemData?.uri ?: Uri.EMPTY.toString()

    /**
     * Settings state is filled in before ringtone loading starts, so it is ready while the list is
     * still loading.
     */
    init {
        updateState()
        launch {
            loadRingtones()
        }
    }

    fun getSelectedMusic(): Int {
        return audioPreferences.systemRingtoneSavedId
    }

    /**
     * Example: isSelected=false clears the saved ringtone, sets enableMusic to false, unmarks
     * SYSTEMS mode and emits false.
     */
    fun setSelectedValue(ringtoneUri: Uri, name: String, isSelected: Boolean): Job = launch {
        val result = ringtoneUri.toString()
        audioPreferences.savedMusicSystemData = if (isSelected) {
            SavedMusicSystemImpl(result, name)
        } else {
            null
        }
        audioPreferences.enableMusic = isSelected
        audioPreferences.setSelectedMusicMenuMode(MusicMenuMode.SYSTEMS, isSelected)
        _turnOnFlow.emit(isSelected)
    }

    /**
     * The cursor position is used as the index for both the Ringtone object and its URI, so each
     * title stays paired with its matching URI.
     */
    private suspend fun loadRingtones() = withContext(Dispatchers.IO) {
        while (cursor.moveToNext()) {
            val position = cursor.position
            val ringtone: Ringtone = ringtoneManager.getRingtone(position)
            val title: String = ringtone.getTitle(applicationContext)
            val uri: Uri = ringtoneManager.getRingtoneUri(position)

            // The current set is extended in place; the callback reports each addition
            val list =
                _ringtonesListFlow.value
            list.add(Triple(title, uri, ringtone))

            callback(list)
            _ringtonesListFlow.emit(list)
        }
        cursor.close()
    }

    /**
     * The base helper gets the stored flag, and its result is saved as the new system-ringtone
     * value.
     */
    override fun changeIsPlayedRandom(musicPackMode: MusicPackMode?) {
        settingsPreferences.isPlayedRandomSystemRingtone = updateIsPlayedRandom(
            oldIsPlayedRandom = settingsPreferences.isPlayedRandomSystemRingtone
        )
    }

    /**
     * The stored pause duration and the requested change go to the base helper, and its result is
     * saved back.
     */
    override fun changeDurationOfPauses(count: Int) {
        settingsPreferences.durationOfPausesSystemRingtone = updateDurationOfPausesState(
            oldDurationOfPauses = settingsPreferences.durationOfPausesSystemRingtone,
            changingDurationOfPauses = count
        )
    }

    /**
     * Works the same way as the pause change, for the number of repetitions.
     */
    override fun changeNumberOfRepetitions(count: Int) {
        settingsPreferences.numberOfRepetitionsSystemRingtone = updateNumberOfRepetitionsState(
            oldNumberOfRepetitions = settingsPreferences.numberOfRepetitionsSystemRingtone,
            changingNumberOfRepetitions = count
        )
    }
}
