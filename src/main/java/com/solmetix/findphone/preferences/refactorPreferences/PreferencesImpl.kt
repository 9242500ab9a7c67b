/*
 * Stores the app's settings in SharedPreferences. Flags, counters and dates go through property
 * delegates, and the rest through getValue and setValue. Opened sound packs and pattern modes are
 * kept as one true flag per item, keyed by a prefix plus the item's value or id, and merged into
 * the entries' open flags when read. Favourites are stored as a comma-joined list of pack values.
 * Ad views toward opening are counted per pack mode and per menu mode. The selected flashlight and
 * vibration modes are saved by id and cleared when set to null.
 */
package com.solmetix.findphone.preferences.refactorPreferences

import com.solmetix.findphone.entity.FlashlightMode
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.PackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.VibrationMode
import com.solmetix.findphone.entity.toFlashlightMode
import com.solmetix.findphone.entity.toPacks
import com.solmetix.findphone.entity.toVibrationMode
import com.solmetix.findphone.preferences.delegates.SharedBooleanDelegate
import com.solmetix.findphone.preferences.delegates.SharedDateDelegate
import com.solmetix.findphone.preferences.delegates.SharedIntDelegate
import java.util.ArrayList

class PreferencesImpl : Preferences {
    override var isFindPhone by SharedBooleanDelegate(IS_FIND_PHONE_KEY)
    override var isSharedApp by SharedBooleanDelegate(IS_SHARED_APP_KEY)
    override var viewedCountAds by SharedIntDelegate(VIEWED_COUNT_ADS_KEY)
    override var lastEntryDate by SharedDateDelegate(LAST_ENTRY_DATE_KEY)
    override var lastContinuousEntryDate by SharedDateDelegate(LAST_CONTINUOUS_ENTRY_DATE_KEY)

    override var startPlayerMS by SharedIntDelegate(START_PLAYER_MS_KEY)
    override var endPlayerMS by SharedIntDelegate(END_PLAYER_MS_KEY)

    override var enableFlashlight by SharedBooleanDelegate(ENABLE_FLASHLIGHT_KEY)
    override var isFlashlightAvailable by SharedBooleanDelegate(IS_FLASHLIGHT_AVAILABLE_KEY)
    override var isFlashlightRepeat by SharedBooleanDelegate(IS_FLASHLIGHT_REPEAT_KEY)
    override var enableVibration by SharedBooleanDelegate(ENABLE_VIBRATION_KEY)
    override var isVibrationAvailable by SharedBooleanDelegate(IS_VIBRATION_AVAILABLE_KEY)
    override var isVibrationRepeat by SharedBooleanDelegate(IS_VIBRATION_REPEAT_KEY)
    override var enableSystemRingtone by SharedBooleanDelegate(ENABLE_SYSTEM_RINGTONE_KEY)

    // Every sound, the ones opened by a video (saved by setPacks) open too.
    override val packs: Array<Packs>
        get() = Packs.entries.onEach { it.isOpen = it.isOpen || getValue(OPENED_PACK_KEY + it.value, false) }
            .toTypedArray()

    override fun setPacks(packs: Packs) {
        // The flag is written first and then the entry is marked, so later reads of packs keep it
        // open too.
        setValue(OPENED_PACK_KEY + packs.value, true)
        packs.isOpen = true
    }

    /**
     * For example, a stored 3,7 gives the packs for 3 and 7. The filter drops empty pieces, so
     * with no stored value the list is empty, and a piece that is not a number makes toInt throw.
     */
    override val favorites: ArrayList<Packs>
        get() = getValue(FAVORITES_KEY, "").orEmpty().split(",").filter { it.isNotEmpty() }
            .mapTo(ArrayList()) { it.toInt().toPacks() }

    // Adds the sound to the favourites, or removes it when it is there; true when it was added.
    override fun addOrRemoveFavoritePack(packs: Packs): Boolean {
        // A new list comes from the getter, so changing it alters nothing until setValue stores
        // the joined result.
        val favorites = favorites
        // remove returns true when the pack was present, and then it stays removed; otherwise it
        // is appended. Stored 3,7 with pack 7 gives 3; with pack 9 it gives 3,7,9.
        val added = !favorites.remove(packs)
        if (added) favorites.add(packs)
        setValue(FAVORITES_KEY, favorites.joinToString(",") { it.value.toString() })
        return added
    }

    /**
     * Counts are 0 for a mode that has no stored key yet.
     */
    override fun getViewedCountAdsForOpen(musicPackMode: MusicPackMode): Int =
        getValue(VIEWED_ADS_MUSIC_PACK_MODE_KEY + musicPackMode.value, 0)

    override fun getViewedCountAdsForOpen(musicMenuMode: MusicMenuMode): Int =
        getValue(VIEWED_ADS_MUSIC_MENU_MODE_KEY + musicMenuMode.value, 0)

