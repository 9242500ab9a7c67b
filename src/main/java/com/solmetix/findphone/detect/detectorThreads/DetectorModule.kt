package com.solmetix.findphone.detect.detectorThreads

import com.solmetix.findphone.detect.RecorderThread
import org.koin.dsl.module

// A new recorder and clap detector for each start of listening (threads run once).
object DetectorModule {
    val module = module {
        factory { RecorderThread() }
        // Takes the caller's recorder as a parameter, pairing one detector with that recorder.
        factory<Detector> { (recorderThread: RecorderThread) -> DetectorImpl(recorderThread) }
    }
}
