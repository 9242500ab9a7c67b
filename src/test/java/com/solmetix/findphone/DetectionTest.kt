/*
 * Runs the listening and alert services under Robolectric, with audio that Sounds feeds to the
 * recorder. A clap heard while listening leads to a start of the alert service, which the test
 * then builds itself; the alert plays a melody, switches the torch, vibrates and raises the volume
 * until Stop. Other tests cover each melody source, pausing while the app records, sounds that
 * must not trigger, reaction smart mode and sensitivity. setUp gives every media player a short
 * source and records each player created, adds camera 0 for the torch, and saves an alarm pack as
 * the melody.
 */
package com.solmetix.findphone

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import android.widget.CompoundButton
import com.solmetix.findphone.TestApp.child
import com.solmetix.findphone.TestApp.click
import com.solmetix.findphone.TestApp.idle
import com.solmetix.findphone.TestApp.view
import com.solmetix.findphone.detect.NotificationService
import com.solmetix.findphone.entity.FlashlightMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.VibrationMode
import com.solmetix.findphone.features.smartModeScreen.SmartModeFragment
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.whistlelibrary.WhistleService
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.entity.musicEntities.SavedMyMusicEntityImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class DetectionTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by the create listener, which runs on whatever thread creates a player (detect runs
     * on Dispatchers.IO), so every access is synchronized.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        // MediaInfo(500, 0): each source lasts 500 ms and prepares with no delay, so a melody ends
        // soon unless a test sets a longer duration.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> synchronized(players) { players += player } }
        // The torch is read later as camera "0", so that id must exist.
        shadowOf(context.getSystemService(CameraManager::class.java))
            .addCamera("0", Shadow.newInstanceOf(CameraCharacteristics::class.java))
        // A saved pack gives the alert a melody to play by default.
        SavedMusicPackImpl(Packs.ALARM_1, MusicPackMode.ALARM, listOf()).save()
    }

    private var listening: ServiceController<WhistleService>? = null
    private var alert: ServiceController<NotificationService>? = null

    @After
    fun tearDown() {
        // Services are destroyed before the audio source and Koin are cleared, so nothing they
        // still run reads either after it is gone.
        listening?.destroy()
        alert?.destroy()
        idle()
        Thread.sleep(300)
        ShadowAudioRecord.clearSource()
        stopKoin()
    }

    /**
     * startCommand(0, 1) delivers onStartCommand with no flags and start id 1, as Android would
     * after create.
     */
    private fun startListening() =
        Robolectric.buildService(WhistleService::class.java).create().startCommand(0, 1).also { listening = it }

    private fun startAlert() = Robolectric.buildService(NotificationService::class.java).create().also { alert = it }

    /**
     * Polls every 10 ms; true as soon as the condition holds, false at the deadline. Asserting
     * false on it checks that the condition never held during the whole span.
     */
    private fun within(millis: Long, condition: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < until) if (condition()) return true else Thread.sleep(10)
        return false
    }

    // The alert the listening service started, if one started within the time.
    private fun startedAlert(millis: Long = 3000): Intent? {
        val until = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < until) {
            // Started intents are taken in order; ones for other services are consumed and
            // dropped, and polling goes on until a NotificationService start appears.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
                ?.takeIf { it.component?.className == NotificationService::class.java.name }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun clapStartsTheAlertThatPlaysFlashesAndVibratesUntilStop() {
        // Torch and vibration are switched on so the alert does all three things, with two
        // repetitions and the longest pause allowed (10).
        TestApp.get<Preferences>().apply {
            enableFlashlight = true
            selectedFlashLightMode = FlashlightMode.FOOTBALL
            enableVibration = true
            selectedVibrationMode = VibrationMode.TRIPLE
        }
        TestApp.get<SettingsPreferences>().apply {
            enableAutoVolume = true
            numberOfRepetitions = 2
            durationOfPauses = 10
        }
        val volume = context.getSystemService(android.media.AudioManager::class.java)!!
        // Level 3 stands for the user's volume: auto-volume must raise it to the maximum, and Stop
        // must restore it.
        volume.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 3, 0)
        startListening()
        Sounds.hear(Sounds.silence(), Sounds.clap())
        assertTrue(startedAlert() != null)
        // Detection also marks the phone as being found.
        assertTrue(TestApp.get<Preferences>().isFindPhone)

        // Robolectric only records a startService call, so the alert service is built here by
        // hand.
        val alert = startAlert()
        idle()
        val camera = shadowOf(context.getSystemService(CameraManager::class.java))
        // Any exception from getTorchMode counts as off here.
        assertTrue(within(2000) { runCatching { camera.getTorchMode("0") }.getOrDefault(false) })
        assertTrue(within(2000) { synchronized(players) { players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } } })
        // The pause gives the vibration time to start before its pattern is read.
        Thread.sleep(300)
        val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
        assertArrayEquals(VibrationMode.TRIPLE.pattern, vibrator.pattern)
        assertEquals(volume.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), volume.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))

        // Stop (the notification's button) ends the alert; then listening resumes.
        context.sendBroadcast(Intent(context, StopPlayingReceiver::class.java).setAction("action.stop.playing"))
        // Idling delivers the broadcast to the receiver; the alert's end shows as a recorded stop
        // of NotificationService.
        idle()
        assertEquals(NotificationService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService?.component?.className)
        // A recorded stop does not destroy the service, so the test destroys it and clears the
        // field so tearDown does not destroy it twice.
        alert.destroy()
        this.alert = null
        // At once: the melody, the vibration and the torch end, the user's volume is back; the torch's pattern
        // neither switches it on again nor ends a later alert.
        assertTrue(synchronized(players) { players.none { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } })
        // VibrationManager cancels the vibrator in its finally block once its delay is cancelled.
        assertTrue(within(300) { vibrator.isCancelled })
        assertEquals(3, volume.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        // Here a failed torch read counts as on, so this passes only if the torch reads as off for
        // the whole 1200 ms.
        assertFalse(within(1200) { runCatching { camera.getTorchMode("0") }.getOrDefault(true) })
        idle()
        // A new clap must start another alert, showing that listening resumed after Stop.
        Sounds.hear(Sounds.clap())
        assertTrue(startedAlert() != null)
    }

    @Test
    fun withoutMelodyAndTorchTheAlertOnlyVibratesThenEnds() {
        TestApp.get<com.solmetix.findphone.preferences.audioPreferences.AudioPreferences>().enableMusic = false
        TestApp.get<Preferences>().apply {
            enableVibration = true
            selectedVibrationMode = VibrationMode.SINGLE
        }
        val alert = startAlert()
        // With only vibration, the service stops itself once the SINGLE pattern has run, within
        // 1.2 s here.
        Thread.sleep(1200)
        idle()
        assertTrue(shadowOf(alert.get()).isStoppedBySelf)
        assertArrayEquals(VibrationMode.SINGLE.pattern, shadowOf(context.getSystemService(Vibrator::class.java)).pattern)
        assertFalse(runCatching { shadowOf(context.getSystemService(CameraManager::class.java)).getTorchMode("0") }.getOrDefault(false))
        // With music off, no player is created at all, not merely left unstarted.
        assertTrue(synchronized(players) { players.isEmpty() })
    }

    // What the alert plays for the chosen melody: its player's data source and start position. Cancelling the
    // alert (after the sound has ended, if finished) stops what sounds.
    private fun played(finished: Boolean = false): Pair<DataSource, Int> = runBlocking {
        // Cleared so that last() below is a player of this call.
        players.clear()
        val audioManager = TestApp.get<AudioManager>()
        // detect runs on Dispatchers.IO while this thread polls for a started player.
        val job = launch(Dispatchers.IO) { audioManager.detect(context) }
        assertTrue(within(2000) { synchronized(players) { players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } } })
        idle()
        // currentPositionRaw reads the stored position without adding elapsed time, so a seek to
        // the track start shows as set: trackStart 3 gives 3000.
        val played = shadowOf(players.last()).let { it.dataSource to it.currentPositionRaw }
        // Advancing the main looper by a minute runs past even a 30 s source, so the sound
        // completes before the cancel.
        if (finished) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1))
        // From here a call in a wrong state fails, as on a device.
        synchronized(players) { players.forEach { shadowOf(it).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE } }
        // The cancel, and stopPlaying after it, run with the players in failing mode; any call in
        // a wrong state would throw here, and no player may stay started.
        job.cancelAndJoin()
        assertTrue(synchronized(players) { players.none { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } })
        audioManager.stopPlaying()
        played
    }

    @Test
    fun eachKindOfMelodyPlaysItsSavedSound() {
        // 30 s sources, longer than the test waits, so each melody is still playing when it is
        // checked.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        val audio = TestApp.get<com.solmetix.findphone.preferences.audioPreferences.AudioPreferences>()
        // A kind chosen with nothing saved plays nothing, and the melodies chosen later still play.
        audio.setSelectedMusicMenuMode(MusicMenuMode.MIC_SOUND, true)
        // MIC_SOUND with no record saved: detect finishes without starting a player.
        runBlocking { TestApp.get<AudioManager>().detect(context) }
        audio.savedMyMusicData = SavedMyMusicEntityImpl("/music/song.mp3", "song").apply { trackStart = 3 }
        audio.setSelectedMusicMenuMode(MusicMenuMode.MUSIC, true)
        // trackStart is in seconds: 3 starts the player at 3000 ms.
        assertEquals(DataSource.toDataSource("/music/song.mp3") to 3000, played())

        val voices = File(context.cacheDir, "speech_path").apply { mkdirs() }
        // The one other file in the speech folder is what random speech must play instead of the
        // saved voice.
        File(voices, "other").createNewFile()
        audio.savedMusicSpeechData = SavedMusicSpeechOrRecordImpl("hello", "/saved/hello", MusicMenuMode.CUSTOM_VOICE)
        audio.setSelectedMusicMenuMode(MusicMenuMode.CUSTOM_VOICE, true)
        assertEquals(DataSource.toDataSource("/saved/hello"), played().first)
        TestApp.get<SettingsPreferences>().isPlayedRandomMusicSpeech = true
        assertEquals(DataSource.toDataSource(File(voices, "other").path), played().first)

        val ringtone = "content://media/internal/audio/media/1"
        audio.savedMusicSystemData = com.solmetix.findphone.entity.musicEntities.SavedMusicSystemImpl(ringtone, "Bells")
        audio.setSelectedMusicMenuMode(MusicMenuMode.SYSTEMS, true)
        // A content URI gives a data source built from the context and the Uri, not a path.
        assertEquals(DataSource.toDataSource(context, android.net.Uri.parse(ringtone)), played().first)

        audio.savedMusicRecordData = SavedMusicSpeechOrRecordImpl("record", "/records/record.m4a", MusicMenuMode.MIC_SOUND)
        audio.setSelectedMusicMenuMode(MusicMenuMode.MIC_SOUND, true)
        assertEquals(DataSource.toDataSource("/records/record.m4a"), played().first)

        // A pack: its sound ends, then the alert ends. With termination smart mode every player is let go.
        audio.setSelectedMusicMenuMode(MusicMenuMode.PACKS, true)
        played(finished = true)
        TestApp.get<SettingsPreferences>().enableTerminationSmartMode = true
        played()
        // Every player, including those from earlier calls, must be released (END state).
        assertTrue(synchronized(players) { players.all { shadowOf(it).state == ShadowMediaPlayer.State.END } })
    }

    @Test
    fun listeningPausesWhileTheAppRecords() {
        startListening()
        val broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
        // These broadcasts go through LocalBroadcastManager, which delivers only to receivers
        // registered with it.
        broadcasts.sendBroadcast(Intent("com.merseyside.whistlelibrary.action.ACTION_START_RECORDING"))
        idle()
        Sounds.hear(Sounds.clap())
        assertNull(startedAlert(1000))
        broadcasts.sendBroadcast(Intent("com.merseyside.whistlelibrary.action.ACTION_END_RECORDING"))
        idle()
        Sounds.hear(Sounds.clap())
        assertTrue(startedAlert() != null)
    }

    @Test
    fun steadyToneSpeechAndSilenceRaiseNothing() {
        startListening()
        Sounds.hear(Sounds.tone(), Sounds.tone(), Sounds.speech(0), Sounds.speech(4096), Sounds.speech(8192), Sounds.silence())
        assertNull(startedAlert(1500))
    }

    @Test
    fun withReactionSmartModeNothingIsHeardWhileTheScreenIsOn() {
        TestApp.get<SettingsPreferences>().isTutorialCompleted = true
        startListening()
        // The reaction switch, clicked while listening runs, starts the service again (Android delivers the start).
        val reaction = TestApp.open(SmartModeFragment.instance).view<View>(R.id.reactionSwitchPanelView).child<CompoundButton>(R.id.switchView)
        // Robolectric only records the start, so it is delivered by hand with the next start id,
        // 2.
        val switchReaction = {
            reaction.click()
            assertEquals(WhistleService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.component?.className)
            listening!!.startCommand(0, 2)
        }
        switchReaction()
        Sounds.hear(Sounds.clap(), Sounds.silence(), Sounds.clap())
        assertNull(startedAlert(1000))
        // Screen off lets the service hear claps again without another start command.
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        Sounds.hear(Sounds.clap())
        assertTrue(startedAlert() != null)
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // Switching reaction off again, with the screen on, must leave detection working.
        switchReaction()
        Sounds.hear(Sounds.clap())
        assertTrue(startedAlert() != null)
    }

    @Test
    fun sensitivityFollowsTheSensorLevel() {
        startListening()
        // At amplitude 0.3, the default level 0 does not trigger, while level 5, the highest
        // allowed, does.
        Sounds.hear(Sounds.clap(amplitude = 0.3))
        assertNull(startedAlert(1000))
        TestApp.get<SettingsPreferences>().sensorLevel = 5
        Sounds.hear(Sounds.clap(amplitude = 0.3))
        assertTrue(startedAlert() != null)
    }
}
