/*
 * Adds to the module it is given a factory for each screen's view model and one for the main
 * activity's view model. Each definition object builds its instance, and because these are
 * factories, every request gets a new view model rather than a shared one. The object is itself a
 * function of Module, so registration happens only when a caller applies it to a module.
 */
package com.solmetix.findphone.features

import com.solmetix.findphone.MainActivityViewModel
import com.solmetix.findphone.features.mainScreen.MainFragmentViewModel
import com.solmetix.findphone.features.musicScreen.music.MusicViewModel
import com.solmetix.findphone.features.musicScreen.musicPack.MusicPackViewModel
import com.solmetix.findphone.features.musicScreen.musicPacks.MusicPacksViewModel
import com.solmetix.findphone.features.musicScreen.musicSelect.MusicSelectViewModel
import com.solmetix.findphone.features.musicScreen.record.RecordViewModel
import com.solmetix.findphone.features.musicScreen.systemMusicSelect.SystemMusicSelectViewModel
import com.solmetix.findphone.features.musicScreen.textToSpeech.TextToSpeechViewModel
import com.solmetix.findphone.features.optionsScreen.OptionsViewModel
import com.solmetix.findphone.features.optionsScreen.autoLaunch.AutoLaunchViewModel
import com.solmetix.findphone.features.packsScreen.flashlightScreen.FlashlightViewModel
import com.solmetix.findphone.features.packsScreen.vibrationScreen.VibrationViewModel
import com.solmetix.findphone.features.smartModeScreen.SmartModeViewModel
import com.solmetix.findphone.features.splashScreen.CustomSplashViewModel
import com.solmetix.findphone.features.splashScreen.selectLanguage.SetupLanguageViewModel
import com.solmetix.findphone.features.taskMenuScreen.TaskMenuViewModel

import org.koin.core.module.Module

// Registers every feature dependency as a factory in the root scope
internal object FeatureModuleDeclaration : (Module) -> Unit {
    /**
     * Each call adds all of these definitions to the module passed in, keyed by the type argument
     * of each factory.
     */
    override fun invoke(module: Module) {
        // The type argument is the key, so a screen must ask for exactly SetupLanguageViewModel to
        // get this definition.
        module.factory<SetupLanguageViewModel>(definition = SetupLanguageViewModelDefinition)

        // Splash, options and main screen view models share no state, because each request builds
        // a new one.
        module.factory<CustomSplashViewModel>(definition = CustomSplashViewModelDefinition)
        module.factory<OptionsViewModel>(definition = OptionsViewModelDefinition)
        module.factory<MainFragmentViewModel>(definition = MainFragmentViewModelDefinition)

        // The music, flashlight, vibration, smart mode, recording, speech and task screens follow
        // the same pattern: one factory for each view model type.
        module.factory<MusicPacksViewModel>(definition = MusicPacksViewModelDefinition)
        module.factory<MusicViewModel>(definition = MusicViewModelDefinition)
        module.factory<FlashlightViewModel>(definition = FlashlightViewModelDefinition)
        module.factory<VibrationViewModel>(definition = VibrationViewModelDefinition)
        module.factory<SmartModeViewModel>(definition = SmartModeViewModelDefinition)
        module.factory<MusicSelectViewModel>(definition = MusicSelectViewModelDefinition)
        module.factory<TextToSpeechViewModel>(definition = TextToSpeechViewModelDefinition)
        module.factory<RecordViewModel>(definition = RecordViewModelDefinition)
        module.factory<TaskMenuViewModel>(definition = TaskMenuViewModelDefinition)
        module.factory<SystemMusicSelectViewModel>(definition = SystemMusicSelectViewModelDefinition)
        module.factory<MusicPackViewModel>(definition = MusicPackViewModelDefinition)
        module.factory<AutoLaunchViewModel>(definition = AutoLaunchViewModelDefinition)

        // The activity's view model is declared here too, though it lives in a different package,
        // so it comes from the same module as the screens.
        module.factory<MainActivityViewModel>(definition = MainActivityViewModelDefinition)
    }
}
