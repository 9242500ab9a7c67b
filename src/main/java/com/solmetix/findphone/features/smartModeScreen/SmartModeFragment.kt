/*
 * Shows two switches for the smart-mode settings, saving each toggle through SmartModeViewModel
 * and setting each switch from that view model's flows. Everything is wired in onStart: listeners
 * are attached first, then collectors in startedScope write incoming values back into the
 * switches.
 */
package com.solmetix.findphone.features.smartModeScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.SmartModeFragmentBinding
import com.solmetix.findphone.features.mainScreen.MainFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.solmetix.whistlelibrary.WhistleService

class SmartModeFragment : BaseFragment<SmartModeFragmentBinding>(
    SmartModeFragmentBinding::inflate,
) {

    companion object {

        /**
         * Each read builds a new FragmentScreen, and its lambda creates a fresh SmartModeFragment
         * whenever the router opens that screen.
         */
        val instance: FragmentScreen
            get() = FragmentScreen {
                SmartModeFragment()
            }
    }

    private val viewModel: SmartModeViewModel by viewModel()

    override fun onStart() {
        super.onStart()

        binding.backButton.setBackToFragment(MainFragment.instance)

        with(binding) {
            //  On click listeners.
            with(reactionSwitchPanelView) {
                // When a collector below changes isChecked, this listener also fires, so the
                // stored flag is rewritten with the same value and a running WhistleService is
                // started again.
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.setEnableSmartMode(isChecked)
                    if (WhistleService.running) WhistleService.start(requireContext())
                }
            }

            with(terminationSwitchPanelView) {
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.setEnableTerminationSmartMode(isChecked)
                }
            }

            // Observers.
            startedScope.launch {
                viewModel.enableReactionSmartModeFlow.collectLatest {
                    reactionSwitchPanelView.switchView.isChecked = it
                }
            }

            startedScope.launch {
                viewModel.enableTerminationSmartModeFlow.collectLatest {
                    terminationSwitchPanelView.switchView.isChecked = it
                }
            }
        }
    }
}
