/*
 * Lists the sound categories and every bundled sound, tying each sound to its category and its raw
 * audio resource, and decodes Int codes back into either enum. A sound names its category through
 * musicPackMode, and no sound points to FAVORITES. Each Packs constant carries a mutable isOpen
 * flag, so the open or closed state of all 67 sounds lives in these enum singletons and is shared
 * by every reader in the process.
 */
package com.solmetix.findphone.entity

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.solmetix.findphone.R

/**
 * Scans entries for a matching value, so an unknown code such as 12 or -1 yields FAVORITES instead
 * of throwing. The values 0 to 9 follow declaration order and must stay unique, or firstOrNull
 * returns the earliest match.
 */
fun Int.toMusicPackMode(): MusicPackMode = MusicPackMode.entries.firstOrNull { it.value == this }
    ?: MusicPackMode.FAVORITES

/**
 * Does the same lookup over the 67 sounds with NOT_1 as the fallback: 66 yields WEAPONS_6, but 67
 * yields NOT_1. A bad code therefore lands on an entry whose isOpen starts true.
 */
fun Int.toPacks(): Packs = Packs.entries.firstOrNull { it.value == this } ?: Packs.NOT_1

/**
 * descId is nullable because only FAVORITES supplies a description and every other category passes
 * null, so readers must handle the missing text. necessaryCountAdsForOpen is 0 for FAVORITES,
 * NOTIFICATIONS and ALARM, 1 for ANIMALS, ANIME, FOR_PRANKS and TRANSPORT, and 2 for FUNNY, HORROR
 * and WEAPONS.
 */
enum class MusicPackMode(
    val value: Int,
    @StringRes val titleId: Int,
    @StringRes val descId: Int?,
    @DrawableRes val icon: Int,
    val necessaryCountAdsForOpen: Int
) {
    FAVORITES(0, R.string.music_pack_mode_favorites, R.string.music_pack_mode_favorites_desc, R.drawable.favorites_icon, 0),
    NOTIFICATIONS(1, R.string.music_pack_mode_notifications, null, R.drawable.notification_icon, 0),
    ALARM(2, R.string.music_pack_mode_alarm, null, R.drawable.alarm_icon, 0),
    ANIMALS(3, R.string.music_pack_mode_animals, null, R.drawable.animal_icon, 1),
    ANIME(4, R.string.music_pack_mode_anime, null, R.drawable.anime_icon, 1),
    FUNNY(5, R.string.music_pack_mode_funny, null, R.drawable.funny_icon, 2),
    HORROR(6, R.string.music_pack_mode_horror, null, R.drawable.horror_icon, 2),
    FOR_PRANKS(7, R.string.music_pack_mode_for_pranks, null, R.drawable.for_pranks_icon, 1),
    TRANSPORT(8, R.string.music_pack_mode_transport, null, R.drawable.transport_icon, 1),
    WEAPONS(9, R.string.music_pack_mode_weapons, null, R.drawable.weapon_icon, 2)
}

