/*
 * Exposes the app's persistent settings as plain properties, each backed by a shared-preferences
 * delegate bound to one string key from the companion object. Int settings pass bounds or a start
 * value to their delegate. The locale is read and written directly through sharedPreferences, with
 * the device language as the fallback. isDayWithoutAd is derived from the stored
 * lastStartWithoutAdMilliseconds timestamp rather than stored itself.
 */
package com.solmetix.findphone.preferences.settingsPreferences

import android.os.Build
import com.solmetix.findphone.preferences.delegates.SharedBooleanDelegate
import com.solmetix.findphone.preferences.delegates.SharedIntDelegate
import com.solmetix.findphone.preferences.delegates.SharedLongDelegate
import com.solmetix.findphone.utils.DateUtils
import java.util.Date
import java.util.Locale
import org.koin.core.component.inject
import android.content.Context

class SettingsPreferencesImpl: SettingsPreferences {
    /**
     * Koin injects the context lazily; it is used only by the locale getter to find the device
     * language when none is saved.
     */
    private val context: Context by inject()
    override var isTurnOn by SharedBooleanDelegate(IS_TURN_ON_KEY)
    /**
     * The bounds 0 to 5 are handed to the delegate along with the key; this class does no range
     * checks of its own.
     */
    override var sensorLevel by SharedIntDelegate(SENSOR_LEVEL_KEY, maxValue = 5, minValue = 0)
    /**
     * Unlike the other ints, volume gives the delegate a start value of 100.
     */
    override var volume by SharedIntDelegate(VOLUME_KEY, startWithDefaultValue = 100)
    override var isTutorialCompleted by SharedBooleanDelegate(
        IS_TUTORIAL_COMPLETED_KEY
    )

    override var isPlayedRandomMusicPack by SharedBooleanDelegate(
        IS_PLAYED_RANDOM_MUSIC_PACK_KEY
    )

    override var isPlayedRandomSystemRingtone by SharedBooleanDelegate(
        IS_PLAYED_RANDOM_SYSTEM_RINGTONE_KEY
    )

    override var isPlayedRandomMusicSpeech by SharedBooleanDelegate(
        IS_PLAYED_RANDOM_MUSIC_SPEECH_KEY
    )

    /**
     * The ringtone variants below use their own keys, so each sound mode keeps its own pause and
     * repetition values, each bounded 1 to 10.
     */
    override var durationOfPauses by SharedIntDelegate(DURATION_OF_PAUSES_KEY, minValue = 1, maxValue = 10)

    override var numberOfRepetitions by SharedIntDelegate(NUMBER_OF_REPETITIONS_KEY, minValue = 1, maxValue = 10)

    override var durationOfPausesSystemRingtone by SharedIntDelegate(
        DURATION_OF_PAUSES_SYSTEM_RINGTONE_KEY, minValue = 1, maxValue = 10)

    override var numberOfRepetitionsSystemRingtone by SharedIntDelegate(
        NUMBER_OF_REPETITIONS_SYSTEM_RINGTONE_KEY, minValue = 1, maxValue = 10)
    
    override var enableAutoVolume by SharedBooleanDelegate(
        ENABLE_AUTO_VOLUME_KEY)
    override var enableReactionSmartMode by SharedBooleanDelegate(
        ENABLE_REACTION_SMART_MODE_KEY)
    override var enableTerminationSmartMode by SharedBooleanDelegate(
        ENABLE_TERMINATION_SMART_MODE_KEY)
    
    override var lastSystemVolume by SharedIntDelegate(LAST_SYSTEM_VOLUME)

    override var isEnableAutoLaunch by SharedBooleanDelegate(IS_ENABLE_AUTO_LAUNCH)

    /**
     * This is an epoch-millisecond timestamp, and it is the only input to isDayWithoutAd.
     */
    override var lastStartWithoutAdMilliseconds by SharedLongDelegate(LAST_START_WITHOUT_AD_MILLISECONDS)

    override var locale: Locale
        get() {
            // On API levels above N the fallback is the language of the first configured locale;
            // on N and below it comes from the older single-locale field.
            val locale = sharedPreferences.getString(CURRENT_LOCALE, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) context.resources.configuration.locales[0].language else context.resources.configuration.locale.language)
            return Locale(locale!!)
        }
        set(value) {
            // Only the language code is stored, so a locale such as en-GB reads back as plain
            // "en"; apply() writes asynchronously.
            sharedPreferences.edit().putString(CURRENT_LOCALE, value.language).apply()
        }

    /**
     * For example, with a stored value of 1000, this stays true until the current time reaches
     * 1000 + dayInMillis, and is false from then on.
     */
    override val isDayWithoutAd: Boolean
        get() = (Date().time - Date(lastStartWithoutAdMilliseconds).time) < DateUtils.dayInMillis

    /**
     * These strings are the keys already saved on devices, so renaming one makes the old saved
     * value unreachable.
     */
    companion object {
        private const val IS_TURN_ON_KEY = "is_turn_on_key"
        private const val SENSOR_LEVEL_KEY = "sensor_level"
        private const val VOLUME_KEY = "volume_key"
        private const val IS_TUTORIAL_COMPLETED_KEY = "is_tutorial_completed"
        private const val IS_PLAYED_RANDOM_MUSIC_PACK_KEY = "is_played_random_music_pack_key"
        private const val IS_PLAYED_RANDOM_SYSTEM_RINGTONE_KEY = "is_played_random_system_ringtone_key"
        private const val IS_PLAYED_RANDOM_MUSIC_SPEECH_KEY = "is_played_random_music_speech_key"

        private const val DURATION_OF_PAUSES_KEY = "duration_of_pauses_key"
        private const val NUMBER_OF_REPETITIONS_KEY = "number_of_repetitions_key"
        private const val DURATION_OF_PAUSES_SYSTEM_RINGTONE_KEY = "duration_of_pause_system_ringtone_key"
        private const val NUMBER_OF_REPETITIONS_SYSTEM_RINGTONE_KEY = "number_of_repetitions_system_ringtone_key"
        private const val ENABLE_AUTO_VOLUME_KEY = "enable_auto_volume_key"
        private const val ENABLE_REACTION_SMART_MODE_KEY = "enable_reaction_smart_mode_key"
        private const val ENABLE_TERMINATION_SMART_MODE_KEY = "enable_termination_smart_mode_key"
        private const val LAST_SYSTEM_VOLUME = "last_system_volume"

        private const val IS_ENABLE_AUTO_LAUNCH = "is_enable_auto_launch"
        private const val CURRENT_LOCALE = "current_locale"

        private const val LAST_START_WITHOUT_AD_MILLISECONDS = "last_start_without_ad_milliseconds_key"
    }
}
