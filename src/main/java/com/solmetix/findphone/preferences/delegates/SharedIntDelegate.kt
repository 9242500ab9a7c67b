/*
 * Maps an Int property onto one key of CorePreferences and clamps the value both when reading and
 * when writing.
 */
package com.solmetix.findphone.preferences.delegates

import com.solmetix.findphone.preferences.CorePreferences
import kotlin.reflect.KProperty

// An Int preference: startWithDefaultValue until one is saved, kept within minValue..maxValue.
class SharedIntDelegate(
    private val key: String,
    private val startWithDefaultValue: Int = 0,
    private val minValue: Int = Int.MIN_VALUE,
    private val maxValue: Int = Int.MAX_VALUE
) : CorePreferences {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        getValue(key, startWithDefaultValue).coerceIn(minValue, maxValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        setValue(key, value.coerceIn(minValue, maxValue))
    }
}