// A sound of the packs; a sound whose raw name ends in _ads opens after a rewarded video (Preferences.setPacks).
enum class Packs(
    val value: Int,
    @StringRes val title: Int,
    @RawRes val rawId: Int,
    val musicPackMode: MusicPackMode,
    var isOpen: Boolean
) {
    /**
     * Values run from 0 to 66 without gaps, in declaration order, grouped by category: 6
     * notification, 5 alarm, 9 animal, 5 anime, 10 funny, 10 horror, 8 prank, 8 transport and 6
     * weapon sounds. isOpen starts true exactly for the entries whose raw name lacks _ads, such as
     * this one, and false for all the others.
     */
    NOT_1(0, R.string.t_not_1, R.raw.not_1, MusicPackMode.NOTIFICATIONS, true),
    /**
     * isOpen is a var on an enum constant, so setting it changes the one shared instance seen
     * everywhere in the process. Nothing in this file stores it, so any change lasts only as long
     * as the process unless other code restores it.
     */
    NOT_2(1, R.string.t_not_2, R.raw.not_2_ads, MusicPackMode.NOTIFICATIONS, false),
    NOT_3(2, R.string.t_not_3, R.raw.not_3_ads, MusicPackMode.NOTIFICATIONS, false),
    NOT_4(3, R.string.t_not_4, R.raw.not_4_ads, MusicPackMode.NOTIFICATIONS, false),
    NOT_5(4, R.string.t_not_5, R.raw.not_5_ads, MusicPackMode.NOTIFICATIONS, false),
    NOT_6(5, R.string.t_not_6, R.raw.not_6, MusicPackMode.NOTIFICATIONS, true),
    ALARM_1(6, R.string.t_alarm_1, R.raw.alarm_1, MusicPackMode.ALARM, true),
    ALARM_2(7, R.string.t_alarm_2, R.raw.alarm_2_ads, MusicPackMode.ALARM, false),
    ALARM_3(8, R.string.t_alarm_3, R.raw.alarm_3_ads, MusicPackMode.ALARM, false),
    ALARM_4(9, R.string.t_alarm_4, R.raw.alarm_4_ads, MusicPackMode.ALARM, false),
    ALARM_5(10, R.string.t_alarm_5, R.raw.alarm_5_ads, MusicPackMode.ALARM, false),
    ANIMALS_1(11, R.string.t_animals_1, R.raw.animals_1, MusicPackMode.ANIMALS, true),
    ANIMALS_2(12, R.string.t_animals_2, R.raw.animals_2_ads, MusicPackMode.ANIMALS, false),
    ANIMALS_3(13, R.string.t_animals_3, R.raw.animals_3_ads, MusicPackMode.ANIMALS, false),
    ANIMALS_4(14, R.string.t_animals_4, R.raw.animals_4_ads, MusicPackMode.ANIMALS, false),
    ANIMALS_5(15, R.string.t_animals_5, R.raw.animals_5_ads, MusicPackMode.ANIMALS, false),
    ANIMALS_6(16, R.string.t_animals_6, R.raw.animals_6, MusicPackMode.ANIMALS, true),
    ANIMALS_7(17, R.string.t_animals_7, R.raw.animals_7_ads, MusicPackMode.ANIMALS, false),
    ANIMALS_8(18, R.string.t_animals_8, R.raw.animals_8_ads, MusicPackMode.ANIMALS, false),
    ANIMALS_9(19, R.string.t_animals_9, R.raw.animals_9_ads, MusicPackMode.ANIMALS, false),
    ANIME_1(20, R.string.t_anime_1, R.raw.anime_1, MusicPackMode.ANIME, true),
    ANIME_2(21, R.string.t_anime_2, R.raw.anime_2_ads, MusicPackMode.ANIME, false),
    ANIME_3(22, R.string.t_anime_3, R.raw.anime_3_ads, MusicPackMode.ANIME, false),
    ANIME_4(23, R.string.t_anime_4, R.raw.anime_4, MusicPackMode.ANIME, true),
    ANIME_5(24, R.string.t_anime_5, R.raw.anime_5_ads, MusicPackMode.ANIME, false),
    /**
     * FUNNY is the only category with no sound open at declaration, because all ten of its raw
     * names end in _ads.
     */
    FUN_1(25, R.string.t_fun_1, R.raw.fun_1_ads, MusicPackMode.FUNNY, false),
    FUN_2(26, R.string.t_fun_2, R.raw.fun_2_ads, MusicPackMode.FUNNY, false),
    FUN_3(27, R.string.t_fun_3, R.raw.fun_3_ads, MusicPackMode.FUNNY, false),
    FUN_4(28, R.string.t_fun_4, R.raw.fun_4_ads, MusicPackMode.FUNNY, false),
    FUN_5(29, R.string.t_fun_5, R.raw.fun_5_ads, MusicPackMode.FUNNY, false),
    FUN_6(30, R.string.t_fun_6, R.raw.fun_6_ads, MusicPackMode.FUNNY, false),
    FUN_7(31, R.string.t_fun_7, R.raw.fun_7_ads, MusicPackMode.FUNNY, false),
    FUN_8(32, R.string.t_fun_8, R.raw.fun_8_ads, MusicPackMode.FUNNY, false),
    FUN_9(33, R.string.t_fun_9, R.raw.fun_9_ads, MusicPackMode.FUNNY, false),
    FUN_10(34, R.string.t_fun_10, R.raw.fun_10_ads, MusicPackMode.FUNNY, false),
    HORROR_1(35, R.string.t_horror_1, R.raw.horror_1, MusicPackMode.HORROR, true),
    HORROR_2(36, R.string.t_horror_2, R.raw.horror_2_ads, MusicPackMode.HORROR, false),
    HORROR_3(37, R.string.t_horror_3, R.raw.horror_3_ads, MusicPackMode.HORROR, false),
    HORROR_4(38, R.string.t_horror_4, R.raw.horror_4_ads, MusicPackMode.HORROR, false),
    HORROR_5(39, R.string.t_horror_5, R.raw.horror_5_ads, MusicPackMode.HORROR, false),
    HORROR_6(40, R.string.t_horror_6, R.raw.horror_6_ads, MusicPackMode.HORROR, false),
    HORROR_7(41, R.string.t_horror_7, R.raw.horror_7_ads, MusicPackMode.HORROR, false),
    /**
     * Open sounds do not always come first in their group: the eighth horror sound starts open
     * while the second through seventh do not. Ordering or paging code cannot assume that open
     * entries lead.
     */
    HORROR_8(42, R.string.t_horror_8, R.raw.horror_8, MusicPackMode.HORROR, true),
    HORROR_9(43, R.string.t_horror_9, R.raw.horror_9_ads, MusicPackMode.HORROR, false),
    HORROR_10(44, R.string.t_horror_10, R.raw.horror_10_ads, MusicPackMode.HORROR, false),
    PRANK_1(45, R.string.t_prank_1, R.raw.prank_1, MusicPackMode.FOR_PRANKS, true),
    PRANK_2(46, R.string.t_prank_2, R.raw.prank_2_ads, MusicPackMode.FOR_PRANKS, false),
    PRANK_3(47, R.string.t_prank_3, R.raw.prank_3_ads, MusicPackMode.FOR_PRANKS, false),
    PRANK_4(48, R.string.t_prank_4, R.raw.prank_4_ads, MusicPackMode.FOR_PRANKS, false),
    PRANK_5(49, R.string.t_prank_5, R.raw.prank_5, MusicPackMode.FOR_PRANKS, true),
    PRANK_6(50, R.string.t_prank_6, R.raw.prank_6_ads, MusicPackMode.FOR_PRANKS, false),
    PRANK_7(51, R.string.t_prank_7, R.raw.prank_7_ads, MusicPackMode.FOR_PRANKS, false),
    PRANK_8(52, R.string.t_prank_8, R.raw.prank_8_ads, MusicPackMode.FOR_PRANKS, false),
    TRANSPORT_1(53, R.string.t_transport_1, R.raw.transport_1, MusicPackMode.TRANSPORT, true),
    TRANSPORT_2(54, R.string.t_transport_2, R.raw.transport_2_ads, MusicPackMode.TRANSPORT, false),
    TRANSPORT_3(55, R.string.t_transport_3, R.raw.transport_3_ads, MusicPackMode.TRANSPORT, false),
    TRANSPORT_4(56, R.string.t_transport_4, R.raw.transport_4, MusicPackMode.TRANSPORT, true),
    TRANSPORT_5(57, R.string.t_transport_5, R.raw.transport_5_ads, MusicPackMode.TRANSPORT, false),
    TRANSPORT_6(58, R.string.t_transport_6, R.raw.transport_6_ads, MusicPackMode.TRANSPORT, false),
    TRANSPORT_7(59, R.string.t_transport_7, R.raw.transport_7_ads, MusicPackMode.TRANSPORT, false),
    TRANSPORT_8(60, R.string.t_transport_8, R.raw.transport_8_ads, MusicPackMode.TRANSPORT, false),
    WEAPONS_1(61, R.string.t_weapons_1, R.raw.weapons_1, MusicPackMode.WEAPONS, true),
    WEAPONS_2(62, R.string.t_weapons_2, R.raw.weapons_2_ads, MusicPackMode.WEAPONS, false),
    WEAPONS_3(63, R.string.t_weapons_3, R.raw.weapons_3_ads, MusicPackMode.WEAPONS, false),
    WEAPONS_4(64, R.string.t_weapons_4, R.raw.weapons_4_ads, MusicPackMode.WEAPONS, false),
    WEAPONS_5(65, R.string.t_weapons_5, R.raw.weapons_5_ads, MusicPackMode.WEAPONS, false),
    /**
     * This is the last value in use, so a sound appended after it would take 67. Today toPacks
     * sends 67 to NOT_1.
     */
    WEAPONS_6(66, R.string.t_weapons_6, R.raw.weapons_6_ads, MusicPackMode.WEAPONS, false)
}
