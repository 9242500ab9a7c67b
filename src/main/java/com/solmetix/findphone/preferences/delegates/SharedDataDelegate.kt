/*
 * Holds a preference key and a Gson instance on top of CorePreferences, and declares no accessors
 * of its own.
 */
package com.solmetix.findphone.preferences.delegates

import com.google.gson.Gson
import com.solmetix.findphone.preferences.CorePreferences

class SharedDataDelegate(
    private val key: String,
    private val gson: Gson
) : CorePreferences
