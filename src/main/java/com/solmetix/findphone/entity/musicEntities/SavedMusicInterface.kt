/*
 * Defines the shared contract for a saved music choice: each implementation reports its menu mode,
 * owns one MediaPlayer slot and persists itself through save. Default methods drive playback
 * through that slot, with stop clearing it and playRepeated refilling it on each pass, while
 * createJsonWrapper tags the Gson form with the runtime class name. Settings, audio preferences
 * and Gson are fetched from Koin on every call.
 */
package com.solmetix.findphone.entity.musicEntities

import android.content.Context
import android.media.MediaPlayer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

interface SavedMusicInterface : KoinComponent {
    companion object {
        /**
         * Keys of the object built by createJsonWrapper: TYPE holds the class name and VALUE holds
         * the serialized instance as a string.
         */
        const val TYPE: String = "type"
        const val VALUE: String = "value"
    }

    val mode: MusicMenuMode

    var mediaPlayer: MediaPlayer?

    // Returns a callback that stops the playback.
    suspend fun start(context: Context,onComplete: () -> Unit): (() -> Unit)? {
        return {}
    }

    suspend fun start(context: Context, onComplete: () -> Unit, isRandom: Boolean = false, path: String = ""): (() -> Unit)? {
        return {}
    }
    
    /**
     * Does nothing when the slot is already null; clearing the field afterwards keeps later calls
     * from reaching a released player.
     */
    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun save()

    // Plays the players one after another, pauses seconds apart, repetitions times (or until stopped with
    // termination smart mode on), as SavedMusicPackImpl does, then calls onComplete.
    suspend fun playRepeated(
        onComplete: () -> Unit,
        repetitions: Int = getSettingsPreferences().numberOfRepetitions,
        pauses: Int = getSettingsPreferences().durationOfPauses,
        createPlayer: () -> MediaPlayer?
    ) {
        val settings = getSettingsPreferences()
        var count = 0
        try {
            // With termination smart mode on, the check short-circuits, so count never grows and
            // the loop runs until cancellation; otherwise, with repetitions 3, the test passes for
            // count 0, 1 and 2 and fails at 3.
            while (settings.enableTerminationSmartMode || count++ < repetitions) {
                stop()
                mediaPlayer = createPlayer()?.apply {
                    setAutoVolume()
                    start()
                }
                delay(pauses * 1000L)
            }
        } catch (e: CancellationException) {
            stop()
            throw e
        }
        onComplete()
    }

    fun MediaPlayer.setAutoVolume() {
        // The stored volume is a percentage, so 75 becomes 0.75f for both channels.
        val volume: Float = getSettingsPreferences().volume / 100.toFloat()
        setVolume(volume, volume)
    }

    fun createJsonWrapper(): JsonElement {
        val instancePresentableAsString = try {
            // Any failure here or while building the wrapper surfaces as a bare
            // IllegalArgumentException, and the cause is dropped.
            getGson().toJson(this)
        } catch (e: Exception) {
            throw IllegalArgumentException()
        }
        val jsonWrapper = try {
            JsonObject().also {
                it.addProperty(TYPE, this::class.java.name)
                it.addProperty(VALUE, instancePresentableAsString)
            }
        } catch (e: Exception) {
            throw IllegalArgumentException()
        }
        return jsonWrapper
    }

    fun getSettingsPreferences(): SettingsPreferences {
        return get()
    }

    fun getAudioPreferences(): AudioPreferences {
        return get()
    }
    fun getGson(): Gson {
        return get()
    }
}
