package com.solmetix.findphone.features

import com.solmetix.findphone.AudioManager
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

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

// Registers every feature dependency as a factory in the root scope
internal object FeatureModuleFeatureModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<SetupLanguageViewModel>{ SetupLanguageViewModel() }

        module.factory< CustomSplashViewModel > { CustomSplashViewModel() }
        module.factory< OptionsViewModel > { OptionsViewModel() }
        module.factory< MainFragmentViewModel > { MainFragmentViewModel() }

        module.factory< MusicPacksViewModel > { MusicPacksViewModel() }
        module.factory< MusicViewModel > { MusicViewModel() }
        module.factory< FlashlightViewModel > { FlashlightViewModel() }
        module.factory< VibrationViewModel > { VibrationViewModel() }
        module.factory< SmartModeViewModel > { SmartModeViewModel() }
        module.factory< MusicSelectViewModel > { MusicSelectViewModel() }
        module.factory< TextToSpeechViewModel > { TextToSpeechViewModel() }
        module.factory< RecordViewModel > { RecordViewModel() }
        module.factory< TaskMenuViewModel > { TaskMenuViewModel() }
        module.factory< SystemMusicSelectViewModel > { SystemMusicSelectViewModel() }
        module.factory< MusicPackViewModel > { MusicPackViewModel() }
        module.factory< AutoLaunchViewModel > { AutoLaunchViewModel() }

        module.factory< MainActivityViewModel > { MainActivityViewModel() }

        // General
        module.factory< AudioManager >{ AudioManager(androidContext()) }
    }
}
