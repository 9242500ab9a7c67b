package com.solmetix.findphone.entity.musicEntities

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.solmetix.findphone.entity.MusicMenuMode

// An audio file of the user's, played from trackStart to trackEnd (seconds; 0 as the end plays it whole).
class SavedMyMusicEntityImpl(
    pathUri: String? = null,
    var trackName: String? = null
) : SavedMusicInterface {
    var trackUri: String? = pathUri
    var trackStart: Int = 0
    var trackEnd: Int = 0

    @Transient
    override var mediaPlayer: MediaPlayer? = null
    override val mode: MusicMenuMode
        get() = MusicMenuMode.MUSIC

    override suspend fun start(context: Context, onComplete: () -> Unit): (() -> Unit)? {
        val uri = trackUri ?: return null
        playRepeated(onComplete) {
            MediaPlayer().apply {
                setDataSource(uri)
                prepare()
                seekTo(trackStart * 1000)
                // Pauses at the track end unless a newer player has taken its place.
                if (trackEnd > trackStart) Handler(Looper.getMainLooper()).postDelayed({
                    if (mediaPlayer === this) pause()
                }, (trackEnd - trackStart) * 1000L)
            }
        }
        return this::stop
    }

    override fun save() {
        getAudioPreferences().also {
            it.savedMyMusicData = this
            it.setSelectedMusicMenuMode(mode, true)
            it.enableMusic = true
        }
    }
}
