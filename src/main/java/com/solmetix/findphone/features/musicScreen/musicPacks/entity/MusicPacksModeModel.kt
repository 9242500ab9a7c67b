/*
 * Immutable holder for one music pack mode: title and optional description string resources, pack
 * count, icon, ad counts, and loaded and selected flags.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks.entity

import androidx.annotation.StringRes

data class MusicPacksModeModel(
    val value: Int,
    @StringRes val titleId: Int,
    @StringRes val descId: Int?,
    val countMusicPack: Int,
    val icon: Int,
    val necessaryCountAdsForOpen: Int,
    val alreadyViewedAds: Int,
    val adIsLoaded: Boolean,
    val isSelected: Boolean
)
