package com.solmetix.findphone.entity.musicEntities

import android.media.MediaPlayer
import com.solmetix.findphone.entity.MusicMenuMode

// A system ringtone: its uri and title (AudioManager plays it through RingtoneManager).
data class SavedMusicSystemImpl(
    val uri: String,
    val name: String
) : SavedMusicInterface {
    @Transient
    override var mediaPlayer: MediaPlayer? = null
    override val mode: MusicMenuMode
        get() = MusicMenuMode.SYSTEMS

    override fun save() {
        getAudioPreferences().also {
            it.savedMusicSystemData = this
            it.setSelectedMusicMenuMode(mode, true)
            it.enableMusic = true
        }
    }
}
