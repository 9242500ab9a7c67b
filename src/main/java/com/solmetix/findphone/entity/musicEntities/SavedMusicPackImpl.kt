/*
 * Plays sounds from the built-in packs, either the chosen pack or random open ones from a
 * candidate list, and saves that choice into audio preferences. Without termination smart mode,
 * play builds one player per repetition up front and starts them in turn, a pause apart. With it,
 * a fresh player starts after every pause until cancellation. Each new player lands in the shared
 * mediaPlayer slot, which stop and the completion listener clear.
 */
package com.solmetix.findphone.entity.musicEntities

import android.content.Context
import android.media.MediaPlayer
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

data class SavedMusicPackImpl(
    val packs: Packs,
    val musicPackMode: MusicPackMode,
    val favoritePacks: List<Packs>
) : SavedMusicInterface {
    /**
     * Favourites mode draws from favoritePacks; any other mode uses every Packs entry whose
     * musicPackMode equals that of packs, not the musicPackMode property here.
     */
    private val packsList get() = if (musicPackMode == MusicPackMode.FAVORITES) favoritePacks
    else Packs.entries.filter { it.musicPackMode == packs.musicPackMode }
    @Transient
    override var mediaPlayer: MediaPlayer? = null
    private val countOfRepeat: Int get() = getSettingsPreferences().numberOfRepetitions
    /**
     * Read from settings on each use, so a stored pause of 5 gives 5000 ms.
     */
    private val delay get() = getSettingsPreferences().durationOfPauses * 1000L
    override val mode: MusicMenuMode
        get() = MusicMenuMode.PACKS

    override suspend fun start(
        context: Context,
        onComplete: () -> Unit
    ): (() -> Unit)? {
        play(context, onComplete)
        return this::stop
    }

    private suspend fun play(
        context: Context,
        onComplete: () -> Unit
    ) = withContext(Dispatchers.IO) {
        val mediaPlayerList = mutableListOf<MediaPlayer>().also {
            // A player that fails to create is skipped via continue, so the list may hold fewer
            // than countOfRepeat entries.
            for (i in 1..countOfRepeat) {
                if (getSettingsPreferences().isPlayedRandomMusicPack) {
                    // When no pack in packsList is open, random() throws NoSuchElementException.
                    it.add(createMediaPlayer(context, packsList.filter { it.isOpen }.random().rawId) ?: continue)
                } else {
                    it.add(createMediaPlayer(context, packs.rawId) ?: continue)
                }
            }
        }
        try {
            if (!getSettingsPreferences().enableTerminationSmartMode) {
                mediaPlayerList.forEach {
                    it.start()
                    // createMediaPlayer left the slot on the last-built player, so it is pointed
                    // here at the one now sounding, which is the one stop reaches.
                    mediaPlayer = it
                    delay(delay)
                }
                onComplete()
            } else {
                // Keeps playing until the coroutine is cancelled.
                while (true) {
                    if (getSettingsPreferences().isPlayedRandomMusicPack) {
                        createMediaPlayer(
                            context,
                            packsList.filter { it.isOpen }.random().rawId
                        ).also { it?.start() }
                    } else {
                        createMediaPlayer(context, packs.rawId).also { it?.start() }
                    }
                    delay(delay)
                }
            }
        } catch (e: CancellationException) {
            // Cancelled: the sounding player stops, and those not started yet are let go.
            stop()
            mediaPlayerList.forEach { it.release() }
            throw e
        }
    }

    private fun createMediaPlayer(context: Context, rawId: Int): MediaPlayer? {
        mediaPlayer = MediaPlayer.create(context, rawId)?.also {
            it.setAutoVolume()
            it.setOnCompletionListener { player ->
                player.release()
                // The identity check keeps a finished earlier player from clearing a newer one
                // already in the slot.
                if (mediaPlayer === player) mediaPlayer = null
            }
        }
        return mediaPlayer
    }

    override fun save() {
        getAudioPreferences().also {
            it.setSelectedMusicMenuMode(mode, true)
            it.enableMusic = true
            it.savedMusicPacks = packs
            it.savedMusicPackData = this
            it.savedMusicPackMode = musicPackMode
        }
    }
}
