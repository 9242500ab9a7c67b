/*
 * Plays audio in two ways: a preview of one file or raw resource through a single MediaPlayer with
 * progress reported each second, and the alert sound chosen in audio preferences when detect runs.
 * Both paths share the isPlaying flag, which blocks resource setup and a second detect while set.
 * Volume is stored as 0 to 100 and scaled to the player's 0 to 1 range. detect keeps a stop
 * function in funcStop, and stopPlaying calls it. Each alert's finish callback clears the flag and
 * sends a local "action.stop.playing" broadcast.
 */
package com.solmetix.findphone

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.utils.path
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class AudioManager(
    private val audioPreferences: AudioPreferences,
    private val settingsPreferences: SettingsPreferences,
) {

    /**
     * The one player shared by both setupPlayer overloads, start, seekTo and pause; it is null
     * before setup and after stopPlayer, and then those calls do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by start and detect; cleared by completion, pause, stopPlaying, each alert's finish
     * callback, and any detect branch whose saved data is missing.
     */
    private var isPlaying: Boolean = false

    /**
     * Set only by detect and called only from stopPlaying; the default does nothing.
     */
    private var funcStop: () -> Unit = {}
    /**
     * Cancelled with false, so a tick that is already running finishes but no further ticks are
     * scheduled.
     */
    private var progressUpdates: ScheduledFuture<*>? = null
    /**
     * With a single thread, ticks run one at a time and off the caller's thread, so
     * onChangeProgress runs on this executor's thread.
     */
    private val progressExecutor = Executors.newScheduledThreadPool(1)

    // DEBUG
    private var debugValue by Delegates.observable<Int?>(0) { _, _, newValue ->
        newValue?.let {
            // Logs the position in whole seconds; for example, 65432 ms logs 65.
            Log.i("check_value_setter", (newValue / 1000).toString())
        }
    }

    /**
     * Prepares synchronously on the calling thread, and it does not check isPlaying, unlike the
     * resource overload.
     */
    fun setupPlayer(
        filePath: String,
        onSetSeekBar: (duration: Float, path: String) -> Unit = { _, _ -> },
    ) {
        // The player set up before (an earlier file, or this one again when the screen resumes) is let go.
        mediaPlayer?.release()
        // Stops ticks that would otherwise keep polling the player that was just released.
        progressUpdates?.cancel(false)
        val player = MediaPlayer()

        player.apply {
            // A stored volume of 75 gives 0.75 on both channels.
            setVolume(
                settingsPreferences.volume / 100f,
                settingsPreferences.volume / 100f,
            )
            setDataSource(filePath)
            prepare()
        }

        // Converts milliseconds to seconds as a float; for example, 90500 ms gives 90.5.
        val duration = player.duration / 1000.0f

        // The seek bar is set before mediaPlayer is replaced, so the callback can't reach the new
        // player through this class yet.
        onSetSeekBar(
            duration,
            filePath,
        )

        mediaPlayer = player
    }

    fun setupPlayer(
        context: Context,
        id: Int,
    ) {
        // While something counts as playing, the current player is kept and no new one is made.
        if (isPlaying) return

        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, id)
            .apply {
                setVolume(
                    settingsPreferences.volume / 100f,
                    settingsPreferences.volume / 100f,
                )
            }
    }

    /**
     * The target is in milliseconds, while onChangeProgress reports whole seconds.
     */
    fun seekTo(target: Int) {
        mediaPlayer?.seekTo(target)
    }

    fun start(
        onCompleteListener: (mediaPlayer: MediaPlayer) -> Unit = { stopPlayer() },
        onChangeProgress: (current: Int) -> Unit = {},
    ): ScheduledFuture<*>? {
        // Returns null and does nothing when there is no player. Otherwise it returns the new
        // progress task.
        return mediaPlayer?.let { localPlayer ->
            isPlaying = true

            localPlayer.start()
            // On completion, the flag is cleared and ticks stop before the caller's listener runs.
            // The default listener, stopPlayer, releases the player, so a later start needs
            // setupPlayer again.
            localPlayer.setOnCompletionListener {
                isPlaying = false
                progressUpdates?.cancel(false)
                onCompleteListener(it)
            }

            // Cancelling first keeps a repeated start from leaving two pollers running.
            progressUpdates?.cancel(false)
            // The first tick comes one second after start, then one second after each tick ends.
            progressExecutor.scheduleWithFixedDelay({
                // DEBUG
                debugValue = localPlayer.currentPosition

                onChangeProgress(localPlayer.currentPosition / 1000)
            }, 1L, 1L, TimeUnit.SECONDS).also { progressUpdates = it }
        }
    }

    // A paused preview no longer counts as playing, so the alert can play its melody.
    fun pause() = mediaPlayer?.pause().also {
        // This runs even when there is no player, because also acts on the null result too.
        progressUpdates?.cancel(false)
        setNotPlaying()
    }

    /**
     * After this, start, seekTo and pause are no-ops until a setupPlayer call.
     */
    private fun stopPlayer() {
        mediaPlayer?.let {
            it.stop()
            it.release()
        }

        mediaPlayer = null
    }


    fun stopPlaying() {
        // funcStop is only called while the flag is set, so calling this after an alert has
        // finished does nothing.
        if (isPlaying) {
            funcStop()

            setNotPlaying()
        }
    }

    private fun setNotPlaying() {
        isPlaying = false
    }

    suspend fun detect(context: Context) {
        withContext(Dispatchers.IO) {
            // The flag is checked and then set before a mode is chosen, so a second detect returns
            // at once while an alert runs.
            if (isPlaying) {
                return@withContext
            }

            isPlaying = true

            when (audioPreferences.selectedMusicMenuMode) {
                MusicMenuMode.MIC_SOUND -> {
                    // Missing saved data clears the flag, so the next detect can try again.
                    val data = audioPreferences.savedMusicRecordData ?: return@withContext setNotPlaying()

                    val pathMicSound = context.path("record_path")

                    // Stored before start, so stopPlaying can reach this sound even if start
                    // returns null. A function returned by start replaces it.
                    funcStop = data::stop
                    data.start(
                        context,
                        {
                            setNotPlaying()

                            // Tells local receivers that the alert has ended on its own.
                            LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(
                                    Intent().setAction("action.stop.playing")
                                )
                        },
                        false,
                        pathMicSound
                    )?.let {
                        funcStop = it
                    }
                }
                MusicMenuMode.CUSTOM_VOICE -> {
                    val data = audioPreferences.savedMusicSpeechData ?: return@withContext setNotPlaying()

                    // Only this branch passes a random flag from settings; the microphone branch
                    // always passes false.
                    val isRandom = settingsPreferences.isPlayedRandomMusicSpeech
                    val pathSpeech = context.path("speech_path")

                    funcStop = data::stop
                    data.start(
                        context,
                        {
                            setNotPlaying()

                            LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(
                                    Intent().setAction("action.stop.playing")
                                )
                        },
                        isRandom,
                        pathSpeech
                    )?.let {
                        funcStop = it
                    }
                }
                MusicMenuMode.MUSIC -> {
                    // The music, pack and system branches pass no flag or path, only the context
                    // and the finish callback.
                    val data = audioPreferences.savedMyMusicData ?: return@withContext setNotPlaying()

                    funcStop = data::stop
                    data.start(
                        context,
                        {
                            setNotPlaying()

                            LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(
                                    Intent().setAction("action.stop.playing")
                                )
                        }
                    )?.let {
                        funcStop = it
                    }
                }
                MusicMenuMode.PACKS -> {
                    val data = audioPreferences.savedMusicPackData ?: return@withContext setNotPlaying()

                    funcStop = data::stop
                    data.start(
                        context,
                        {
                            setNotPlaying()

                            LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(
                                    Intent().setAction("action.stop.playing")
                                )
                        }
                    )?.let {
                        funcStop = it
                    }
                }
                MusicMenuMode.SYSTEMS -> {
                    val data = audioPreferences.savedMusicSystemData ?: return@withContext setNotPlaying()

                    funcStop = data::stop
                    data.start(
                        context,
                        {
                            setNotPlaying()

                            LocalBroadcastManager
                                .getInstance(context)
                                .sendBroadcast(
                                    Intent().setAction("action.stop.playing")
                                )
                        }
                    )?.let {
                        funcStop = it
                    }
                }
                else -> setNotPlaying()
            }
        }

    }
}
