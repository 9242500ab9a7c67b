package com.solmetix.findphone.entity

fun Int.toMusicMenuMode(): MusicMenuMode {
    return when (this) {
        0 -> MusicMenuMode.UNKNOWN
        1 -> MusicMenuMode.PACKS
        2 -> MusicMenuMode.SYSTEMS
        3 -> MusicMenuMode.MUSIC
        4 -> MusicMenuMode.CUSTOM_VOICE
        5 -> MusicMenuMode.MIC_SOUND
        else -> MusicMenuMode.UNKNOWN
    }
}
