/*
 * Shared screen for a pack setting: each start refreshes view-model state, sets back navigation
 * and the header, and keeps the enable switch and pack list in step with the view model's flows.
 * Subclasses supply the header string resource and the view model.
 */
package com.solmetix.findphone.features.packsScreen

import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.PacksFragmentBinding
import com.solmetix.findphone.features.mainScreen.MainFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class PacksFragment : BaseFragment<PacksFragmentBinding>(PacksFragmentBinding::inflate) {

    abstract val headerText: Int
    abstract val viewModel: PacksViewModel

    private val adManager: AdManager by inject()

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only on first creation.
        viewModel.updateState()

        binding.backButton.setBackToFragment(MainFragment.instance)

        binding.headerText.setText(headerText)

        binding.enableSwitchPanelView.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setEnablePack(isChecked)
        }

        startedScope.launch {
            // collectLatest drops work for an older list when a new one arrives; each emission
            // builds a fresh adapter.
            viewModel.packModesFlow.collectLatest {
                viewModel.apply {
                    // Inside apply, selectedPackMode and openPackMode resolve against viewModel.
                    binding.rvPacks.adapter =
                        PackModesAdapter(
                            it,
                            adManager,
                            selectedPackMode,
                            { mode ->
                                viewModel.saveSelectedPackMode(mode)
                            },
                            { mode ->
                                // Locked packs open only after a rewarded video
                                adManager.showRewardedVideo(requireActivity()) {
                                    openPackMode(mode)
                                }
                            },
                            viewModel.isWithoutAd(),
                        )
                }
            }
        }

        startedScope.launch {
            viewModel.enablePackFlow.collectLatest {
                binding.enableSwitchPanelView.switchView.isChecked = it
            }
        }
    }
}
