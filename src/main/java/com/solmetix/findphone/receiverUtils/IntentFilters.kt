/*
 * Holds the IntentFilter objects used to register broadcast receivers. Most are built once as
 * fields: service start and stop, stopping playback, recording start and end, and imitation
 * playback. The screen-state filter is built fresh on each call.
 */
package com.solmetix.findphone.receiverUtils

import android.content.Intent
import android.content.IntentFilter

import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences

object IntentFilters {
    val filterNotificationServiceState = IntentFilter().apply {
        addAction("android.intent.action.SERVICE_STARTED")
        addAction("android.intent.action.SERVICE_DESTROYED")
    }

    /**
     * Returns a new filter on every call, matching screen on, screen off and user-present (unlock)
     * broadcasts.
     */
    fun getFilterScreenState(settingsPreferences: SettingsPreferences) =
            IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }

    val filterStopPlayingIntent = IntentFilter().apply {
        addAction("action.stop.playing")
    }

    val recordingIntentFilter = IntentFilter().apply {
        addAction("com.merseyside.whistlelibrary.action.ACTION_START_RECORDING")
        addAction("com.merseyside.whistlelibrary.action.ACTION_END_RECORDING")
    }

    val imitationFilter = IntentFilter().apply {
        addAction("action_imitation_playing")
    }
}
