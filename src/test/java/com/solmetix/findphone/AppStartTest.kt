/*
 * Walks a first launch from the splash, through three tutorial pages and the language picker, to
 * the main screen, checking which fragment shows after each click. It then checks what that run
 * saved, and that a second start goes straight to the main screen. Koin is stopped after the test
 * so the next test's Application can start it again.
 */
package com.solmetix.findphone

import com.solmetix.findphone.TestApp.click
import com.solmetix.findphone.TestApp.idle
import com.solmetix.findphone.TestApp.screen
import com.solmetix.findphone.TestApp.view
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.features.mainScreen.MainFragment
import com.solmetix.findphone.features.splashScreen.CustomSplashFragment
import com.solmetix.findphone.features.splashScreen.TutorialFragmentFirst
import com.solmetix.findphone.features.splashScreen.TutorialFragmentSecond
import com.solmetix.findphone.features.splashScreen.TutorialFragmentThirst
import com.solmetix.findphone.features.splashScreen.selectLanguage.SetupLanguageFragment
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstRunWalksTheTutorialToTheMainScreenAndLaterRunsOpenIt() {
        val activity = TestApp.start()
        for (screen in listOf(CustomSplashFragment::class, TutorialFragmentFirst::class, TutorialFragmentSecond::class, TutorialFragmentThirst::class)) {
            // The message names the fragment actually shown, so a failure tells which step went
            // wrong.
            assertTrue(activity.screen().toString(), screen.isInstance(activity.screen()))
            activity.view<android.view.View>(R.id.btnNext).click()
        }
        assertTrue(activity.screen() is SetupLanguageFragment)
        // Back from the language picker returns to the last tutorial page, and Next from there
        // reopens the picker.
        activity.view<android.view.View>(R.id.backButton).click()
        assertTrue(activity.screen() is TutorialFragmentThirst)
        activity.view<android.view.View>(R.id.btnNext).click()
        val languages = activity.view<RecyclerView>(R.id.rvLanguages)
        // Only rows the RecyclerView has laid out are its children, so the German row must be
        // among them; otherwise first() throws.
        val german = (0 until languages.childCount).map { languages.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.languageName)!!.text == "Deutsch" }
        german.click()
        // Idling runs what the click posted, before the screen and its translated text are
        // checked.
        idle()
        assertTrue(activity.screen() is MainFragment)
        assertEquals("Smart-Modus", activity.view<android.widget.TextView>(R.id.smartModeText).text.toString())

        val settings = TestApp.get<SettingsPreferences>()
        assertEquals(Locale.GERMAN.language, settings.locale.language)
        assertEquals(Locale.GERMAN.language, Locale.getDefault().language)
        assertTrue(settings.isTutorialCompleted)
        val audio = TestApp.get<AudioPreferences>()
        // A finished first run also leaves the pack menu selected, with a pack saved as the
        // melody.
        assertEquals(MusicMenuMode.PACKS, audio.selectedMusicMenuMode)
        assertEquals(Packs.NOT_6, audio.savedMusicPackData?.packs)

        // A second start, with the tutorial now completed, opens the main screen directly.
        assertTrue(TestApp.start().screen() is MainFragment)
    }
}
