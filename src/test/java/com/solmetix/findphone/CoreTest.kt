/*
 * Checks the app's core without any screen. It checks that every definition in the Koin graph the
 * Application starts can be built, and that integer settings start at their defaults and are
 * clamped to their bounds. It also covers how menu mode, pack mode and the music switch affect
 * each other, that each kind of saved melody reads back as written, and that ad counts, opened
 * packs and favourites are stored. Preferences are looked up through TestApp each time, and Koin
 * is stopped after each test.
 */
package com.solmetix.findphone

import com.solmetix.findphone.detect.RecorderThread
import com.solmetix.findphone.detect.detectorThreads.Detector
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.entity.musicEntities.SavedMusicSystemImpl
import com.solmetix.findphone.entity.musicEntities.SavedMyMusicEntityImpl
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * Getters rather than stored values, so each use resolves the instance from the Koin started
     * for the current test.
     */
    private val audio get() = TestApp.get<AudioPreferences>()
    private val settings get() = TestApp.get<SettingsPreferences>()

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun theApplicationStartsKoinAndEveryDefinitionIsCreated() {
        val koin = GlobalContext.get()
        // distinct() because one definition can be registered under several keys, such as its
        // bound secondary types.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // A floor on the count, so a graph that loaded few or no modules fails instead of passing
        // with nothing checked.
        assertTrue(definitions.size > 30)
        for (definition in definitions) {
            // Every definition gets parameters: Detector's takes a RecorderThread, and the others
            // get MusicPackMode.ALARM, which definitions without parameters ignore.
            val parameters = if (definition.primaryType == Detector::class) parametersOf(RecorderThread())
            else parametersOf(MusicPackMode.ALARM)
            // Resolving by primary type and qualifier runs the definition's factory; a failing one
            // throws, and the message names it.
            assertNotNull(definition.toString(), koin.get<Any>(definition.primaryType, definition.qualifier) { parameters })
        }
    }

    @Test
    fun intPreferencesStartWithTheirDefaultAndStayWithinTheirBounds() {
        assertEquals(100, settings.volume)
        assertEquals(0, settings.sensorLevel)
        assertEquals(1, settings.numberOfRepetitions)
        settings.sensorLevel = 9
        // Out-of-range writes are clamped, not rejected: 9 reads back as 5 and -2 as 0, so the
        // sensor level stays in 0..5.
        assertEquals(5, settings.sensorLevel)
        settings.sensorLevel = -2
        assertEquals(0, settings.sensorLevel)
        settings.durationOfPauses = 30
        // Pauses are capped the same way: 30 reads back as 10.
        assertEquals(10, settings.durationOfPauses)
    }

    @Test
    fun choosingUnknownTurnsMusicOffAndLeavingPacksClearsThePackMode() {
        // Saving a pack selects the PACKS menu, records its pack mode and turns music on.
        SavedMusicPackImpl(Packs.ANIME_1, MusicPackMode.ANIME, listOf()).save()
        assertEquals(MusicMenuMode.PACKS, audio.selectedMusicMenuMode)
        assertEquals(MusicPackMode.ANIME, audio.savedMusicPackMode)
        assertTrue(audio.enableMusic)

        // With true, leaving packs clears the pack mode, and music stays on.
        audio.setSelectedMusicMenuMode(MusicMenuMode.SYSTEMS, true)
        assertNull(audio.savedMusicPackMode)
        assertTrue(audio.enableMusic)

        // With false, the menu becomes UNKNOWN and music is turned off, whichever mode was asked
        // for.
        audio.setSelectedMusicMenuMode(MusicMenuMode.SYSTEMS, false)
        assertEquals(MusicMenuMode.UNKNOWN, audio.selectedMusicMenuMode)
        assertFalse(audio.enableMusic)
    }

    @Test
    fun aSavedMelodyOfEachKindComesBackAsItWasSaved() {
        val pack = SavedMusicPackImpl(Packs.ALARM_2, MusicPackMode.FAVORITES, listOf(Packs.NOT_1, Packs.ALARM_2))
        audio.savedMusicPackData = pack
        assertEquals(pack, audio.savedMusicPackData)
        val system = SavedMusicSystemImpl("content://media/internal/audio/media/7", "Ring")
        audio.savedMusicSystemData = system
        assertEquals(system, audio.savedMusicSystemData)
        val speech = SavedMusicSpeechOrRecordImpl("hello", "/speech/hello", MusicMenuMode.CUSTOM_VOICE, true)
        audio.savedMusicSpeechData = speech
        assertEquals(speech, audio.savedMusicSpeechData)
        val record = SavedMusicSpeechOrRecordImpl("record", "/record/r.m4a", MusicMenuMode.MIC_SOUND)
        audio.savedMusicRecordData = record
        assertEquals(record, audio.savedMusicRecordData)
        // trackStart and trackEnd are set after construction, so the read-back below checks they
        // are stored too, not only the constructor's fields.
        audio.savedMyMusicData = SavedMyMusicEntityImpl("/music/song.mp3", "song").apply {
            trackStart = 3
            trackEnd = 9
        }
        val music = audio.savedMyMusicData!!
        assertEquals(listOf("/music/song.mp3", "song", 3, 9), listOf(music.trackUri, music.trackName, music.trackStart, music.trackEnd))
        audio.savedSpeechList = arrayListOf(speech)
        audio.savedRecordList = arrayListOf(record)
        assertEquals(listOf(speech), audio.savedSpeechList)
        assertEquals(listOf(record), audio.savedRecordList)
    }

    @Test
    fun adCountsAreKeptPerModeAndOpenedSoundsStayOpen() {
        val preferences = TestApp.get<Preferences>()
        // Counts are kept per menu mode and per pack mode: setting MUSIC leaves MIC_SOUND at 0,
        // and setting HORROR leaves FUNNY at 0.
        preferences.setViewedCountAdsForOpen(MusicMenuMode.MUSIC, 2)
        preferences.setViewedCountAdsForOpen(MusicPackMode.HORROR, 1)
        assertEquals(2, preferences.getViewedCountAdsForOpen(MusicMenuMode.MUSIC))
        assertEquals(0, preferences.getViewedCountAdsForOpen(MusicMenuMode.MIC_SOUND))
        assertEquals(1, preferences.getViewedCountAdsForOpen(MusicPackMode.HORROR))
        assertEquals(0, preferences.getViewedCountAdsForOpen(MusicPackMode.FUNNY))

        // HORROR_2 starts locked; setPacks marks it open in the stored pack list.
        assertFalse(Packs.HORROR_2.isOpen)
        preferences.setPacks(Packs.HORROR_2)
        assertTrue(preferences.packs.single { it == Packs.HORROR_2 }.isOpen)
        // addOrRemoveFavoritePack toggles: it returns true when it adds and false when it removes,
        // leaving favourites empty again.
        assertTrue(preferences.addOrRemoveFavoritePack(Packs.HORROR_2))
        assertEquals(listOf(Packs.HORROR_2), preferences.favorites)
        assertFalse(preferences.addOrRemoveFavoritePack(Packs.HORROR_2))
        assertTrue(preferences.favorites.isEmpty())
    }
}
