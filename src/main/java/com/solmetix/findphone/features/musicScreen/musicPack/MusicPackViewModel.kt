/*
 * Builds the list of MusicPackModel for one pack mode from Preferences (packs and favourites) and
 * AudioPreferences (the selected pack). It republishes the list through packsState after each
 * favourite, select or open action. packsFlow combines that list with the ad manager's
 * loaded-video flow, so each item's ad flag follows the latest load state. The repetition, pause
 * and random settings are written to SettingsPreferences through base-class helpers, and init
 * seeds the three replayed flows with the stored values.
 */
package com.solmetix.findphone.features.musicScreen.musicPack

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.toPacks
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.features.musicScreen.MusicMenuViewModel
import com.solmetix.findphone.features.musicScreen.MusicMenuWithSettingsViewModel
import com.solmetix.findphone.features.musicScreen.musicPack.entity.MusicPackModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

// The sounds of one category (the favourites for FAVORITES): preview, favourite, select, open by a video,
// and the repetitions, pauses and random play of the packs.
class MusicPackViewModel(
    private val preferences: Preferences,
    private val audioPreferences: AudioPreferences,
    private val settingsPreferences: SettingsPreferences,
    mainDispatcher: CoroutineDispatcher,
    job: Job,
    private val adManager: AdManager,
    val musicPackMode: MusicPackMode
) : MusicMenuViewModel(audioPreferences, mainDispatcher, job, MusicMenuMode.PACKS), MusicMenuWithSettingsViewModel {

    /**
     * replay = 1 keeps the last value, so a collector that subscribes later still receives the
     * current setting at once.
     */
    override val _numberOfRepetitionsFlow = MutableSharedFlow<Int>(replay = 1)
    override val _durationOfPausesFlow = MutableSharedFlow<Int>(replay = 1)
    override val _isPlayedRandomFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Seeded at construction from the stored preferences. Later changes to those preferences
     * appear only when update runs.
     */
    private val packsState = MutableStateFlow(models())

    /**
     * The isAdsLoaded value set in models is replaced here by the flow's value, so the UI sees the
     * latest load state.
     */
    val packsFlow: Flow<List<MusicPackModel>> = packsState.combine(adManager.isRewardedVideoLoadedFlow) { packs, isLoaded ->
        packs.map { it.copy(isAdsLoaded = isLoaded) }
    }

    /**
     * The stored values are passed in the order pauses, repetitions, random play.
     */
    init {
        updateSettingsState(
            settingsPreferences.durationOfPauses,
            settingsPreferences.numberOfRepetitions,
            settingsPreferences.isPlayedRandomMusicPack
        )
    }

    /**
     * During a day without ads, models ORs this flag into isOpen, so every pack in the list shows
     * as open.
     */
    val isWithoutAd: Boolean
        get() = settingsPreferences.isDayWithoutAd

    private fun models(): List<MusicPackModel> {
        val favorites = preferences.favorites
        // The saved pack counts as selected only while PACKS is the selected music mode. Otherwise
        // no item is marked, even if pack data is still saved.
        val selected = audioPreferences.savedMusicPackData
            ?.takeIf { audioPreferences.selectedMusicMenuMode == MusicMenuMode.PACKS }?.packs
        // FAVORITES shows the favourites from every mode. Any other mode filters the full pack
        // list down to its own packs.
        val packs = if (musicPackMode == MusicPackMode.FAVORITES) favorites
        else preferences.packs.filter { it.musicPackMode == musicPackMode }
        return packs.map {
            // isSelectedItem and isFavorite are found by equality: against the saved pack and
            // against membership in the favourites list.
            MusicPackModel(
                value = it.value,
                title = it.title,
                rawId = it.rawId,
                isOpen = it.isOpen || isWithoutAd,
                musicPackMode = it.musicPackMode,
                isSelectedItem = it == selected,
                isFavorite = it in favorites,
                isAdsLoaded = adManager.getIsRewardedVideoLoaded()
            )
        }
    }

    private fun update() {
        packsState.value = models()
    }

    /**
     * The value is turned into its pack by toPacks and toggled in the favourites. The list is then
     * rebuilt so the item's favourite state matches the stored one.
     */
    fun addOrRemoveFavorite(value: Int) {
        preferences.addOrRemoveFavoritePack(value.toPacks())
        update()
    }

    // Selecting saves the sound as the melody the alert plays; unselecting turns the packs off.
    fun select(value: Int, isSelected: Boolean) {
        if (isSelected) {
            SavedMusicPackImpl(value.toPacks(), musicPackMode, preferences.favorites).save()
        } else {
            audioPreferences.setSelectedMusicMenuMode(MusicMenuMode.PACKS, false)
        }
        // The mode is read back after saving or clearing, so the turn-on state reflects what
        // AudioPreferences actually holds.
        _turnOnFlow.value = audioPreferences.selectedMusicMenuMode == MusicMenuMode.PACKS
        update()
    }

    // A locked sound, after its video.
    fun openPack(value: Int) {
        // The list is rebuilt from preferences afterwards, so the item's isOpen comes from the
        // stored pack.
        preferences.setPacks(value.toPacks())
        update()
    }

    /**
     * Packs of every mode share one stored random-play flag, so the argument does not pick a flag.
     */
    override fun changeIsPlayedRandom(musicPackMode: MusicPackMode?) {
        settingsPreferences.isPlayedRandomMusicPack = updateIsPlayedRandom(settingsPreferences.isPlayedRandomMusicPack)
    }

    /**
     * The helper takes the stored value and the requested change, and its result is written back.
     * The stored preference stays the single source of the count.
     */
    override fun changeNumberOfRepetitions(number: Int) {
        settingsPreferences.numberOfRepetitions =
            updateNumberOfRepetitionsState(settingsPreferences.numberOfRepetitions, number)
    }

    /**
     * Pauses follow the same pattern: the helper computes the new value from the stored one and
     * the change, and that value is saved.
     */
    override fun changeDurationOfPauses(number: Int) {
        settingsPreferences.durationOfPauses = updateDurationOfPausesState(settingsPreferences.durationOfPauses, number)
    }
}
