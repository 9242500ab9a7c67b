/*
 * Stores a list under one key as a string: setValue turns the list into JSON through the
 * serializer, and getValue wraps the saved string, possibly null, in SerializedList for the
 * deserializer.
 */
package com.solmetix.findphone.preferences.delegates

import com.google.gson.Gson
import com.solmetix.findphone.preferences.CorePreferences
import com.solmetix.findphone.serializable.SerializedList
import com.solmetix.findphone.serializable.deserialize
import com.solmetix.findphone.serializable.serialize
import kotlin.reflect.KProperty

// A list preference, saved as JSON through serialize and read back through deserialize.
class SharedListDelegate<T : Any>(
    private val key: String,
    private val gson: Gson,
    private val serializer: ArrayList<T>.(Gson) -> String,
    private val deserializer: SerializedList.(Gson) -> ArrayList<T>
) : CorePreferences {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ArrayList<T>? =
        SerializedList(getValue(key, null as String?)).deserializer(gson)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: ArrayList<T>?) {
        // Setting null passes null on as the value to store.
        setValue(key, value?.serializer(gson))
    }
}

/**
 * Capitalised like the class so call sites read as a constructor; reified T gives serialize and
 * deserialize the element type.
 */
@Suppress("FunctionName")
inline fun <reified T : Any> SharedListDelegate(key: String, gson: Gson) =
    SharedListDelegate<T>(key, gson, { serialize(it) }, { deserialize<T>(it) })
