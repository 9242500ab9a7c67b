/*
 * Maps a Long property onto one preferences key, reading 0 when nothing is saved and writing
 * values unchanged.
 */
package com.solmetix.findphone.preferences.delegates

import com.solmetix.findphone.preferences.CorePreferences
import kotlin.reflect.KProperty

class SharedLongDelegate(private val key: String) : CorePreferences {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long = getValue(key, 0L)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        setValue(key, value)
    }
}
