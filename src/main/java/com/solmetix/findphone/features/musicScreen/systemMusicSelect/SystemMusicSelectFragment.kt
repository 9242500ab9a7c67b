/*
 * Lists system ringtones under the melody switch, with two count panels and the random-play panel.
 * The adapter gets the selected ringtone's Uri so it can mark that ringtone. A click previews a
 * ringtone by toggling play and stop, and selection changes are reported to the view model. The
 * list is fed both by ringtonesListFlow and by the view model's callback, and each one submits a
 * fresh copy. updateState is called only after every collector is in place.
 */
package com.solmetix.findphone.features.musicScreen.systemMusicSelect

import android.net.Uri
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.SystemMusicSelectFragmentBinding
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.musicScreen.updatePlayRandomPanel
import com.solmetix.findphone.features.musicScreen.updateTurnOnSwitchPanel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

// The system ringtones: listed, previewed by a click, one selected by its switch.
class SystemMusicSelectFragment : BaseFragment<SystemMusicSelectFragmentBinding>(SystemMusicSelectFragmentBinding::inflate) {

    private val viewModel: SystemMusicSelectViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MusicFragment.getInstance())
        binding.turnOnSwitchPanelView.switchView.updateTurnOnSwitchPanel(
            startedScope, viewModel::turnOn, viewModel.turnOnFlow
        )
        val adapter = SystemMusicAdapter(
            Uri.parse(viewModel.selectedUriRingtone),
            { ringtone -> if (ringtone.isPlaying) ringtone.stop() else ringtone.play() },
            { uri, name, isSelected -> viewModel.setSelectedValue(uri, name, isSelected) }
        )
        binding.rvPacks.adapter = adapter
        // Ringtones load in the background, into the same set: each addition comes through the callback.
        viewModel.callback = { ringtones -> view?.post { adapter.submitList(ringtones.toList()) } }
        startedScope.launch {
            viewModel.ringtonesListFlow.collectLatest { adapter.submitList(it.toList()) }
        }
        viewModel.numberOfRepetitionsCountSettingsPanel(binding.numberOfRepetitionsPanel).observe(startedScope)
        viewModel.durationOfPausesCountSettingsPanel(binding.durationOfPausesPanel).observe(startedScope)
        updatePlayRandomPanel(
            startedScope, binding.playRandomPanel, binding.randomImage,
            { viewModel.changeIsPlayedRandom() }, viewModel.isPlayedRandomFlow
        )
        // Runs last, after the flows above are being collected.
        viewModel.updateState()
    }

    companion object {
        val instance: FragmentScreen
            get() = FragmentScreen { SystemMusicSelectFragment() }
    }
}
