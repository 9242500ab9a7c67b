/*
 * Property delegate that reads and writes a Boolean under one fixed key, passing both directions
 * to the CorePreferences getValue and setValue.
 */
package com.solmetix.findphone.preferences.delegates

import com.solmetix.findphone.preferences.CorePreferences
import kotlin.reflect.KProperty

class SharedBooleanDelegate(private val key: String) : CorePreferences {

    /**
     * Passes false as the default value for the read.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = getValue(key, false)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        setValue(key, value)
    }
}
