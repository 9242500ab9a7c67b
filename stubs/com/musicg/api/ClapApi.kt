// Stand-in for musicg (not served), own code: tells a clap (a short, loud, broadband onset that dies away
// quickly) from silence, steady tones and speech-like sound in 16-bit little-endian PCM of the header's format.
package com.musicg.api

import com.musicg.wave.WaveHeader
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt

class ClapApi(private val waveHeader: WaveHeader) {

    fun isClap(audioBytes: ByteArray): Boolean {
        val samples = toMonoSamples(audioBytes)
        val frames = samples.size / FRAME
        if (frames < 3) return false
        val rms = DoubleArray(frames) { f ->
            var sum = 0.0
            for (i in f * FRAME until (f + 1) * FRAME) sum += samples[i] * samples[i]
            sqrt(sum / FRAME)
        }
        val peak = rms.indices.maxBy { rms[it] }
        if (rms[peak] < MIN_RMS) return false
        // Sharp onset: quiet just before the peak (or the sound starts with the buffer).
        val before = peak - ONSET_FRAMES
        if (before >= 0 && rms[before] > rms[peak] * QUIET_RATIO) return false
        // Short: quiet again soon after the peak, and that moment must lie inside the buffer.
        val decayFrames = (waveHeader.sampleRate * DECAY_SECONDS / FRAME).toInt().coerceAtLeast(1)
        val after = peak + decayFrames
        if (after >= frames || rms[after] > rms[peak] * QUIET_RATIO) return false
        // Broadband: the loudest frame's spectrum is flat like noise, not peaked like a tone or a voice.
        return spectralFlatness(samples, peak * FRAME) >= MIN_FLATNESS
    }

    private fun toMonoSamples(bytes: ByteArray): DoubleArray {
        val channels = waveHeader.channels.coerceAtLeast(1)
        val count = bytes.size / 2 / channels
        return DoubleArray(count) { i ->
            val at = i * 2 * channels
            ((bytes[at].toInt() and 0xff) or (bytes[at + 1].toInt() shl 8)).toShort() / 32768.0
        }
    }

    private fun spectralFlatness(samples: DoubleArray, from: Int): Double {
        var logSum = 0.0
        var sum = 0.0
        val bins = FRAME / 2 - 1
        for (k in 1..bins) {
            var re = 0.0
            var im = 0.0
            for (n in 0 until FRAME) {
                val angle = 2 * PI * k * n / FRAME
                re += samples[from + n] * cos(angle)
                im -= samples[from + n] * sin(angle)
            }
            val power = re * re + im * im + 1e-12
            logSum += ln(power)
            sum += power
        }
        return exp(logSum / bins) / (sum / bins)
    }

    private companion object {
        const val FRAME = 256
        const val MIN_RMS = 0.02
        const val ONSET_FRAMES = 2
        const val QUIET_RATIO = 0.25
        const val DECAY_SECONDS = 0.06
        const val MIN_FLATNESS = 0.2
    }
}
