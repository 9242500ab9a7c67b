/*
 * Declares the contract for saved audio choices: whether music is on, the chosen sound and
 * ringtone, each music source's saved state, saved speech and record lists, and the text used for
 * voice. It builds on CorePreferences; the menu mode can only be read through its property and is
 * changed through a separate method.
 */
package com.solmetix.findphone.preferences.audioPreferences

import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.entity.musicEntities.SavedMusicSystemImpl
import com.solmetix.findphone.entity.musicEntities.SavedMyMusicEntityImpl
import com.solmetix.findphone.preferences.CorePreferences
import java.util.ArrayList

interface AudioPreferences : CorePreferences {

    var enableMusic: Boolean

    var soundUri: String

    var systemRingtoneSavedId: Int

    var savedMusicPackMode: MusicPackMode?

    var savedMusicSystemData: SavedMusicSystemImpl?

    var savedMusicSpeechData: SavedMusicSpeechOrRecordImpl?

    var savedMusicRecordData: SavedMusicSpeechOrRecordImpl?

    var savedMusicPackData: SavedMusicPackImpl?

    var savedMusicPacks: Packs

    /**
     * Typed as java.util.ArrayList rather than List, so implementations must return that mutable
     * type; null is allowed.
     */
    var savedSpeechList: ArrayList<SavedMusicSpeechOrRecordImpl>?

    var savedRecordList: ArrayList<SavedMusicSpeechOrRecordImpl>?

    var savedMyMusicData: SavedMyMusicEntityImpl?

    val selectedMusicMenuMode: MusicMenuMode

    /**
     * Takes a mode with a selected flag instead of a plain setter, so callers switch one mode on
     * or off; how the flag alters the stored mode depends on the implementation.
     */
    fun setSelectedMusicMenuMode(
        musicMenuMode: MusicMenuMode,
        isSelected: Boolean
    )

    var wordForVoice: String
}
