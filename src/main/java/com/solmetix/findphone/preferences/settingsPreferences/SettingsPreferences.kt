package com.solmetix.findphone.preferences.settingsPreferences

import com.solmetix.findphone.preferences.CorePreferences
import java.util.Locale

/**
* [setLocale] установка локали приложения вручную
* [isTurnOn] статус сигнала
* [isEnableAutoLaunch] настройка включена ли функция включения при перезагрузке
* [isTutorialCompleted] проходил ли юзер курс по приложению
* [locale] язык приложения
* */
interface SettingsPreferences: CorePreferences {
    var locale: Locale
    var isTurnOn: Boolean
    var isEnableAutoLaunch: Boolean
    var volume: Int
    var numberOfRepetitions: Int
    var durationOfPauses: Int
    var isPlayedRandomMusicPack: Boolean
    var isPlayedRandomMusicSpeech: Boolean
    var enableAutoVolume: Boolean
    var lastSystemVolume: Int
    var enableTerminationSmartMode: Boolean
    var enableReactionSmartMode: Boolean
    var sensorLevel: Int
    var isTutorialCompleted: Boolean

    /**
     * Read-only, unlike the other flags, so callers cannot set it; only
     * lastStartWithoutAdMilliseconds below is writable.
     */
    val isDayWithoutAd: Boolean
    var lastStartWithoutAdMilliseconds: Long

    //System ringtone
    var isPlayedRandomSystemRingtone: Boolean
    /**
     * System ringtone keeps its own repetition and pause counts, separate from numberOfRepetitions
     * and durationOfPauses.
     */
    var numberOfRepetitionsSystemRingtone: Int
    var durationOfPausesSystemRingtone: Int
}
