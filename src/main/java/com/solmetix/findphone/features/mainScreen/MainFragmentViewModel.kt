/*
 * Exposes the main screen's state from three preference stores: on/off, volume, auto volume,
 * sensitivity, the flashlight and vibration flags, and the chosen melody. Several properties
 * delegate straight to SettingsPreferences, so their reads and writes go to the stored values.
 * melodyName and isMelodyRandom both branch on selectedMusicMenuMode, which reports UNKNOWN
 * whenever music is off. showAd counts the videos watched toward a day without ads.
 */
package com.solmetix.findphone.features.mainScreen

import com.solmetix.findphone.R
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class MainFragmentViewModel(
    private val preferences: Preferences,
    private val settingsPreferences: SettingsPreferences,
    private val audioPreferences: AudioPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job,
    val adManager: AdManager
) : BaseViewModel(dispatcher, parentJob) {

    /**
     * This is the number of videos needed for a day without ads.
     */
    val necessaryCountAds: Int = 2

    /**
     * This delegates to a property reference, so each get and set goes directly to
     * settingsPreferences and nothing is cached here.
     */
    var isTurnOn by settingsPreferences::isTurnOn
    var volume by settingsPreferences::volume
    var enableAutoVolume by settingsPreferences::enableAutoVolume
    val sensorLevel get() = settingsPreferences.sensorLevel
    val enableFlashlight get() = preferences.enableFlashlight
    val enableVibration get() = preferences.enableVibration
    val viewedCountAds get() = preferences.viewedCountAds

    // The level moves by change and stays within 0..5; returns the new level.
    fun changeSensorLevel(change: Int): Int {
        // The level is read back after the write, so the caller gets what the setter actually
        // stored. For example, with the range 0..5, level 5 plus 1 returns 5.
        settingsPreferences.sensorLevel += change
        return settingsPreferences.sensorLevel
    }

    /**
     * When music is off this returns UNKNOWN, so melodyName falls back to the not-active string
     * and isMelodyRandom returns false.
     */
    val selectedMusicMenuMode: MusicMenuMode
        get() = if (audioPreferences.enableMusic) audioPreferences.selectedMusicMenuMode else MusicMenuMode.UNKNOWN

    // The chosen melody's name: a sound's title (a string resource) or a file's name.
    val melodyName: Any?
        get() = when (selectedMusicMenuMode) {
            // Each branch yields null when nothing was saved for that mode. Callers must therefore
            // handle null as well as a resource Int or a String.
            MusicMenuMode.PACKS -> audioPreferences.savedMusicPackData?.packs?.title
            MusicMenuMode.SYSTEMS -> audioPreferences.savedMusicSystemData?.name
            MusicMenuMode.MUSIC -> audioPreferences.savedMyMusicData?.trackName
            MusicMenuMode.CUSTOM_VOICE -> audioPreferences.savedMusicSpeechData?.name
            MusicMenuMode.MIC_SOUND -> audioPreferences.savedMusicRecordData?.name
            MusicMenuMode.UNKNOWN -> R.string.not_active
        }

    /**
     * MUSIC, MIC_SOUND and UNKNOWN have no random setting here, so they report false.
     */
    val isMelodyRandom: Boolean
        get() = when (selectedMusicMenuMode) {
            MusicMenuMode.PACKS -> settingsPreferences.isPlayedRandomMusicPack
            MusicMenuMode.SYSTEMS -> settingsPreferences.isPlayedRandomSystemRingtone
            MusicMenuMode.CUSTOM_VOICE -> settingsPreferences.isPlayedRandomMusicSpeech
            else -> false
        }

    // A day without ads after necessaryCountAds videos.
    fun showAd() {
        // The counter is not reset here. The first call makes it 1 and changes nothing; the second
        // makes it 2 and stamps the current time. Every later call renews the day without ads from
        // that moment.
        preferences.viewedCountAds += 1
        if (preferences.viewedCountAds >= necessaryCountAds) {
            settingsPreferences.lastStartWithoutAdMilliseconds = Date().time
        }
    }
}
