/*
 * Classifies recorded audio buffers as claps by handing each byte array to a ClapApi built from
 * the detector's wave header.
 */
package com.solmetix.findphone.detect.detectorThreads

import com.solmetix.findphone.detect.RecorderThread
import com.musicg.api.ClapApi

class DetectorImpl(private val recorderThread: RecorderThread) : Detector(recorderThread) {

    override fun isSpecifiedSound(byteArray: ByteArray): Boolean {
        return clapApi.isClap(byteArray)
    }

    /**
     * Created once per instance, so every isSpecifiedSound call reuses the same ClapApi and
     * header.
     */
    private var clapApi = ClapApi(createWaveHeader())

}
