/*
 * Defines the music menu's sections, each with an Int code, title and description strings, an icon
 * and an ads count, and decodes an Int code back into a section. Codes 0 through 5 map one to one
 * onto the entries, and any other number falls back to UNKNOWN.
 */
package com.solmetix.findphone.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solmetix.findphone.R

/**
 * Each value is matched by hand, so a new entry needs its own branch here. For example, 3 gives
 * MUSIC, while -1 or 6 gives UNKNOWN.
 */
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

enum class MusicMenuMode(
    val value: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    val necessaryCountAdsForOpen: Int
) {
    UNKNOWN(0, R.string.music_title, R.string.not_active, R.drawable.music_packs_icon, 0),
    PACKS(1, R.string.music_packs_title, R.string.music_packs_description, R.drawable.music_packs_icon, 0),
    SYSTEMS(2, R.string.music_menu_mode_systems_title, R.string.music_menu_mode_systems_desc, R.drawable.music_systems_icon, 0),
    /**
     * necessaryCountAdsForOpen is 2 for MUSIC, 1 for CUSTOM_VOICE and MIC_SOUND, and 0 for the
     * first three entries.
     */
    MUSIC(3, R.string.music_menu_mode_music_title, R.string.music_menu_mode_music_desc, R.drawable.music_local_icon, 2),
    CUSTOM_VOICE(4, R.string.music_menu_mode_custom_voice_title, R.string.music_menu_mode_custom_voice_desc, R.drawable.robot_speech_icon, 1),
    MIC_SOUND(5, R.string.music_menu_mode_mic_sound_title, R.string.music_menu_mode_mic_sound_desc, R.drawable.record_icon, 1)
}
