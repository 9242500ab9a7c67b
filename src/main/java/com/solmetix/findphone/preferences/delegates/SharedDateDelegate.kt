/*
 * Property delegate that reads and writes a Date under one fixed key through the CorePreferences
 * getValue and setValue.
 */
package com.solmetix.findphone.preferences.delegates

import com.solmetix.findphone.preferences.CorePreferences
import java.util.Date
import kotlin.reflect.KProperty

class SharedDateDelegate(private val key: String) : CorePreferences {

    /**
     * The default is a new Date() built on every read, so it holds the current time.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Date = getValue(key, Date())

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Date) {
        setValue(key, value)
    }
}
