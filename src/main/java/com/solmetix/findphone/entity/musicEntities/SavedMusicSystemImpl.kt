/*
 * Builds each player for the repeat loop either from the stored uri or from a ringtone picked at
 * random, depending on the random-play setting for system ringtones. save records this entry as
 * the active system melody and turns music on.
 */
package com.solmetix.findphone.entity.musicEntities

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import com.solmetix.findphone.entity.MusicMenuMode

// A system ringtone: its uri and title; played with the ringtone screen's repetitions, pauses and random play.
data class SavedMusicSystemImpl(
    val uri: String,
    val name: String
) : SavedMusicInterface {
    /**
     * Marked transient so that serializers which honour transient fields skip the live player when
     * the object is stored.
     */
    @Transient
    override var mediaPlayer: MediaPlayer? = null
    override val mode: MusicMenuMode
        get() = MusicMenuMode.SYSTEMS

    override suspend fun start(context: Context, onComplete: () -> Unit): (() -> Unit)? {
        val settings = getSettingsPreferences()
        playRepeated(onComplete, settings.numberOfRepetitionsSystemRingtone, settings.durationOfPausesSystemRingtone) {
            MediaPlayer.create(context, if (settings.isPlayedRandomSystemRingtone) randomRingtone(context) else Uri.parse(uri))
        }
        return this::stop
    }

    /**
     * Picks a uniform index among the device's ringtones. For example, with 12 ringtones the index
     * falls in 0..11. With no ringtones it falls back to the stored uri.
     */
    private fun randomRingtone(context: Context): Uri {
        val ringtoneManager = RingtoneManager(context).apply { setType(RingtoneManager.TYPE_RINGTONE) }
        val count = ringtoneManager.cursor.count
        return if (count > 0) ringtoneManager.getRingtoneUri((0 until count).random()) else Uri.parse(uri)
    }

    /**
     * Storing this object, selecting SYSTEMS as the music mode and enabling music together are
     * what make this ringtone the melody that plays.
     */
    override fun save() {
        getAudioPreferences().also {
            it.savedMusicSystemData = this
            it.setSelectedMusicMenuMode(mode, true)
            it.enableMusic = true
        }
    }
}
