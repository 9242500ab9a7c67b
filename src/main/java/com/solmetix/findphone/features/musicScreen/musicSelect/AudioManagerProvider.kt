/*
 * Supplies an AudioManager on demand as a function object: each call looks it up in the Koin scope
 * of the given component, passing the optional qualifier and parameters through unchanged.
 */
package com.solmetix.findphone.features.musicScreen.musicSelect

import android.content.ComponentCallbacks

import com.solmetix.findphone.AudioManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AudioManager] from the Koin scope of [callbacks].
 */
class AudioManagerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier? = null,
    private val function: ParametersDefinition? = null
) : () -> AudioManager {
    override fun invoke(): AudioManager {
        return callbacks.getKoinScope().get(AudioManager::class, qualifier, function)
    }
}
