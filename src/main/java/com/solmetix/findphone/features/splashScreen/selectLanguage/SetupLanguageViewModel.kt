/*
 * Backs the language and tutorial setup screen by reading and writing locale and tutorial state in
 * SettingsPreferences. The companion's Koin module builds it with the dispatcher registered under
 * the "Main" qualifier. Writes run in coroutines started with launch, so they may finish after the
 * calling method has returned.
 */
package com.solmetix.findphone.features.splashScreen.selectLanguage

import com.solmetix.findphone.coreFeatures.BaseViewModel
import com.solmetix.findphone.entity.Language
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.utils.changeLocale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.Locale

class SetupLanguageViewModel(
    private val preferences: Preferences,
    private val settingsPreferences: SettingsPreferences,
    private val dispatcher: CoroutineDispatcher,
    private val parentJob: Job,
) : BaseViewModel(dispatcher, parentJob) {

    fun getLocale(): Locale = settingsPreferences.locale
    
    /**
     * True while the tutorial has not been marked completed, and false once completeTutorial's
     * coroutine has stored the flag.
     */
    fun isTutorial() = !settingsPreferences.isTutorialCompleted

    fun completeTutorial() {
        launch {
            settingsPreferences.isTutorialCompleted = true
        }
    }
    
    fun changeLanguage(language: Language) {
        launch {
            // Skips both the stored write and changeLocale when the chosen locale already matches,
            // so picking the current language again does nothing.
            if (settingsPreferences.locale != language.locale) {
                settingsPreferences.locale = language.locale
                changeLocale(language.locale)
            }
        }
    }

    companion object {
        
        val module = module {
            viewModel { 
                SetupLanguageViewModel(
                    preferences = get(), 
                    settingsPreferences = get(),
                    dispatcher = get(named("Main")), 
                    parentJob = get(),
                )
            }
        }
        
    }

}
