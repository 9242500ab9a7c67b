package com.solmetix.findphone.detect.detectorThreads

import com.musicg.wave.WaveHeader
import com.solmetix.findphone.detect.RecorderThread
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlin.math.abs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Checks the recorder's buffers on its own thread and reports (onDetected) a sound that is loud enough for the
// sensitivity (SettingsPreferences.sensorLevel, 0..5) and that isSpecifiedSound accepts. Each check covers the
// previous buffer and the current one, so a sound that crosses a buffer's end is seen whole.
abstract class Detector(private val recorderThread: RecorderThread) : Thread("Detector"), KoinComponent {

    private val settingsPreferences: SettingsPreferences by inject()

    @Volatile
    private var isDetecting = true

    @Volatile
    var onDetected: (() -> Unit)? = null

    abstract fun isSpecifiedSound(byteArray: ByteArray): Boolean

    // The recorder's format.
    fun createWaveHeader() = WaveHeader(
        RecorderThread.SAMPLE_RATE, RecorderThread.CHANNELS, RecorderThread.BITS_PER_SAMPLE
    )

    override fun run() {
        var previous = ByteArray(0)
        while (isDetecting) {
            val buffer = recorderThread.nextBuffer() ?: continue
            val sound = previous + buffer
            previous = buffer
            if (isLoudEnough(sound) && isSpecifiedSound(sound)) {
                previous = ByteArray(0)
                onDetected?.invoke()
            }
        }
    }

    // Level 0 needs a peak of 60% of full scale, each level up 10% less.
    private fun isLoudEnough(sound: ByteArray): Boolean {
        val minPeak = FULL_SCALE * (MAX_LEVEL + 1 - settingsPreferences.sensorLevel) / 10
        var i = 0
        while (i + 1 < sound.size) {
            val sample = (sound[i].toInt() and 0xff) or (sound[i + 1].toInt() shl 8)
            if (abs(sample.toShort().toInt()) >= minPeak) return true
            i += 2
        }
        return false
    }

    fun shutdown() {
        isDetecting = false
    }

    private companion object {
        const val FULL_SCALE = 32768
        const val MAX_LEVEL = 5
    }
}
