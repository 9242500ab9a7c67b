/*
 * Turns a saved melody into JSON and back. The JSON is a two-field object holding the concrete
 * class name and the melody's own JSON. This lets Gson rebuild the right SavedMusicInterface
 * subtype.
 */
package com.solmetix.findphone.serializable

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solmetix.findphone.entity.musicEntities.SavedMusicInterface

data class SavedMusicWrapper(
    val type: Class<out SavedMusicInterface>,
    val value: SavedMusicInterface
)

// A saved melody as the {type, value} pair that SavedMusicInterface.createJsonWrapper writes.
fun Gson.serialize(savedMusic: SavedMusicInterface): String = toJson(savedMusic.createJsonWrapper())

/**
 * The TYPE field must name a loadable class that implements SavedMusicInterface, or Class.forName
 * or asSubclass throws. The VALUE field is read as a string and parsed a second time into that
 * class.
 */
fun Gson.deserialize(json: String): SavedMusicInterface {
    val wrapper = fromJson(json, JsonObject::class.java)
    val type = Class.forName(wrapper[SavedMusicInterface.TYPE].asString).asSubclass(SavedMusicInterface::class.java)
    return SavedMusicWrapper(type, fromJson(wrapper[SavedMusicInterface.VALUE].asString, type)).value
}