    override fun setViewedCountAdsForOpen(musicPackMode: MusicPackMode, count: Int) =
        setValue(VIEWED_ADS_MUSIC_PACK_MODE_KEY + musicPackMode.value, count)

    override fun setViewedCountAdsForOpen(musicMenuMode: MusicMenuMode, count: Int) =
        setValue(VIEWED_ADS_MUSIC_MENU_MODE_KEY + musicMenuMode.value, count)

    /**
     * A missing key reads as 0, so the getter cannot tell it from a stored id of 0; setting null
     * removes the key.
     */
    override var selectedFlashLightMode: PackMode?
        get() = getValue(SELECTED_FLASHLIGHT_MODE_KEY, 0).toFlashlightMode()
        set(value) = value?.let { setValue(SELECTED_FLASHLIGHT_MODE_KEY, it.getId()) } ?: clearValue(SELECTED_FLASHLIGHT_MODE_KEY)

    /**
     * The setter records only the modes that are now open, so a mode set closed keeps its stored
     * flag.
     */
    override var flashLightModes: Array<PackMode>
        get() = openModes(FlashlightMode.SINGLE, FLASHLIGHT_MODE_OPEN_KEY)
        set(value) = saveOpenModes(value, FLASHLIGHT_MODE_OPEN_KEY)

    override var selectedVibrationMode: PackMode?
        get() = getValue(SELECTED_VIBRATION_MODE_KEY, 0).toVibrationMode()
        set(value) = value?.let { setValue(SELECTED_VIBRATION_MODE_KEY, it.getId()) } ?: clearValue(SELECTED_VIBRATION_MODE_KEY)

    override var vibrationModes: Array<PackMode>
        get() = openModes(VibrationMode.SINGLE, VIBRATION_MODE_OPEN_KEY)
        set(value) = saveOpenModes(value, VIBRATION_MODE_OPEN_KEY)

    /**
     * The given mode only picks which getValues array is used. Each mode in that array is then
     * opened if its prefix plus id key is stored, for example flashlight_mode_open_2.
     */
    private fun openModes(any: PackMode, key: String): Array<PackMode> =
        any.getValues().also { modes -> modes.forEach { it.setIsOpen(it.getIsOpen() || getValue(key + it.getId(), false)) } }

    /**
     * Only true flags are ever written, so opening a mode cannot be undone in storage.
     */
    private fun saveOpenModes(modes: Array<PackMode>, key: String) =
        modes.forEach { if (it.getIsOpen()) setValue(key + it.getId(), true) }

    companion object {
        private const val IS_FIND_PHONE_KEY = "is_find_phone_key"
        private const val IS_SHARED_APP_KEY = "is_shared_app_key"
        private const val VIEWED_COUNT_ADS_KEY = "viewed_count_ads_key"
        private const val LAST_ENTRY_DATE_KEY = "last_entry_date_key"
        private const val LAST_CONTINUOUS_ENTRY_DATE_KEY = "last_continuous_entry_date_key"
        private const val START_PLAYER_MS_KEY = "start_player_ms_key"
        private const val END_PLAYER_MS_KEY = "end_player_ms_key"
        private const val ENABLE_FLASHLIGHT_KEY = "enable_flashlight_key"
        private const val IS_FLASHLIGHT_AVAILABLE_KEY = "is_flashlight_available_key"
        private const val IS_FLASHLIGHT_REPEAT_KEY = "is_flashlight_repeat_key"
        private const val ENABLE_VIBRATION_KEY = "enable_vibration_key"
        private const val IS_VIBRATION_AVAILABLE_KEY = "is_vibration_available_key"
        private const val IS_VIBRATION_REPEAT_KEY = "is_vibration_repeat_key"
        private const val ENABLE_SYSTEM_RINGTONE_KEY = "enable_system_ringtone_key"
        /**
         * The keys ending in an underscore are prefixes: an item's value or id is appended to make
         * one key per item.
         */
        private const val OPENED_PACK_KEY = "opened_pack_"
        private const val FAVORITES_KEY = "favorites_key"
        private const val VIEWED_ADS_MUSIC_PACK_MODE_KEY = "viewed_ads_music_pack_mode_"
        private const val VIEWED_ADS_MUSIC_MENU_MODE_KEY = "viewed_ads_music_menu_mode_"
        private const val SELECTED_FLASHLIGHT_MODE_KEY = "selected_flashlight_mode_key"
        private const val FLASHLIGHT_MODE_OPEN_KEY = "flashlight_mode_open_"
        private const val SELECTED_VIBRATION_MODE_KEY = "selected_vibration_mode_key"
        private const val VIBRATION_MODE_OPEN_KEY = "vibration_mode_open_"
    }
}
