package com.solmetix.findphone

import com.google.gson.Gson
import org.koin.dsl.module

object CoreDI {
    // The Gson that saves the chosen melodies (AudioPreferencesImpl, SavedMusicInterface).
    val coreModule = module {
        single { Gson() }
    }
}
