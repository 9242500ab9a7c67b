/*
 * Stores the app's audio choices in shared preferences: flags, URIs, ids and lists go through
 * delegate properties, while each single saved-music entry is kept as Gson JSON under its own key.
 * All five typed saved-music properties read through getSavedMusicData, which deserializes, and
 * write through setSavedMusicData, which serializes. The menu mode can only be changed through
 * setSelectedMusicMenuMode, which afterwards may clear the pack mode and switch music off, so
 * those values change together.
 */
package com.solmetix.findphone.preferences.audioPreferences

import com.google.gson.Gson
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.toMusicMenuMode
import com.solmetix.findphone.entity.toMusicPackMode
import com.solmetix.findphone.entity.toPacks
import com.solmetix.findphone.entity.musicEntities.SavedMusicInterface
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.entity.musicEntities.SavedMusicSystemImpl
import com.solmetix.findphone.entity.musicEntities.SavedMyMusicEntityImpl
import com.solmetix.findphone.preferences.delegates.SharedBooleanDelegate
import com.solmetix.findphone.preferences.delegates.SharedIntDelegate
import com.solmetix.findphone.preferences.delegates.SharedListDelegate
import com.solmetix.findphone.preferences.delegates.SharedStringDelegate
import com.solmetix.findphone.serializable.deserialize
import com.solmetix.findphone.serializable.serialize

internal class AudioPreferencesImpl(private val gson: Gson): AudioPreferences {

    override var enableMusic by SharedBooleanDelegate(ENABLE_MUSIC_KEY)

    /**
     * User can select one music and save this parameter to preferences!
     */
    override var soundUri by SharedStringDelegate(SOUND_URI_KEY)

    /***
     * @see SavedMusicSystemImpl
     */
    override var systemRingtoneSavedId by SharedIntDelegate(SAVED_SYSTEM_RINGTONE)

    /**
     * @see SavedMusicSpeechOrRecordImpl
     */
    override var savedSpeechList by SharedListDelegate<SavedMusicSpeechOrRecordImpl>(SAVED_SPEECH_LIST_KEY, gson)
    override var savedRecordList by SharedListDelegate<SavedMusicSpeechOrRecordImpl>(SAVED_RECORD_LIST_KEY, gson)

    override  var wordForVoice by SharedStringDelegate(WORD_FOR_VOICE_KEY)

    /**
     * Each constant is the storage key for one value; changing a string means values saved under
     * the old key are no longer read.
     */
    companion object {
        private const val SOUND_URI_KEY = "sound_uri_key"
        private const val ENABLE_MUSIC_KEY = "enable_music_key"
        private const val SAVED_MUSIC_PACK_DATA_KEY = "saved_music_pack_data_key"
        private const val SAVED_MUSIC_SYSTEM_DATA_KEY = "saved_music_system_data_key"
        private const val SAVED_MUSIC_SPEECH_DATA_KEY = "saved_music_speech_data_key"
        private const val SAVED_MUSIC_RECORD_DATA_KEY = "saved_music_record_data_key"
        private const val SAVED_MY_MUSIC_DATA_KEY = "saved_my_music_data_key"
        private const val SAVED_MUSIC_PACKS_KEY = "saved_music_packs_key"
        private const val SAVED_MUSIC_PACK_MODE_KEY = "saved_music_pack_mode_key"
        private const val SAVED_SYSTEM_RINGTONE = "saved_system_ringtone"
        private const val SAVED_SPEECH_LIST_KEY = "saved_speech_list_key"
        private const val SAVED_RECORD_LIST_KEY = "saved_record_list_key"
        private const val SELECTED_MUSIC_MENU_MODE_KEY = "selected_music_menu_mode_key"
        private const val WORD_FOR_VOICE_KEY = "word_for_voice_key"
    }

    /**
     * The getter casts whatever getSavedMusicData returns to the type this setter writes, so each
     * key should only be written with its own type.
     */
    override var savedMusicPackData: SavedMusicPackImpl?
        get() = getSavedMusicData(SAVED_MUSIC_PACK_DATA_KEY) as SavedMusicPackImpl?
        set(value) {
            setSavedMusicData(SAVED_MUSIC_PACK_DATA_KEY, value)
        }

