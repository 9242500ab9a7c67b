/*
 * Starts WhistleService on a broadcast only when its action is BOOT_COMPLETED and both the
 * auto-launch and turned-on flags are set; SettingsPreferences comes from Koin through the
 * KoinComponent inject delegate.
 */
package com.solmetix.whistlelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.whistlelibrary.WhistleService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Auto-launch: after a reboot, listening starts again when it was on and auto-launch is enabled.
class BootCompletedReceiver : BroadcastReceiver(), KoinComponent {

    private val settingsPreferences: SettingsPreferences by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // The action check makes any other broadcast delivered here do nothing.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED &&
            settingsPreferences.isEnableAutoLaunch && settingsPreferences.isTurnOn
        ) {
            WhistleService.start(context)
        }
    }
}
