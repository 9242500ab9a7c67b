/*
 * Drives the main screen under Robolectric through TestApp helpers. A test starts the activity,
 * clicks views by id, then checks the stored SettingsPreferences values and what the screen or the
 * shadow application reports. The second test opens each linked screen and comes back from it,
 * then follows the ad dialog through leaving, returning and recreation. Each test starts with the
 * tutorial marked done and ends by stopping Koin, so the settings and the dependency graph are
 * looked up fresh in every test.
 */
package com.solmetix.findphone

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.solmetix.findphone.TestApp.click
import com.solmetix.findphone.TestApp.collectors
import com.solmetix.findphone.TestApp.idle
import com.solmetix.findphone.TestApp.screen
import com.solmetix.findphone.TestApp.view
import com.solmetix.findphone.dialogs.AdDialogFragment
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.features.mainScreen.MainFragment
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.optionsScreen.OptionsFragment
import com.solmetix.findphone.features.packsScreen.flashlightScreen.FlashlightFragment
import com.solmetix.findphone.features.packsScreen.vibrationScreen.VibrationFragment
import com.solmetix.findphone.features.smartModeScreen.SmartModeFragment
import com.solmetix.findphone.features.taskMenuScreen.TaskMenuFragment
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.whistlelibrary.WhistleService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The very tall screen qualifier gives the layout enough height that views far down the screen are
 * laid out and can be clicked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MainScreenTest {
    /**
     * A getter rather than a stored value, so each read goes through TestApp.get and sees the Koin
     * graph of the running test.
     */
    private val settings get() = TestApp.get<SettingsPreferences>()

    @Before
    fun setUp() {
        TestApp.get<SettingsPreferences>().isTutorialCompleted = true
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun controlsSaveTheirSettingsAndTurnOnStartsListening() {
        // Saved before the activity starts, so the screen opens showing this pack's name, checked
        // next as Alarm 1.
        SavedMusicPackImpl(Packs.ALARM_1, MusicPackMode.ALARM, listOf()).save()
        val activity = TestApp.start()
        assertTrue(activity.screen() is MainFragment)
        assertEquals("Alarm 1", activity.view<TextView>(R.id.melodyNameText).text)

        activity.view<ImageView>(R.id.turnOnImageView).click()
        assertTrue(settings.isTurnOn)
        // The shadow application records service intents, and each read of nextStartedService or
        // nextStoppedService takes the next one it recorded.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(WhistleService::class.java.name, app.nextStartedService.component?.className)
        activity.view<ImageView>(R.id.turnOnImageView).click()
        assertFalse(settings.isTurnOn)
        assertEquals(WhistleService::class.java.name, app.nextStoppedService.component?.className)

        // One minus press must leave the level at 0, and seven plus presses after that must stop
        // at 5 instead of reaching 7.
        activity.view<TextView>(R.id.btnSensorMinus).click()
        assertEquals(0, settings.sensorLevel)
        repeat(7) { activity.view<TextView>(R.id.btnSensorPlus).click() }
        assertEquals(5, settings.sensorLevel)
        assertEquals("5", activity.view<TextView>(R.id.textSensorLevel).text)

        // Setting progress directly fires the bar's change listener, which stores 40 and shows it
        // as text.
        activity.view<SeekBar>(R.id.volumeSeekBar).progress = 40
        assertEquals(40, settings.volume)
        assertEquals("40", activity.view<TextView>(R.id.volumeText).text)

        activity.view<Switch>(R.id.autoVolumeSwitchView).click()
        assertTrue(settings.enableAutoVolume)
    }

    @Test
    fun itOpensTheOtherScreens() {
        val activity = TestApp.start()
        // Each button is mapped to the screen it should open, and the loop opens and closes them
        // in turn, landing back on MainFragment each time.
        val buttons = mapOf(
            R.id.btnSetMelody to MusicFragment::class, R.id.btnSmartMode to SmartModeFragment::class,
            R.id.btnOptions to OptionsFragment::class, R.id.btnTasks to TaskMenuFragment::class,
            R.id.flashlightMainPackPanel to FlashlightFragment::class, R.id.vibrationMainPackPanel to VibrationFragment::class
        )
        for ((button, screen) in buttons) {
            activity.view<android.view.View>(button).click()
            assertTrue(screen.isInstance(activity.screen()))
            activity.onBackPressedDispatcher.onBackPressed()
            // Back is handled through the main looper, so queued work is run before the screen is
            // checked.
            idle()
            assertTrue(activity.screen() is MainFragment)
        }
        activity.view<ImageView>(R.id.btnAds).click()
        assertTrue(activity.screen().childFragmentManager.fragments.single() is AdDialogFragment)
        // The app left and come back to while the dialog shows: it still follows the video's loading once.
        val loaded = TestApp.get<com.solmetix.findphone.ad.AdManager>().isRewardedVideoLoadedFlow
        // Collectors are counted before leaving and again after returning; equal counts mean
        // returning started no second collection.
        val collecting = loaded.collectors()
        TestApp.leaveAndComeBack()
        assertEquals(collecting, loaded.collectors())
        // Made again (a rotation), the activity closes the dialog, whose callbacks are gone.
        assertTrue(TestApp.recreate().screen().childFragmentManager.fragments.none { it is AdDialogFragment })
    }
}
