/*
 * Gson helpers that turn an ArrayList into a JSON string and a SerializedList back into a typed
 * list.
 */
package com.solmetix.findphone.serializable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T : Any> ArrayList<T>.serialize(gson: Gson): String {
    return gson.toJson(this)
}

/**
 * T is reified so the TypeToken keeps the element type. A null or empty string gives a new empty
 * list without calling Gson.
 */
inline fun <reified T : Any> SerializedList.deserialize(gson: Gson): ArrayList<T> {
    return if (!list.isNullOrEmpty()) {
        gson.fromJson(list, object : TypeToken<ArrayList<T>>() {}.type)
    } else {
        arrayListOf()
    }

}