    override var savedMusicSystemData: SavedMusicSystemImpl?
        get() = getSavedMusicData(SAVED_MUSIC_SYSTEM_DATA_KEY) as SavedMusicSystemImpl?
        set (value) {
            setSavedMusicData(SAVED_MUSIC_SYSTEM_DATA_KEY, value)
        }

    override var savedMyMusicData: SavedMyMusicEntityImpl?
        get() = getSavedMusicData(SAVED_MY_MUSIC_DATA_KEY) as SavedMyMusicEntityImpl?
        set (value) {
            setSavedMusicData(SAVED_MY_MUSIC_DATA_KEY, value)
        }

    override var savedMusicSpeechData: SavedMusicSpeechOrRecordImpl?
        get() = getSavedMusicData(SAVED_MUSIC_SPEECH_DATA_KEY) as SavedMusicSpeechOrRecordImpl?
        set (value) {
            setSavedMusicData(SAVED_MUSIC_SPEECH_DATA_KEY, value)
        }

    override var savedMusicRecordData: SavedMusicSpeechOrRecordImpl?
        get() = getSavedMusicData(SAVED_MUSIC_RECORD_DATA_KEY) as SavedMusicSpeechOrRecordImpl?
        set (value) {
            setSavedMusicData(SAVED_MUSIC_RECORD_DATA_KEY, value)
        }

    /**
     * Returns null both when the key is absent and when it holds an empty string; takeIf on this
     * only gates the emptiness check, and any non-empty text goes to gson.deserialize.
     */
    private fun getSavedMusicData(key: String): SavedMusicInterface? =
        sharedPreferences.getString(key, null)?.let { jsonString ->
            takeIf { jsonString.isNotEmpty() }?.let {
                gson.deserialize(jsonString)
            }
        }

    override var selectedMusicMenuMode: MusicMenuMode
        get() = getValue(SELECTED_MUSIC_MENU_MODE_KEY, 0).toMusicMenuMode()
        /**
         * Private so every change goes through setSelectedMusicMenuMode and its side effects; an
         * absent key reads as 0 before conversion.
         */
        private set(value) {
            setValue(SELECTED_MUSIC_MENU_MODE_KEY, value.value)
        }

    override fun setSelectedMusicMenuMode(musicMenuMode: MusicMenuMode, isSelected: Boolean) {
        // Deselecting always stores UNKNOWN rather than the given mode. The checks below read the
        // stored value back, so they must follow this write. Example: (SYSTEM, false) stores
        // UNKNOWN, clears the pack mode and sets enableMusic to false, while (PACKS, true) keeps
        // the pack mode and leaves enableMusic unchanged.
        selectedMusicMenuMode = takeIf { isSelected }?.let { musicMenuMode }?: MusicMenuMode.UNKNOWN
        takeIf { selectedMusicMenuMode != MusicMenuMode.PACKS }?.let {
            clearValue(SAVED_MUSIC_PACK_MODE_KEY)
        }
        takeIf { selectedMusicMenuMode == MusicMenuMode.UNKNOWN }?.let { enableMusic = false }
    }

    override var savedMusicPacks: Packs
        get() = getValue(SAVED_MUSIC_PACKS_KEY, 0).toPacks()
        set(value) {
            setValue(SAVED_MUSIC_PACKS_KEY, value.value)
        }
    /**
     * The contains check makes a missing key return null, while a stored 0 still converts through
     * toMusicPackMode.
     */
    override var savedMusicPackMode: MusicPackMode?
        get() = takeIf { sharedPreferences.contains(SAVED_MUSIC_PACK_MODE_KEY) }
            ?.let { getValue(SAVED_MUSIC_PACK_MODE_KEY, 0).toMusicPackMode() }
        set(value) {
            // Null removes the key, so the getter reports null again.
            value?.let { setValue(SAVED_MUSIC_PACK_MODE_KEY, it.value) } ?: clearValue(SAVED_MUSIC_PACK_MODE_KEY)
        }

    /**
     * In Android's SharedPreferences, putString with null removes the key, which the getter then
     * reports as null; apply updates memory at once and writes to disk asynchronously.
     */
    private fun setSavedMusicData(key: String, savedMusic: SavedMusicInterface?) =
        sharedPreferences.edit().putString(key, savedMusic?.let { gson.serialize(it) }).apply()
}
