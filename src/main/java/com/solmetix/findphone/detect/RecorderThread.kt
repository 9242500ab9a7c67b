package com.solmetix.findphone.detect

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

// Reads 16-bit mono PCM from the microphone on its own thread and hands the buffers on (nextBuffer).
class RecorderThread : Thread("RecorderThread") {

    @Volatile
    private var isRecording = true
    private val buffers = ArrayBlockingQueue<ByteArray>(QUEUE_SIZE)

    @SuppressLint("MissingPermission")
    override fun run() {
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, BUFFER_BYTES * 2)
        )
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return
        }
        audioRecord.startRecording()
        while (isRecording) {
            val buffer = ByteArray(BUFFER_BYTES)
            val read = audioRecord.read(buffer, 0, buffer.size)
            if (read <= 0) continue
            // The detector only needs the newest sound: the oldest buffer goes when it falls behind.
            while (!buffers.offer(buffer.copyOf(read))) buffers.poll()
        }
        audioRecord.stop()
        audioRecord.release()
    }

    // The next buffer read, or null when none comes within timeoutMillis.
    fun nextBuffer(timeoutMillis: Long = 100): ByteArray? = buffers.poll(timeoutMillis, TimeUnit.MILLISECONDS)

    fun shutdown() {
        isRecording = false
    }

    companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNELS = 1
        const val BITS_PER_SAMPLE = 16
        private const val BUFFER_BYTES = 8192
        private const val QUEUE_SIZE = 16
    }
}
