/*
 * Shows one sound pack, chosen by a MusicPackMode value from the fragment arguments, which the
 * view model receives as a Koin parameter. The adapter plays a sound on click, and unlocks a
 * locked sound after a rewarded video. Favourite and select actions go straight to the view model.
 * packsFlow feeds the list, while the two count panels and the random-play panel are bound to
 * view-model flows in startedScope.
 */
package com.solmetix.findphone.features.musicScreen.musicPack

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.AudioManager
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.MusicPackFragmentBinding
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.toMusicPackMode
import com.solmetix.findphone.entity.toPacks
import com.solmetix.findphone.features.musicScreen.musicPacks.MusicPacksFragment
import com.solmetix.findphone.features.musicScreen.updatePlayRandomPanel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MusicPackFragment : BaseFragment<MusicPackFragmentBinding>(MusicPackFragmentBinding::inflate) {

    /**
     * requireArguments throws when there are no arguments, and only getInstance puts
     * MUSIC_PACK_MODE there; the stored Int is turned back into a mode by toMusicPackMode.
     */
    private val viewModel: MusicPackViewModel by viewModel {
        parametersOf(requireArguments().getInt(MUSIC_PACK_MODE).toMusicPackMode())
    }
    private val adManager: AdManager by inject()
    private val audioManager: AudioManager by inject()

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MusicPacksFragment.instance)
        binding.headerText.setText(viewModel.musicPackMode.titleId)
        // Each click sets up the AudioManager player with the sound's raw resource id and then
        // starts it.
        val adapter = TestMusicAdapter(
            onClick = { value ->
                audioManager.setupPlayer(requireContext(), value.toPacks().rawId)
                audioManager.start()
            },
            openAdClick = { value ->
                adManager.showRewardedVideo(requireActivity()) { viewModel.openPack(value) }
            },
            onClickAddFavorite = viewModel::addOrRemoveFavorite,
            onSelected = viewModel::select
        )
        binding.packRecyclerView.adapter = adapter
        startedScope.launch {
            viewModel.packsFlow.collectLatest { adapter.submitList(it) }
        }
        // Each panel starts collecting its count flow in startedScope; the returned Job is not
        // kept.
        viewModel.numberOfRepetitionsCountSettingsPanel(binding.numberOfRepetitionsPanel).observe(startedScope)
        viewModel.durationOfPausesCountSettingsPanel(binding.durationOfPausesPanel).observe(startedScope)
        updatePlayRandomPanel(
            startedScope, binding.playRandomPanel, binding.randomImage,
            { viewModel.changeIsPlayedRandom() }, viewModel.isPlayedRandomFlow
        )
    }

    companion object {
        private const val MUSIC_PACK_MODE = "music_pack_mode"

        /**
         * The mode travels as its Int value in a Bundle, so a fragment recreated by the system
         * still finds it in its arguments.
         */
        fun getInstance(musicPackMode: MusicPackMode) = FragmentScreen {
            MusicPackFragment().apply { arguments = bundleOf(MUSIC_PACK_MODE to musicPackMode.value) }
        }
    }
}
