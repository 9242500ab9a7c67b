/*
 * An immutable record of one mode's value, title, description, icon and ad count.
 */
package com.solmetix.findphone.features.musicScreen

private data class MusicMode(
    val value: Int,
    val titleId: Int,
    val desc: String,
    val icon: Int,
    val necessaryCountAdsForOpen: Int
)
