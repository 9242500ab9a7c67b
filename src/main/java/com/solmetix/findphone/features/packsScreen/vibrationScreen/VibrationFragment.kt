/*
 * Gives the shared packs screen its vibration header text and a VibrationViewModel; all other
 * behaviour comes from PacksFragment.
 */
package com.solmetix.findphone.features.packsScreen.vibrationScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.features.packsScreen.PacksFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class VibrationFragment : PacksFragment() {

    override val headerText: Int = R.string.vibration_header
    override val viewModel: VibrationViewModel by viewModel()

    companion object {
        val instance: FragmentScreen
            get() = FragmentScreen { VibrationFragment() }
    }
}
