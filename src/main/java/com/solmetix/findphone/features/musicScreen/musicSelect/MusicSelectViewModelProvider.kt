/*
 * Gets the MusicSelectViewModel for a fragment through Koin, reading the store owner and extras at
 * call time so it can act as a lazy initializer.
 */
package com.solmetix.findphone.features.musicScreen.musicSelect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MusicSelectViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> MusicSelectViewModel {
    override fun invoke(): MusicSelectViewModel {
        val storeOwner = ownerProducer()
        val viewModelStore = storeOwner.viewModelStore
        // Uses the fragment's default extras when no extras producer was given.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // Resolving against the owner's ViewModelStore lets later calls with the same owner get
        // the stored instance back.
        return resolveViewModel(
            MusicSelectViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
