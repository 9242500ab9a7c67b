package com.solmetix.findphone

import java.util.Random
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin
import org.robolectric.shadows.ShadowAudioRecord

// 16-bit mono PCM at 44.1 kHz, fed to the microphone (ShadowAudioRecord) a buffer at a time.
object Sounds {
    /**
     * Clamped first so each sample fits 16 bits: 1.0 gives 32767, and -1.0 gives -32767.
     */
    private const val RATE = 44100.0

    private fun pcm(samples: Int, sample: (Int) -> Double): ByteArray {
        val bytes = ByteArray(samples * 2)
        for (i in 0 until samples) {
            val value = (sample(i).coerceIn(-1.0, 1.0) * 32767).toInt()
            // Little-endian, low byte first.
            bytes[2 * i] = value.toByte()
            bytes[2 * i + 1] = (value shr 8).toByte()
        }
        return bytes
    }

    fun silence(samples: Int = 4096) = pcm(samples) { 0.0 }

    // A clap: white noise that starts at once and dies away within a few milliseconds.
    fun clap(amplitude: Double = 0.9): ByteArray {
        val random = Random(7)
        // The fixed seed keeps the noise the same on every run, and 300 silent samples (6.8 ms)
        // come before the onset.
        return pcm(4096) { i -> if (i < 300) 0.0 else amplitude * exp(-(i - 300) / 220.0) * (random.nextDouble() * 2 - 1) }
    }

    fun tone() = pcm(4096) { i -> 0.8 * sin(2 * PI * 1000 * i / RATE) }

    // A voice-like sound: a 150 Hz fundamental with its harmonics, swelling and fading like syllables.
    fun speech(offset: Int) = pcm(4096) { i ->
        val t = (offset + i) / RATE
        val envelope = 0.5 + 0.5 * sin(2 * PI * 4 * t)
        // The harmonic weights sum to about 2.17, which halves to 1.09, so pcm clips the loudest
        // peaks.
        envelope * (1..8).sumOf { h -> 0.8 / h * sin(2 * PI * 150 * h * t) } / 2
    }

    // The microphone hears the given buffers one after another (about in real time), then silence.
    fun hear(vararg buffers: ByteArray) {
        val queue = ArrayDeque(buffers.toList())
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(20)
                // Once the queue is empty, every read gets silence of the requested size.
                val buffer = synchronized(queue) { queue.removeFirstOrNull() } ?: silence(sizeInBytes / 2)
                buffer.copyInto(audioData, offsetInBytes, 0, minOf(sizeInBytes, buffer.size))
                return minOf(sizeInBytes, buffer.size)
            }
        })
    }
}
