/*
 * Lists the sound pack categories, with the shared melody switch on top. A click on an open
 * category navigates to its MusicPackFragment. A locked category opens at once on a no-ad day, and
 * otherwise only after a rewarded video, when its id is passed to viewModel.show. packModesFlow
 * feeds the list through coroutines in startedScope.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.MusicPacksFragmentBinding
import com.solmetix.findphone.entity.toMusicPackMode
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.musicScreen.musicPack.MusicPackFragment
import com.solmetix.findphone.features.musicScreen.musicPacks.adapters.TestMusicPackAdapter
import com.solmetix.findphone.features.musicScreen.updateTurnOnSwitchPanel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

// The sound pack categories; a locked one opens after its rewarded videos.
class MusicPacksFragment : BaseFragment<MusicPacksFragmentBinding>(MusicPacksFragmentBinding::inflate) {

    private val viewModel: MusicPacksViewModel by viewModel()
    private val adManager: AdManager by inject()

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MusicFragment.getInstance())
        binding.turnOnSwitchPanelView.switchView.updateTurnOnSwitchPanel(
            startedScope, viewModel::turnOn, viewModel.turnOnFlow
        )
        // Both callbacks turn the id into a MusicPackMode with toMusicPackMode, so the same id
        // reaches MusicPackFragment either way.
        val adapter = TestMusicPackAdapter(
            onClick = { router.navigateTo(MusicPackFragment.getInstance(it.toMusicPackMode())) },
            openAdClick = { id ->
                if (viewModel.isWithoutAd()) {
                    router.navigateTo(MusicPackFragment.getInstance(id.toMusicPackMode()))
                } else {
                    // viewModel.show runs only from the video's callback; there is no navigation
                    // here after the video.
                    adManager.showRewardedVideo(requireActivity()) { viewModel.show(id) }
                }
            }
        )
        binding.packsRecyclerView.adapter = adapter
        startedScope.launch {
            viewModel.packModesFlow.collectLatest { adapter.submitList(it) }
        }
    }

    companion object {
        /**
         * A getter, so every read builds a new FragmentScreen and a new fragment.
         */
        val instance: FragmentScreen
            get() = FragmentScreen { MusicPacksFragment() }
    }
}
