/*
 * Registers the app's preference stores as Koin singletons: the general, audio and settings
 * preference implementations plus the private SharedPreferences file. The module is created at
 * start, so each single is built eagerly when Koin starts, not on first injection.
 */
package com.solmetix.findphone.preferences

import android.content.Context
import android.content.SharedPreferences
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferencesImpl
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.refactorPreferences.PreferencesImpl
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferencesImpl
import org.koin.dsl.module

object PreferencesModule {

    private const val SHARED_PREF_NAME = "shared_pref_name"

    val preferenceModule = module(createdAtStart = true) {

        single<Preferences> {
            PreferencesImpl()
        }

        single<AudioPreferences> {
            AudioPreferencesImpl(
                gson = get()
            )
        }

        single<SettingsPreferences>(createdAtStart = true) {
            SettingsPreferencesImpl()
        }

        single<SharedPreferences>{
            // Needs a Context bound in Koin; MODE_PRIVATE limits the file to this app.
            get<Context>().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        }
    }
}
