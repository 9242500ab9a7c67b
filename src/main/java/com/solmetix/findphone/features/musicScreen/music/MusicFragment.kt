/*
 * Shows the melody menu: one switch for melody playback and one panel per source, with a check
 * mark on the selected source. The switch listener refuses turning on when canTurnOn is false,
 * while enableMusicFlow keeps the switch in step with the stored state. Each emission of
 * selectedMusicMenuMode rebuilds all five panels through updatePanels. Each panel either navigates
 * to its screen or, while locked, runs an ads view whose Job is kept in adJobs. updateState is
 * called only after both collectors have been launched.
 */
package com.solmetix.findphone.features.musicScreen.music

import android.view.View
import android.widget.Toast
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.MusicMenuFragmentBinding
import com.solmetix.findphone.databinding.MusicMenuPanelViewBinding
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.features.mainScreen.MainFragment
import com.solmetix.findphone.features.musicScreen.musicPacks.MusicPacksFragment
import com.solmetix.findphone.features.musicScreen.musicSelect.LocalMusicFragment
import com.solmetix.findphone.features.musicScreen.record.MicSoundFragment
import com.solmetix.findphone.features.musicScreen.systemMusicSelect.SystemMusicSelectFragment
import com.solmetix.findphone.features.musicScreen.textToSpeech.TextToSpeechFragment
import com.solmetix.findphone.utils.updateAdsView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

// The melody menu: the five sources; a locked one opens after its rewarded videos.
class MusicFragment : BaseFragment<MusicMenuFragmentBinding>(MusicMenuFragmentBinding::inflate) {

    private val viewModel: MusicViewModel by viewModel()
    private val adManager: AdManager by inject()
    private val adJobs = mutableListOf<Job>()

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MainFragment.instance)
        // Turning off is always accepted; turning on is accepted only when canTurnOn allows it.
        // Otherwise the switch is set back and a toast is shown, and that isChecked = false fires
        // this listener again with false, which just calls turnOn(false).
        binding.turnOnSwitchPanelView.switchView.setOnCheckedChangeListener { switchView, isChecked ->
            if (!isChecked || viewModel.canTurnOn()) {
                viewModel.turnOn(isChecked)
            } else {
                switchView.isChecked = false
                Toast.makeText(requireContext(), R.string.turn_on_melody_error, Toast.LENGTH_SHORT).show()
            }
        }
        startedScope.launch {
            // Assigning isChecked here also fires the listener above whenever the state changes,
            // so a stored on value passes through canTurnOn again.
            viewModel.enableMusicFlow.collectLatest { binding.turnOnSwitchPanelView.switchView.isChecked = it }
        }
        startedScope.launch {
            viewModel.selectedMusicMenuMode.collectLatest { updatePanels(it) }
        }
        viewModel.updateState()
    }

    private fun updatePanels(selected: MusicMenuMode) {
        // The ad jobs from the previous build are cancelled before new ones start. This way a
        // panel that is now open is no longer driven by a stale ad job, and jobs don't pile up
        // with each emission.
        adJobs.forEach { it.cancel() }
        adJobs.clear()
        with(binding) {
            musicPacksPanelView.update(MusicMenuMode.PACKS, selected, MusicPacksFragment.instance)
            systemMusicPacksPanelView.update(MusicMenuMode.SYSTEMS, selected, SystemMusicSelectFragment.instance)
            localMusicPacksPanelView.update(MusicMenuMode.MUSIC, selected, LocalMusicFragment.getInstance())
            robotSpeechPanelView.update(MusicMenuMode.CUSTOM_VOICE, selected, TextToSpeechFragment.getInstance())
            recordPanelView.update(MusicMenuMode.MIC_SOUND, selected, MicSoundFragment.instance)
        }
    }

    /**
     * Example: with necessaryCountAdsForOpen 3 and viewed 1, the panel is locked and the ads panel
     * gets the counts 3 and 1. With viewed 3, or on a no-ad day, the panel navigates straight to
     * its screen.
     */
    private fun MusicMenuPanelViewBinding.update(mode: MusicMenuMode, selected: MusicMenuMode, screen: FragmentScreen) {
        nameText.setText(mode.title)
        descriptionText.setText(mode.description)
        icon.setImageResource(mode.icon)
        checkImageView.visibility = if (mode == selected) View.VISIBLE else View.INVISIBLE
        val viewed = viewModel.getViewedCountAdsForOpenMusicMenuMode(mode.value)
        if (viewModel.isWithOutAd() || viewed >= mode.necessaryCountAdsForOpen) {
            adsPanel.visibility = View.GONE
            root.setNavigateToFragment(screen)
        } else {
            adsPanel.visibility = View.VISIBLE
            adJobs += startedScope.updateAdsView(
                adManager.isRewardedVideoLoadedFlow,
                viewModel::isWithOutAd,
                {
                    // Only after the rewarded video's callback is the mode recorded as opened, and
                    // then updateState is asked to refresh.
                    adManager.showRewardedVideo(requireActivity()) {
                        viewModel.openMusicMenu(mode.value)
                        viewModel.updateState()
                    }
                },
                mode.necessaryCountAdsForOpen,
                viewed,
                root,
                adsImage,
                adsCountText,
                adsLoaderBar
            )
        }
    }

    companion object {
        /**
         * Each call builds a new screen with a new fragment.
         */
        fun getInstance() = FragmentScreen { MusicFragment() }
    }
}
