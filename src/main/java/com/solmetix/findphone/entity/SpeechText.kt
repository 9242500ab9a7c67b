/*
 * Holds a mutable named path with a music menu mode and a selection flag, and converts it into
 * SavedMusicSpeechOrRecordImpl.
 */
package com.solmetix.findphone.entity

import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl

data class SpeechText(
    var name: String,
    var path: String,
    var mode: MusicMenuMode,
    var isSelected: Boolean = false
) {


    /**
     * Passes name, path, mode and isSelected by position, so this argument order must match the
     * constructor's parameter order.
     */
    fun toSavedMusicSpeechOrRecordImpl(): SavedMusicSpeechOrRecordImpl {
        return SavedMusicSpeechOrRecordImpl(name, path, mode, isSelected)
    }
}
