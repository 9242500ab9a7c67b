/*
 * Registers singleton vibration, flashlight and audio managers in a Koin module, building each
 * from dependencies fetched with get. Context and the preference types must be declared in modules
 * loaded with this one.
 */
package com.solmetix.findphone

import android.content.Context
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.utils.FlashlightManager
import com.solmetix.findphone.utils.VibrationManager
import org.koin.core.module.Module

// Koin module body that registers the vibration, flashlight and audio managers as singletons.
internal object ManagersModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {

        // Koin creates single definitions lazily by default, so each get runs when a manager is
        // first requested.
        module.single { VibrationManager(get<Context>(), get<Preferences>()) }
        module.single { FlashlightManager(get<Context>(), get<Preferences>()) }
        // AudioManager is not imported, so this is the class in this package, not the platform
        // audio service.
        module.single { AudioManager(get<AudioPreferences>(), get<SettingsPreferences>()) }

    }
}
