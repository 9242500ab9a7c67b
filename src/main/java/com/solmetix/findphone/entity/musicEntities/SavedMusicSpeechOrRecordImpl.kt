package com.solmetix.findphone.entity.musicEntities

import android.content.Context
import android.media.MediaPlayer
import com.solmetix.findphone.entity.MusicMenuMode
import java.io.File

// A custom voice (text to speech file) or a mic sound record: its file and whether it is the chosen one.
data class SavedMusicSpeechOrRecordImpl(
    val name: String,
    val path: String,
    override val mode: MusicMenuMode,
    val isSelected: Boolean = false
) : SavedMusicInterface {
    @Transient
    override var mediaPlayer: MediaPlayer? = null

    // Plays this file, or a random file of the folder at path when isRandom.
    override suspend fun start(
        context: Context,
        onComplete: () -> Unit,
        isRandom: Boolean,
        path: String
    ): (() -> Unit)? {
        playRepeated(onComplete) {
            val file = File(path).listFiles()?.takeIf { isRandom && it.isNotEmpty() }?.random()?.path ?: this.path
            MediaPlayer().apply {
                setDataSource(file)
                prepare()
            }
        }
        return this::stop
    }

    override fun save() {
        getAudioPreferences().also {
            if (mode == MusicMenuMode.MIC_SOUND) it.savedMusicRecordData = this else it.savedMusicSpeechData = this
            it.setSelectedMusicMenuMode(mode, true)
            it.enableMusic = true
        }
    }
}
