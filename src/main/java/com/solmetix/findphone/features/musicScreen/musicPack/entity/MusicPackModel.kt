/*
 * Holds one music pack row's state: value identifies the pack in callbacks and diffing, and isOpen
 * picks the row layout.
 */
package com.solmetix.findphone.features.musicScreen.musicPack.entity

import com.solmetix.findphone.entity.MusicPackMode

data class MusicPackModel(
    val value: Int,
    val title: Int,
    val rawId: Int,
    var isOpen: Boolean,
    val musicPackMode: MusicPackMode,
    val isSelectedItem: Boolean,
    val isFavorite: Boolean,
    val isAdsLoaded: Boolean
)
