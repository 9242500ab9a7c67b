/*
 * Property delegate that reads and writes a String under one fixed key through the CorePreferences
 * getValue and setValue.
 */
package com.solmetix.findphone.preferences.delegates

import com.solmetix.findphone.preferences.CorePreferences
import kotlin.reflect.KProperty

class SharedStringDelegate(private val key: String) : CorePreferences {

    /**
     * A null from getValue becomes an empty string, so callers never receive null.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = getValue(key, "") ?: ""

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        setValue(key, value)
    }
}
