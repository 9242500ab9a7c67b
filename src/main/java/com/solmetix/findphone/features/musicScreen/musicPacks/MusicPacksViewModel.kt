/*
 * Builds the list of music pack modes for the pack screen and keeps it in step with stored counts,
 * the saved pack selection and whether a rewarded ad is ready. getPackModes turns every
 * MusicPackMode entry into a MusicPacksModeModel, and that list seeds _packModesFlow.
 * packModesFlow combines the list with adManager.isRewardedVideoLoadedFlow and re-reads counts and
 * the selection from preferences on each emission. show raises one mode's stored viewed-ad count
 * and pushes it into _packModesFlow. Whether packs are the active menu mode lives in
 * audioPreferences, and _isEnabledPacks only picks up a change when updateIsEnabled runs.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.toMusicPackMode
import com.solmetix.findphone.features.musicScreen.MusicMenuViewModel
import com.solmetix.findphone.features.musicScreen.musicPacks.entity.MusicPacksModeModel
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class MusicPacksViewModel(
    private val preferences: Preferences,
    private val audioPreferences: AudioPreferences,
    private val settingsPreferences: SettingsPreferences,
    dispatcher: CoroutineDispatcher,
    parentJob: Job,
    private val adManager: AdManager
) : MusicMenuViewModel(audioPreferences, dispatcher, parentJob, MusicMenuMode.PACKS) {

    /**
     * Read once at construction, so it does not follow later changes to audioPreferences on its
     * own.
     */
    private val _isEnabledPacks =
        MutableStateFlow(audioPreferences.selectedMusicMenuMode == MusicMenuMode.PACKS)
    val isEnabledPacks: Flow<Boolean> = _isEnabledPacks

    fun updateIsEnabled() {
        _isEnabledPacks.value = (audioPreferences.selectedMusicMenuMode == MusicMenuMode.PACKS)
    }

    /**
     * Writes only to audioPreferences; isEnabledPacks keeps its old value until updateIsEnabled is
     * called.
     */
    fun setIsEnabled(isSelected : Boolean) {
        audioPreferences.setSelectedMusicMenuMode(MusicMenuMode.PACKS, isSelected)
    }

    /**
     * Each entry's isSelected is true only when its value equals the saved pack mode's value; with
     * no saved pack, every entry is false.
     */
    fun getPackModes(adsIsLoaded: Boolean): MutableList<MusicPacksModeModel> {

        return MusicPackMode.entries.map { item ->
            MusicPacksModeModel(
                value = item.value,
                titleId = item.titleId,
                descId = item.descId,
                countMusicPack = getMusicPackCount(item.value),
                icon = item.icon,
                necessaryCountAdsForOpen = item.necessaryCountAdsForOpen,
                alreadyViewedAds = getViewedCountAdsForOpenMusicPackMode(item.value),
                adIsLoaded = adsIsLoaded,
                isSelected = selectedMusicPackMode?.value == item.value
            )
        }.toMutableList()
    }

    /**
     * Seeded with the ad state at construction; later ad changes reach observers through
     * packModesFlow, not through this list.
     */
    private val _packModesFlow =
        MutableStateFlow(getPackModes(adManager.getIsRewardedVideoLoaded()))

    /**
     * Must stay declared after _packModesFlow because property initializers run in order. combine
     * emits once both sources have a value, then again when either changes. Counts, viewed ads and
     * selection are re-read from preferences only at those moments, so a preference change alone
     * emits nothing.
     */
    val packModesFlow =
        _packModesFlow.combine(adManager.isRewardedVideoLoadedFlow)
        { source, adIsLoaded ->
            source.map { item ->
                item.copy(
                    countMusicPack = getMusicPackCount(item.value),
                    alreadyViewedAds = getViewedCountAdsForOpenMusicPackMode(item.value),
                    adIsLoaded = adIsLoaded,
                    isSelected = selectedMusicPackMode?.value == item.value
                )
            }.toMutableList()
        }

    /**
     * id is a MusicPackMode value. The stored count goes from n to n + 1 (for example 2 to 3),
     * then only the matching entry is copied with the re-read count. The list then differs in that
     * entry, so the StateFlow emits and packModesFlow follows.
     */
    fun show(id: Int) {
        preferences.getViewedCountAdsForOpen(id.toMusicPackMode()).also {
            preferences.setViewedCountAdsForOpen(id.toMusicPackMode(), it + 1)
        }

        _packModesFlow.update { value ->
            value.map { item ->
                if (item.value == id)
                    item.copy(
                        alreadyViewedAds = getViewedCountAdsForOpenMusicPackMode(item.value)
                    )
                else {
                    item
                }
            }.toMutableList()
        }
    }

    fun isWithoutAd(): Boolean {
        return settingsPreferences.isDayWithoutAd
    }

    private fun getViewedCountAdsForOpenMusicPackMode(musicPackModeId: Int) : Int {
        return preferences.getViewedCountAdsForOpen(musicPackModeId.toMusicPackMode())
    }


    /**
     * Null when no saved pack data exists or when reading the saved mode throws any Exception, so
     * callers see both as no selection.
     */
    private val selectedMusicPackMode: MusicPackMode?
        get() {
            return try {
                if (audioPreferences.savedMusicPackData != null)
                    audioPreferences.savedMusicPackMode
                else null
            } catch (e: java.lang.Exception) {
                return null
            }
        }


    /**
     * FAVORITES counts every favorite; any other mode counts the packs whose musicPackMode equals
     * it, giving 0 when none match.
     */
    private fun getMusicPackCount(id: Int) : Int {
        val musicPackMode = id.toMusicPackMode()
        return if (musicPackMode == MusicPackMode.FAVORITES)
            preferences.favorites.size
        else preferences.packs.count { it.musicPackMode == musicPackMode}
    }


}
