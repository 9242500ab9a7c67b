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
internal object FeatureModuleFeatureModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<SetupLanguageViewModel>(definition = FeatureModuleFeatureModuleClosure1x1)

        module.factory<CustomSplashViewModel>(definition = FeatureModuleFeatureModuleClosure1x2)
        module.factory<OptionsViewModel>(definition = FeatureModuleFeatureModuleClosure1x3)
        module.factory<MainFragmentViewModel>(definition = FeatureModuleFeatureModuleClosure1x4)

        module.factory<MusicPacksViewModel>(definition = FeatureModuleFeatureModuleClosure1x5)
        module.factory<MusicViewModel>(definition = FeatureModuleFeatureModuleClosure1x6)
        module.factory<FlashlightViewModel>(definition = FeatureModuleFeatureModuleClosure1x7)
        module.factory<VibrationViewModel>(definition = FeatureModuleFeatureModuleClosure1x8)
        module.factory<SmartModeViewModel>(definition = FeatureModuleFeatureModuleClosure1x9)
        module.factory<MusicSelectViewModel>(definition = FeatureModuleFeatureModuleClosure1x10)
        module.factory<TextToSpeechViewModel>(definition = FeatureModuleFeatureModuleClosure1x11)
        module.factory<RecordViewModel>(definition = FeatureModuleFeatureModuleClosure1x12)
        module.factory<TaskMenuViewModel>(definition = FeatureModuleFeatureModuleClosure1x13)
        module.factory<SystemMusicSelectViewModel>(definition = FeatureModuleFeatureModuleClosure1x14)
        module.factory<MusicPackViewModel>(definition = FeatureModuleFeatureModuleClosure1x15)
        module.factory<AutoLaunchViewModel>(definition = FeatureModuleFeatureModuleClosure1x16)

        module.factory<MainActivityViewModel>(definition = FeatureModuleFeatureModuleClosure1x17)
    }
}
