// Stand-in for musicg (not served): the PCM format of the sound handed to ClapApi.
package com.musicg.wave

class WaveHeader(
    val sampleRate: Int,
    val channels: Int,
    val bitsPerSample: Int,
)
