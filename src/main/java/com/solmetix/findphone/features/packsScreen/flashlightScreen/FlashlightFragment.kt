/*
 * Gives the shared packs screen its flashlight header text and a FlashlightViewModel; all other
 * behaviour comes from PacksFragment.
 */
package com.solmetix.findphone.features.packsScreen.flashlightScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.features.packsScreen.PacksFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlashlightFragment : PacksFragment() {

    override val headerText: Int = R.string.flashlight_header
    override val viewModel: FlashlightViewModel by viewModel()

    companion object {
        val instance: FragmentScreen
            get() = FragmentScreen { FlashlightFragment() }
    }
}
