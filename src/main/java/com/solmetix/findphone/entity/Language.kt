/*
 * Bundles one selectable language: its Locale, a display name and a picture.
 */
package com.solmetix.findphone.entity

import android.graphics.drawable.Drawable
import java.util.Locale

data class Language(
    val locale: Locale,
    val name: String,
    val image: Drawable
)
