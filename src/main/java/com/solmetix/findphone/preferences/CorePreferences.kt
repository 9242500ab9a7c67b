/*
 * Gives typed get and set calls over a SharedPreferences instance that Koin resolves on every
 * access; each setter saves with apply, which writes asynchronously. A Date is stored as its epoch
 * milliseconds, so the Date overloads share one stored Long. A missing Date key returns a new Date
 * equal to the given default.
 */
package com.solmetix.findphone.preferences

import android.content.SharedPreferences
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

// Reads and writes the app's "shared_pref_name" SharedPreferences (PreferencesModule).
interface CorePreferences : KoinComponent {

    val sharedPreferences: SharedPreferences
        get() = get()

    fun getValue(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun getValue(key: String, default: Int): Int = sharedPreferences.getInt(key, default)

    fun getValue(key: String, default: Long): Long = sharedPreferences.getLong(key, default)

    fun getValue(key: String, default: String?): String? = sharedPreferences.getString(key, default)

    fun getValue(key: String, default: Date): Date = Date(sharedPreferences.getLong(key, default.time))

    fun setValue(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun setValue(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun setValue(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    /**
     * A null value given to putString removes the key, so getValue then returns its default.
     */
    fun setValue(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun setValue(key: String, value: Date) = setValue(key, value.time)

    fun clearValue(key: String) = sharedPreferences.edit().remove(key).apply()
}
