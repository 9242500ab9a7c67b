/*
 * Declares the app's settings contract: flags, ad-view counters, entry dates, packs with
 * favourites, player bounds in milliseconds, and flashlight and vibration modes. Extending
 * CorePreferences gives implementers its key-based getValue and setValue.
 */
package com.solmetix.findphone.preferences.refactorPreferences

import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.PackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.preferences.CorePreferences
import java.util.ArrayList
import java.util.Date

interface Preferences : CorePreferences {
    var isFindPhone: Boolean

    var isSharedApp: Boolean
    var viewedCountAds: Int
    var lastEntryDate: Date
    var lastContinuousEntryDate: Date

    /**
     * Read-only here; packs change only through setPacks, which takes a single Packs.
     */
    val packs: Array<Packs>
    fun setPacks(packs: Packs)

    val favorites: ArrayList<Packs>
    /**
     * Adding and removing share one call, and the Boolean result is left for implementations to
     * define.
     */
    fun addOrRemoveFavoritePack(packs: Packs): Boolean

    var startPlayerMS: Int
    var endPlayerMS: Int

    /**
     * Ad-view counts are kept per mode, and overloads accept either a MusicPackMode or a
     * MusicMenuMode.
     */
    fun getViewedCountAdsForOpen(musicPackMode: MusicPackMode): Int
    fun getViewedCountAdsForOpen(musicMenuMode: MusicMenuMode): Int
    fun setViewedCountAdsForOpen(musicPackMode: MusicPackMode, count: Int)
    fun setViewedCountAdsForOpen(musicMenuMode: MusicMenuMode, count: Int)

    /**
     * Nullable, so having no selected flashlight mode is a valid state.
     */
    var selectedFlashLightMode: PackMode?
    var flashLightModes: Array<PackMode>
    var enableFlashlight: Boolean
    var isFlashlightAvailable: Boolean
    var isFlashlightRepeat: Boolean

    /**
     * Nullable like the flashlight selection, so no vibration mode may be chosen.
     */
    var selectedVibrationMode: PackMode?
    var vibrationModes: Array<PackMode>
    var enableVibration: Boolean
    var isVibrationAvailable: Boolean
    var isVibrationRepeat: Boolean
    var enableSystemRingtone: Boolean

}
