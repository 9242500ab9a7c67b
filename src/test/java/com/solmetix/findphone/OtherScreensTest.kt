/*
 * Covers the flashlight, vibration, smart mode, options, permissions, auto launch and task screens
 * under Robolectric. Each test opens a screen with TestApp.open, clicks rows and switches by id,
 * then checks the stored Preferences and SettingsPreferences values, the activities and services
 * started, or the dialogs on show. Tests that depend on ads set Appodeal's loaded flag or the
 * day-without-ads time before the screen opens. Every test ends by resetting that flag and
 * stopping Koin.
 */
package com.solmetix.findphone

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.appodeal.ads.Appodeal
import com.solmetix.findphone.TestApp.child
import com.solmetix.findphone.TestApp.click
import com.solmetix.findphone.TestApp.collectors
import com.solmetix.findphone.TestApp.screen
import com.solmetix.findphone.TestApp.settle
import com.solmetix.findphone.TestApp.view
import com.solmetix.findphone.TestApp.viewModel
import com.solmetix.findphone.dialogs.AdDialogFragment
import com.solmetix.findphone.dialogs.PermissionPopUpDialog
import com.solmetix.findphone.dialogs.RateAppDialogFragment
import com.solmetix.findphone.dialogs.ThanksForRateDialogFragment
import com.solmetix.findphone.entity.FlashlightMode
import com.solmetix.findphone.entity.TaskMode
import com.solmetix.findphone.entity.VibrationMode
import com.solmetix.findphone.features.optionsScreen.OptionsFragment
import com.solmetix.findphone.features.optionsScreen.autoLaunch.AutoLaunchFragment
import com.solmetix.findphone.features.optionsScreen.permissions.PermissionsFragment
import com.solmetix.findphone.features.packsScreen.flashlightScreen.FlashlightFragment
import com.solmetix.findphone.features.packsScreen.flashlightScreen.FlashlightViewModel
import com.solmetix.findphone.features.packsScreen.vibrationScreen.VibrationFragment
import com.solmetix.findphone.features.smartModeScreen.SmartModeFragment
import com.solmetix.findphone.features.splashScreen.selectLanguage.SetupLanguageFragment
import com.solmetix.findphone.features.taskMenuScreen.TaskMenuFragment
import com.solmetix.findphone.features.taskMenuScreen.TaskMenuViewModel
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.whistlelibrary.WhistleService
import com.solmetix.whistlelibrary.receiver.BootCompletedReceiver
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OtherScreensTest {
    private val settings get() = TestApp.get<SettingsPreferences>()
    private val preferences get() = TestApp.get<Preferences>()

    @Before
    fun setUp() {
        settings.isTutorialCompleted = true
        // Each test runs with an external storage directory named external in place.
        ShadowEnvironment.addExternalDir("external")
    }

    @After
    fun tearDown() {
        Appodeal.setRewardedVideoLoaded(false)
        stopKoin()
    }

    /**
     * Returns all attached rows in order. The tests index them by enum id or ordinal, which holds
     * only while the tall screen lays out every row.
     */
    private fun RecyclerView.items() = (0 until childCount).map { getChildAt(it) }

    /**
     * Gathers fragments from both managers, so a dialog is found whether the screen or the
     * activity added it.
     */
    private fun FragmentActivity.dialogs() = screen().childFragmentManager.fragments + supportFragmentManager.fragments

    @Test
    fun flashlightPatternsAreEnabledChosenAndLockedOnesOpenAfterAVideo() {
        val activity = TestApp.open(FlashlightFragment.instance)
        TestApp.leaveAndComeBack()
        // One collector after leaving and coming back.
        assertEquals(1, activity.viewModel<FlashlightViewModel>().packModesFlow.collectors())
        activity.view<View>(R.id.enableSwitchPanelView).child<CompoundButton>(R.id.switchView).click()
        assertTrue(preferences.enableFlashlight)
        val patterns = activity.view<RecyclerView>(R.id.rvPacks)
        patterns.items()[FlashlightMode.DOUBLE.getId()].child<CompoundButton>(R.id.switchView).click()
        assertEquals(FlashlightMode.DOUBLE, preferences.selectedFlashLightMode)

        // LONG's row is locked: with no video loaded its ads marker is hidden, and a press leaves
        // it closed.
        val locked = patterns.items()[FlashlightMode.LONG.getId()]
        assertEquals(View.GONE, locked.child<View>(R.id.adsImage).visibility)
        locked.click()
        assertFalse(FlashlightMode.LONG.getIsOpen())
        Appodeal.setRewardedVideoLoaded(true)
        // onStart is called by hand so the screen picks up the video that is now loaded; settle
        // then runs what that call posts.
        activity.screen().onStart()
        settle()
        patterns.items()[FlashlightMode.LONG.getId()].click()
        settle()
        assertTrue(FlashlightMode.LONG.getIsOpen())
        assertTrue(preferences.isFlashlightAvailable)
        // Once open, the row has no ads image at all, not just a hidden one.
        assertTrue(patterns.items()[FlashlightMode.LONG.getId()].findViewById<View>(R.id.adsImage) == null)
    }

    @Test
    fun vibrationPatternsWithADayWithoutAdsAreAllOpen() {
        // A day without ads starting now makes every pattern open, so no row has an ads image.
        settings.lastStartWithoutAdMilliseconds = Date().time
        val activity = TestApp.open(VibrationFragment.instance)
        val patterns = activity.view<RecyclerView>(R.id.rvPacks)
        assertTrue(patterns.items().all { it.findViewById<View>(R.id.adsImage) == null })
        patterns.items()[VibrationMode.TIC_TAC.getId()].child<CompoundButton>(R.id.switchView).click()
        assertEquals(VibrationMode.TIC_TAC, preferences.selectedVibrationMode)
    }

    @Test
    fun smartModeSwitchesAreSaved() {
        val activity = TestApp.open(SmartModeFragment.instance)
        activity.view<View>(R.id.reactionSwitchPanelView).child<CompoundButton>(R.id.switchView).click()
        activity.view<View>(R.id.terminationSwitchPanelView).child<CompoundButton>(R.id.switchView).click()
        assertTrue(settings.enableReactionSmartMode)
        assertTrue(settings.enableTerminationSmartMode)
    }

    @Test
    fun optionsShareRateOpenLinksAndTheirScreens() {
        val activity = TestApp.open(OptionsFragment.getInstance())
        val shadow = shadowOf(activity)
        activity.view<View>(R.id.shareAppMenuPanel).click()
        // Sharing starts a chooser; the actual share intent is in its EXTRA_INTENT, and that
        // intent's text carries the store link.
        val share = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))
        assertTrue(preferences.isSharedApp)
        activity.view<View>(R.id.policyMenuPanel).click()
        // The policy panel opens the URL stored in resources, and the DND panel opens the
        // notification policy access settings.
        assertEquals(activity.getString(R.string.policy_url), shadow.nextStartedActivity.dataString)
        activity.view<View>(R.id.dndMenuPanel).click()
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadow.nextStartedActivity.action)

        activity.view<View>(R.id.rateMenuPanel).click()
        val rate = activity.dialogs().filterIsInstance<RateAppDialogFragment>().single()
        // A five-star rating leads to the thanks dialog once queued work has run.
        rate.requireView().child<RatingBar>(R.id.ratingBar).rating = 5f
        settle()
        assertTrue(activity.dialogs().any { it is ThanksForRateDialogFragment })

        for ((panel, screen) in mapOf(R.id.autoLaunchMenuPanel to AutoLaunchFragment::class, R.id.permissionMenuPanel to PermissionsFragment::class)) {
            activity.view<View>(panel).click()
            assertTrue(screen.isInstance(activity.screen()))
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
        }
        // Changing the language later goes back to the options.
        activity.view<View>(R.id.languageMenuPanel).click()
        assertTrue(activity.screen() is SetupLanguageFragment)
        activity.view<RecyclerView>(R.id.rvLanguages).items()
            .first { it.child<TextView>(R.id.languageName).text == "Español" }.click()
        settle()
        assertEquals("es", settings.locale.language)
        assertTrue(activity.screen() is OptionsFragment)
        // Made again (a rotation), the activity keeps the thanks and closes a rate dialog, whose callback is gone.
        activity.view<View>(R.id.rateMenuPanel).click()
        TestApp.recreate().dialogs().let { dialogs ->
            assertTrue(dialogs.any { it is ThanksForRateDialogFragment } && dialogs.none { it is RateAppDialogFragment })
        }
    }

    @Test
    fun permissionsShowTheirStateAndGiveAllAsksForEachMissingOne() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // CAMERA is granted up front and the others are not, so only the camera row is expected to
        // show the shield icon.
        app.grantPermissions(Manifest.permission.CAMERA)
        val activity = TestApp.open(PermissionsFragment.getInstance())
        val list = activity.view<RecyclerView>(R.id.rvPermissions).items()
        val camera = list.first { it.child<TextView>(R.id.nameText).text == activity.getString(R.string.permission_camera_title) }
        // createdFromResId reports which drawable resource the indicator was set from.
        assertEquals(R.drawable.shield_icon, shadowOf(camera.child<ImageView>(R.id.indicatorIcon).drawable).createdFromResId)
        // A denied permission's row explains it in a popup; a granted one's asks nothing.
        val microphone = activity.getString(R.string.permission_record_audio_title)
        list.first { it.child<TextView>(R.id.nameText).text == microphone }.click()
        camera.click()
        val popups = activity.dialogs().filterIsInstance<PermissionPopUpDialog>()
        // Only the microphone press produced a popup.
        assertEquals(listOf(microphone), popups.map { it.requireView().child<TextView>(R.id.headerText).text.toString() })

        // Give all walks through the missing permissions one popup at a time. Each round presses
        // Next on the newest popup, reads the single permission requested, grants it and returns a
        // granted result of 0, then settles so the next popup can appear.
        activity.view<View>(R.id.giveAllPermissionsPanel).click()
        val asked = mutableListOf<String>()
        repeat(2) {
            activity.dialogs().filterIsInstance<PermissionPopUpDialog>().last().requireView().child<View>(R.id.btnNext).click()
            val request = shadowOf(activity).lastRequestedPermission
            asked += request.requestedPermissions.single()
            app.grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
            settle()
        }
        // Camera, already granted, is never asked for, and microphone comes before notifications.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS), asked)
        // Made again (a rotation), the activity closes an explaining popup, whose request is gone.
        assertTrue(TestApp.recreate().dialogs().none { it is PermissionPopUpDialog })
    }

    @Test
    fun autoLaunchIsSavedAndTurnsListeningOnAfterAReboot() {
        val activity = TestApp.open(AutoLaunchFragment.instance)
        activity.view<View>(R.id.autoLaunchSwitchView).child<CompoundButton>(R.id.switchView).click()
        assertTrue(settings.isEnableAutoLaunch)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // The receiver is called directly with a boot intent; with listening off, no service is
        // started.
        BootCompletedReceiver().onReceive(activity, boot)
        assertNull(app.nextStartedService)
        // With listening turned on, the same boot intent starts WhistleService.
        settings.isTurnOn = true
        BootCompletedReceiver().onReceive(activity, boot)
        assertEquals(WhistleService::class.java.name, app.nextStartedService.component?.className)
    }

    @Test
    fun tasksShowTheirMarksAndTwoVideosGiveADayWithoutAds() {
        preferences.isSharedApp = true
        Appodeal.setRewardedVideoLoaded(true)
        val activity = TestApp.open(TaskMenuFragment.instance)
        val tasks = activity.view<RecyclerView>(R.id.rvTasks).items()
        // One mark per row, in TaskMode order; with isSharedApp set, only SHARE_APP is marked.
        val marks = tasks.map { it.child<View>(R.id.checkImageView).visibility == View.VISIBLE }
        assertEquals(TaskMode.entries.map { it == TaskMode.SHARE_APP }, marks)

        // Rows are indexed by ordinal, which relies on the rows being listed in enum order.
        tasks[TaskMode.GIVE_DAY_WITHOUT_ADS.ordinal].click()
        val dialog = activity.dialogs().filterIsInstance<AdDialogFragment>().single()
        // Two watches: after the first the title ends with (1/2), and after the second the dialog
        // closes, two views are counted and the day without ads is turned on.
        repeat(2) {
            dialog.requireView().child<View>(R.id.watchButton).click()
            settle()
            if (it == 0) assertTrue(dialog.requireView().child<TextView>(R.id.adsTitleText).text.endsWith("(1/2)"))
        }
        assertTrue(activity.dialogs().none { it is AdDialogFragment })
        assertEquals(2, preferences.viewedCountAds)
        assertTrue(settings.isDayWithoutAd)
    }

    @Test
    fun threeDaysInARowCountsFromTheFirstOfTheDays() {
        // The last entry is set two days back, which is 2 × 86,400,000 ms.
        preferences.lastEntryDate = Date(System.currentTimeMillis() - 2 * 86_400_000L)
        // The view model is taken straight from Koin without a screen, and settle runs its
        // start-up work before it is read.
        val viewModel = TestApp.get<TaskMenuViewModel>()
        settle()
        assertFalse(viewModel.getTasksCompleting().single { it.first == TaskMode.LOG_IN_3_DAYS_IN_A_ROW }.second)
        // A streak that started four hours back (4 × 3,600,000 ms) does not complete three days.
        preferences.lastContinuousEntryDate = Date(System.currentTimeMillis() - 4 * 3_600_000L)
        assertFalse(viewModel.getTasksCompleting().single { it.first == TaskMode.LOG_IN_3_DAYS_IN_A_ROW }.second)
        // A streak that started 49 hours back, more than two days, completes the task, because the
        // streak is counted from its first day.
        preferences.lastContinuousEntryDate = Date(System.currentTimeMillis() - 49 * 3_600_000L)
        assertTrue(viewModel.getTasksCompleting().single { it.first == TaskMode.LOG_IN_3_DAYS_IN_A_ROW }.second)
    }
}
