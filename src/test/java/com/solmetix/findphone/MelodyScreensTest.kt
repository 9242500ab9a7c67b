/*
 * Exercises the melody screens under Robolectric: sound packs, system ringtones, the user's own
 * file, typed voices and microphone records. MediaPlayer shadows report a 95-second track, and two
 * in-test content providers serve the ringtones and a song. Each test opens one screen through
 * TestApp, acts on its views, lets queued work run with settle, then checks the saved
 * AudioPreferences and SettingsPreferences values. Several tests also check that leaving and
 * coming back leaves one collector on a view model flow, and that players, threads and the speech
 * engine are let go when a screen closes.
 */
package com.solmetix.findphone

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appodeal.ads.Appodeal
import com.github.terrakok.cicerone.Router
import com.google.android.material.textfield.TextInputLayout
import com.solmetix.findphone.TestApp.child
import com.solmetix.findphone.TestApp.collectors
import com.solmetix.findphone.TestApp.viewModel
import com.solmetix.findphone.features.musicScreen.music.MusicViewModel
import com.solmetix.findphone.features.musicScreen.musicPack.MusicPackViewModel
import com.solmetix.findphone.features.musicScreen.musicSelect.MusicSelectViewModel
import com.solmetix.findphone.features.musicScreen.systemMusicSelect.SystemMusicAdapter
import com.solmetix.findphone.features.musicScreen.systemMusicSelect.SystemMusicSelectViewModel
import org.robolectric.shadows.ShadowTextToSpeech
import com.solmetix.findphone.TestApp.click
import com.solmetix.findphone.TestApp.idle
import com.solmetix.findphone.TestApp.screen
import com.solmetix.findphone.TestApp.settle
import com.solmetix.findphone.TestApp.view
import com.solmetix.findphone.coreFeatures.views.SeekBarRangedView
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.musicScreen.musicPack.MusicPackFragment
import com.solmetix.findphone.features.musicScreen.musicPacks.MusicPacksFragment
import com.solmetix.findphone.features.musicScreen.musicSelect.LocalMusicFragment
import com.solmetix.findphone.features.musicScreen.record.MicSoundFragment
import com.solmetix.findphone.features.musicScreen.systemMusicSelect.SystemMusicSelectFragment
import com.solmetix.findphone.features.musicScreen.textToSpeech.TextToSpeechFragment
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import java.io.ByteArrayInputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MelodyScreensTest {
    private val audio get() = TestApp.get<AudioPreferences>()

    @Before
    fun setUp() {
        // Every media player gets a duration of 95,000 ms, so a track spans 95 seconds; the
        // trimming checks below depend on this number.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(95_000, 0) }
        TestApp.get<SettingsPreferences>().isTutorialCompleted = true
    }

    @After
    fun tearDown() {
        // Resets the video flag so that a loaded video set by one test cannot unlock anything in
        // the next.
        Appodeal.setRewardedVideoLoaded(false)
        stopKoin()
    }

    /**
     * Takes the attached child at that position, which matches the adapter position only while
     * every row is laid out, as the tall screen allows.
     */
    private fun RecyclerView.item(index: Int): View = getChildAt(index)

    /**
     * Returns the first attached row whose title or name text equals the given text. Pack rows and
     * sound rows use different text views, so both are tried, and first throws
     * NoSuchElementException when no row matches.
     */
    private fun RecyclerView.itemWithText(text: String): View = (0 until childCount).map { getChildAt(it) }
        .first { item -> item.findViewById<TextView>(R.id.titleMusic)?.text == text || item.findViewById<TextView>(R.id.nameText)?.text == text }

    @Test
    fun aLockedSourceOpensOnlyAfterItsVideos() {
        val activity = TestApp.open(MusicFragment.getInstance())
        TestApp.leaveAndComeBack()
        // After leaving and coming back the flow has exactly one collector, so the restart did not
        // add a second one.
        assertEquals(1, activity.viewModel<MusicViewModel>().enableMusicFlow.collectors())
        val myMusic = activity.view<View>(R.id.localMusicPacksPanelView)
        // No video is loaded yet, so this press leaves the music screen in place.
        myMusic.click()
        assertTrue(activity.screen() is MusicFragment)
        Appodeal.setRewardedVideoLoaded(true)
        idle()
        // A video closed before its end, or one that fails to show, gives nothing and leaves the next one free.
        for (end in listOf(Appodeal.VideoEnd.CLOSED_EARLY, Appodeal.VideoEnd.SHOW_FAILED)) {
            Appodeal.setNextVideoEnd(end)
            myMusic.click()
        }
        // The two failed ends left the count at 0, so this full video makes it 1/2.
        myMusic.click()
        assertEquals("1/2", myMusic.child<TextView>(R.id.adsCountText).text)
        // Two more presses follow, and the local music screen is expected only after both.
        myMusic.click()
        myMusic.click()
        assertTrue(activity.screen() is LocalMusicFragment)
    }

    @Test
    fun soundPacksSelectASoundAndOpenLockedOnesByVideo() {
        Appodeal.setRewardedVideoLoaded(true)
        val activity = TestApp.open(MusicPacksFragment.instance)
        val categories = activity.view<RecyclerView>(R.id.packsRecyclerView)
        // A video is loaded, so the first press on this category stays on the list; only the
        // second press opens the pack.
        categories.itemWithText("Animals").click()
        settle()
        assertTrue(activity.screen() is MusicPacksFragment)
        categories.itemWithText("Animals").click()
        assertTrue(activity.screen() is MusicPackFragment)
        TestApp.leaveAndComeBack()
        // One collector after leaving and coming back, as on the other screens.
        assertEquals(1, activity.viewModel<MusicPackViewModel>().isPlayedRandomFlow.collectors())

        val sounds = activity.view<RecyclerView>(R.id.packRecyclerView)
        sounds.itemWithText("Animal 2").click()
        settle()
        // The sound, opened, is previewed; later previews share its progress thread.
        val pools = { Thread.getAllStackTraces().keys.count { it.name.startsWith("pool-") } }
        sounds.itemWithText("Animal 2").click()
        val before = pools()
        repeat(2) { sounds.itemWithText("Animal 2").click() }
        assertEquals(before, pools())
        // One switch press selects the sound and writes four values: the menu mode, the row's own
        // pack, its pack mode, and music turned on.
        sounds.itemWithText("Animal 2").child<CompoundButton>(R.id.switchView).click()
        assertEquals(MusicMenuMode.PACKS, audio.selectedMusicMenuMode)
        assertEquals(Packs.ANIMALS_2, audio.savedMusicPackData?.packs)
        assertEquals(MusicPackMode.ANIMALS, audio.savedMusicPackMode)
        assertTrue(audio.enableMusic)

        val repetitions = activity.view<View>(R.id.numberOfRepetitionsPanel)
        // Twelve presses must end at 10, in both the stored value and the text shown.
        repeat(12) { repetitions.child<View>(R.id.btnPlus).click() }
        settle()
        assertEquals(10, TestApp.get<SettingsPreferences>().numberOfRepetitions)
        assertEquals("10", repetitions.child<TextView>(R.id.countText).text)
        val pauses = activity.view<View>(R.id.durationOfPausesPanel)
        // Three minus presses are expected to end at 1.
        repeat(3) { pauses.child<View>(R.id.btnMinus).click() }
        assertEquals(1, TestApp.get<SettingsPreferences>().durationOfPauses)
    }

    @Test
    fun systemRingtonesAreListedAndOneIsSelected() {
        Robolectric.setupContentProvider(RingtonesProvider::class.java, "media")
        val activity = TestApp.open(SystemMusicSelectFragment.instance)
        TestApp.leaveAndComeBack()
        assertEquals(1, activity.viewModel<SystemMusicSelectViewModel>().ringtonesListFlow.collectors())
        settle()
        val ringtones = activity.view<RecyclerView>(R.id.rvPacks)
        // Bells is switched on first and Chimes after it; Chimes, chosen last, is the one that
        // must stay selected.
        ringtones.itemWithText("Bells").child<CompoundButton>(R.id.switchView).click()
        settle()
        ringtones.itemWithText("Chimes").child<CompoundButton>(R.id.switchView).click()
        settle()
        // A row recycled for another ringtone shows that ringtone's state, and saves nothing.
        val adapter = ringtones.adapter as SystemMusicAdapter
        val row = ringtones.getChildViewHolder(ringtones.itemWithText("Chimes")) as SystemMusicAdapter.SystemMusicViewHolder
        for (name in listOf("Bells", "Chimes")) {
            // The adapter's list holds pairs with the name first, and indexOfFirst gives -1 when
            // the name is absent.
            adapter.onBindViewHolder(row, adapter.currentList.indexOfFirst { it.first == name })
            assertEquals(name == "Chimes", row.itemView.child<CompoundButton>(R.id.switchView).isChecked)
        }
        settle()
        // Come back to, the screen shows the ringtone chosen last.
        TestApp.leaveAndComeBack()
        settle()
        assertTrue(ringtones.itemWithText("Chimes").child<CompoundButton>(R.id.switchView).isChecked)
        assertEquals(MusicMenuMode.SYSTEMS, audio.selectedMusicMenuMode)
        assertEquals("Chimes", audio.savedMusicSystemData?.name)
        // Chimes has id 2, so its URI is the internal media base with /2 appended.
        assertEquals("content://media/internal/audio/media/2", audio.savedMusicSystemData?.uri)
    }

    @Test
    fun myMusicPicksAFileTrimsItAndSavesIt() {
        Robolectric.setupContentProvider(SongsProvider::class.java, "songs")
        val song = Uri.parse("content://songs/1")
        shadowOf(TestApp.get<android.content.Context>().contentResolver).registerInputStream(song, ByteArrayInputStream(ByteArray(64)))
        val activity = TestApp.open(LocalMusicFragment.getInstance())
        TestApp.leaveAndComeBack()
        assertEquals(1, activity.viewModel<MusicSelectViewModel>().currentMusicSelected.collectors())
        activity.view<View>(R.id.micPanelView).click()
        // The panel starts a picker for a result, and the test answers it with the song URI as a
        // successful result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(song))
        settle()
        // The name comes from the single DISPLAY_NAME row that SongsProvider returns.
        assertEquals("song.mp3", activity.view<TextView>(R.id.musicNameText).text)
        val seekBar = activity.view<SeekBarRangedView>(R.id.seekBarRangedTrack)
        // Sets the start to 4 seconds, matching the trackStart checked after saving.
        seekBar.setSelectedMinValue(4, true)
        // The end thumb dragged from the end of the track to its middle.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, seekBar.width.toFloat(), 0f, 0))
        // Releasing at half the width puts the end at 47 seconds of the 95-second track, since
        // 47.5 is cut down to 47; it shows as 0:47 on reopening.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, seekBar.width / 2f, 0f, 0))
        activity.view<View>(R.id.btnSave).click()
        settle()
        assertEquals(MusicMenuMode.MUSIC, audio.selectedMusicMenuMode)
        val saved = audio.savedMyMusicData!!
        assertEquals("song.mp3", saved.trackName)
        assertEquals(4, saved.trackStart)
        // The saved URI ends with the display name, not with the content URI it was picked from.
        assertTrue(saved.trackUri!!.endsWith("song.mp3"))
        // A preview left playing: its progress updates (every second) end with the screen.
        val crashes = mutableListOf<Throwable>()
        // Exceptions that escape on the test thread are collected instead of failing at once, so
        // the list can be checked after the wait; the handler is removed straight after.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        activity.view<View>(R.id.previewPanelView).click()
        activity.view<View>(R.id.backButton).click()
        // Sleeps in real time past one progress period of one second, then settle runs whatever
        // was posted in that time.
        Thread.sleep(1500)
        settle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
        // The preview paused with the screen leaves the alert free to play the song.
        var alertPlayers = 0
        // Counts MediaPlayer creations while detect runs. Detect is cut off after 500 ms, and
        // exactly one player must have been made.
        ShadowMediaPlayer.setCreateListener { _, _ -> alertPlayers++ }
        runBlocking { withTimeoutOrNull(500) { TestApp.get<AudioManager>().detect(activity) } }
        assertEquals(1, alertPlayers)
        // Reopened, the screen shows the saved start and end.
        TestApp.get<Router>().navigateTo(LocalMusicFragment.getInstance())
        settle()
        // A start of 4 s and an end of 47 s, shown as minutes and seconds.
        assertEquals(listOf("0:04", "0:47"), listOf(R.id.startTimeText, R.id.endTimeText).map { activity.view<TextView>(it).text.toString() })
        // A saved end past the track's end stays at the track's end.
        audio.savedMyMusicData = audio.savedMyMusicData!!.apply { trackEnd = 500 }
        TestApp.get<Router>().navigateTo(LocalMusicFragment.getInstance())
        settle()
        assertEquals(95, activity.view<SeekBarRangedView>(R.id.seekBarRangedTrack).selectedMaxValue)
        // Another file of the same name is copied anew.
        val other = Uri.parse("content://songs/2")
        // A second URI with 32 bytes; its display name is song.mp3 too, because SongsProvider
        // answers every query the same way.
        shadowOf(TestApp.get<android.content.Context>().contentResolver).registerInputStream(other, ByteArrayInputStream(ByteArray(32)))
        activity.view<View>(R.id.micPanelView).click()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(other))
        settle()
        // A file of 32 bytes means the copy was replaced by the second song rather than kept from
        // the first, which had 64 bytes.
        assertEquals(32L, java.io.File(activity.viewModel<MusicSelectViewModel>().savedMusicEntity.trackUri!!).length())
    }

    @Test
    fun customVoiceSavesATextAndSelectsIt() {
        val activity = TestApp.open(TextToSpeechFragment.getInstance())
        // The typed text is saved as a voice whose name is the text itself.
        activity.view<TextInputLayout>(R.id.customVoiceInputText).editText!!.setText("Here I am")
        activity.view<View>(R.id.btnSave).click()
        settle()
        assertEquals("Here I am", audio.savedMusicSpeechData?.name)
        activity.view<View>(R.id.turnOnSwitchPanelView).child<CompoundButton>(R.id.switchView).click()
        settle()
        assertEquals(MusicMenuMode.CUSTOM_VOICE, audio.selectedMusicMenuMode)
        assertTrue(audio.enableMusic)
        activity.view<View>(R.id.playRandomPanel).click()
        settle()
        assertTrue(TestApp.get<SettingsPreferences>().isPlayedRandomMusicSpeech)
        // A saved voice's preview, played to its end and again, left playing: it stops with the screen (its end comes
        // after the screen has gone), every preview player let go, and the speech engine too.
        val previews = mutableListOf<android.media.MediaPlayer>()
        // Collects every MediaPlayer made from here on, so the test can later check that each one
        // reached END.
        ShadowMediaPlayer.setCreateListener { player, _ -> previews += player }
        activity.view<TextInputLayout>(R.id.customVoiceInputText).editText!!.setText("")
        activity.view<View>(R.id.previewPanelView).click()
        // Moving the main looper clock on by two minutes lets the first preview play to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        activity.view<View>(R.id.previewPanelView).click()
        activity.view<View>(R.id.backButton).click()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // Exactly two players were made, one for each preview, and both are in the END state,
        // which a shadow player reaches once released.
        assertTrue(previews.size == 2 && previews.all { shadowOf(it).state == ShadowMediaPlayer.State.END })
        // The last TextToSpeech instance created must have been shut down when the screen closed.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
        // Reopened, a deleted voice leaves the list.
        TestApp.get<Router>().navigateTo(TextToSpeechFragment.getInstance())
        settle()
        // Deleting the only saved voice leaves the list empty.
        activity.view<RecyclerView>(R.id.customVoicesPanelView).item(0).child<View>(R.id.deleteImageButton).click()
        settle()
        assertEquals(0, activity.view<RecyclerView>(R.id.customVoicesPanelView).adapter!!.itemCount)
    }

    @Test
    fun micSoundRecordsListsAndSelectsARecord() {
        val activity = TestApp.open(MicSoundFragment.instance)
        // Two presses on the mic button must leave exactly one record in the list.
        activity.view<View>(R.id.micImageButton).click()
        activity.view<View>(R.id.micImageButton).click()
        val records = activity.view<RecyclerView>(R.id.recyclerViewRecords)
        assertEquals(1, records.adapter!!.itemCount)
        records.item(0).click()
        settle()
        // Choosing the row saves it, and record names start with record_.
        assertTrue(audio.savedMusicRecordData!!.name.startsWith("record_"))
        activity.view<View>(R.id.turnOnSwitchPanelView).child<CompoundButton>(R.id.switchView).click()
        settle()
        assertEquals(MusicMenuMode.MIC_SOUND, audio.selectedMusicMenuMode)
        records.item(0).child<View>(R.id.deleteImageButton).click()
        settle()
        assertFalse(records.adapter!!.itemCount > 0)
    }

    // The media store with two internal ringtones.
    class RingtonesProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf("_id", "title")
            return MatrixCursor(columns).apply {
                if (uri.toString().contains("internal")) for ((id, title) in listOf(1L to "Bells", 2L to "Chimes")) {
                    if (uri.lastPathSegment == "media" || uri.lastPathSegment == "$id") addRow(columns.map {
                        when {
                            it == "_id" -> id
                            it.contains("content://") -> "content://media/internal/audio/media"
                            else -> title
                        }
                    })
                }
            }
        }
        /**
         * Every URI reports audio/ogg; insert, delete and update do nothing and return null or 0.
         */
        override fun getType(uri: Uri) = "audio/ogg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    // A document provider with one song.
    class SongsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row with DISPLAY_NAME set to song.mp3, whatever the URI or
         * projection, so both songs get the same name.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("song.mp3")) }
        override fun getType(uri: Uri) = "audio/mpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
