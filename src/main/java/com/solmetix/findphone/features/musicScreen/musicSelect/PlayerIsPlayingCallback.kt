package com.solmetix.findphone.features.musicScreen.musicSelect

import android.media.MediaPlayer

// The preview has played to its end: the preview switches back to play.
class PlayerIsPlayingCallback(private val fragment: LocalMusicFragment) : (MediaPlayer) -> Unit {
    override fun invoke(mediaPlayer: MediaPlayer) {
        fragment.playerIsPlaying = false
    }
}
