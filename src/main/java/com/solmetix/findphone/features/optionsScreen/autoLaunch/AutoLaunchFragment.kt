/*
 * Shows one switch for auto-launch: it starts from AutoLaunchViewModel's saved flag, and every
 * toggle is written straight back to it, so the setting is stored the moment it changes.
 */
package com.solmetix.findphone.features.optionsScreen.autoLaunch

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.AutoLaunchFragmentBinding
import com.solmetix.findphone.features.optionsScreen.OptionsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AutoLaunchFragment : BaseFragment<AutoLaunchFragmentBinding>(AutoLaunchFragmentBinding::inflate) {

    private val viewModel: AutoLaunchViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(OptionsFragment.getInstance())
        with(binding.autoLaunchSwitchView.switchView) {
            isChecked = viewModel.isEnableAutoLaunch
            setOnCheckedChangeListener { _, isChecked -> viewModel.isEnableAutoLaunch = isChecked }
        }
    }

    companion object {
        /**
         * A getter, so each read builds a new FragmentScreen.
         */
        val instance: FragmentScreen
            get() = FragmentScreen { AutoLaunchFragment() }
    }
}
