/*
 * Builds the home screen each time the fragment starts. It reads the current settings from
 * MainFragmentViewModel into the views and installs listeners that write user changes straight
 * back to the view model. The on/off button flips isTurnOn, starts or stops WhistleService, and
 * then redraws itself through updateTurnOn. The sensor buttons, volume seek bar and auto-volume
 * switch each write one view-model value and echo it on screen. The remaining buttons and pack
 * panels only navigate to other screens or open the ad dialog, so the fragment holds no state of
 * its own.
 */
package com.solmetix.findphone.features.mainScreen

import android.view.View
import android.widget.SeekBar
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.MainFragmentBinding
import com.solmetix.findphone.databinding.MainPackPanelViewBinding
import com.solmetix.findphone.dialogs.AdDialogFragment
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.optionsScreen.OptionsFragment
import com.solmetix.findphone.features.packsScreen.flashlightScreen.FlashlightFragment
import com.solmetix.findphone.features.packsScreen.vibrationScreen.VibrationFragment
import com.solmetix.findphone.features.smartModeScreen.SmartModeFragment
import com.solmetix.findphone.features.taskMenuScreen.TaskMenuFragment
import com.solmetix.findphone.utils.setTintColor
import com.solmetix.whistlelibrary.WhistleService
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseFragment<MainFragmentBinding>(MainFragmentBinding::inflate) {

    private val viewModel: MainFragmentViewModel by viewModel()

    /**
     * Everything is set up in onStart rather than once, so each return to this screen re-reads the
     * view model's values and replaces every listener with a new one.
     */
    override fun onStart() {
        super.onStart()
        with(binding) {
            // Draws the button before its listener exists, so the first frame already matches the
            // saved on/off state.
            updateTurnOn()
            turnOnImageView.setOnClickListener {
                // The state flips first, so the service call and the redraw below both see the new
                // value.
                viewModel.isTurnOn = !viewModel.isTurnOn
                if (viewModel.isTurnOn) WhistleService.start(requireContext()) else WhistleService.stop(requireContext())
                updateTurnOn()
            }

            textSensorLevel.text = viewModel.sensorLevel.toString()
            // The text shows the level that changeSensorLevel returns, not the step of -1 or +1,
            // so any limit the view model applies is what the user sees.
            btnSensorMinus.setOnClickListener { textSensorLevel.text = viewModel.changeSensorLevel(-1).toString() }
            btnSensorPlus.setOnClickListener { textSensorLevel.text = viewModel.changeSensorLevel(1).toString() }

            // The seek bar range is 0..100, and the saved volume is placed on it before the new
            // listener is attached.
            volumeSeekBar.max = 100
            volumeSeekBar.progress = viewModel.volume
            volumeText.text = viewModel.volume.toString()
            volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is not checked, so any progress change, including one set from
                    // code, is saved as the volume.
                    viewModel.volume = progress
                    volumeText.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })

            autoVolumeSwitchView.isChecked = viewModel.enableAutoVolume
            autoVolumeSwitchView.setOnCheckedChangeListener { _, isChecked -> viewModel.enableAutoVolume = isChecked }

            melodyIcon.setImageResource(viewModel.selectedMusicMenuMode.icon)
            melodyDescriptionText.setText(viewModel.selectedMusicMenuMode.title)
            // melodyName may be an Int string resource, which goes through setText(resId); any
            // other value is shown by its toString, and null leaves the text empty.
            when (val name = viewModel.melodyName) {
                is Int -> melodyNameText.setText(name)
                else -> melodyNameText.text = name?.toString()
            }
            // GONE rather than INVISIBLE, so the random icon takes no space when play is not
            // random.
            melodyRandomIcon.visibility = if (viewModel.isMelodyRandom) View.VISIBLE else View.GONE
            btnSetMelody.setNavigateToFragment(MusicFragment.getInstance())
            btnSmartMode.setNavigateToFragment(SmartModeFragment.instance)

            // Both pack panels show only whether their feature is enabled; their details live on
            // the screens they navigate to.
            flashlightMainPackPanel.update(R.string.flashlight_header, R.drawable.flash_icon, viewModel.enableFlashlight)
            flashlightMainPackPanel.root.setNavigateToFragment(FlashlightFragment.instance)
            vibrationMainPackPanel.update(R.string.vibration_header, R.drawable.vibration_icon, viewModel.enableVibration)
            vibrationMainPackPanel.root.setNavigateToFragment(VibrationFragment.instance)

            btnOptions.setNavigateToFragment(OptionsFragment.getInstance())
            btnTasks.setNavigateToFragment(TaskMenuFragment.instance)
            // The dialog gets lambdas for the two counts instead of their values, so it can read
            // them afresh later rather than using a copy taken at click time.
            btnAds.setOnClickListener {
                AdDialogFragment(
                    viewModel::showAd,
                    viewModel.adManager,
                    { viewModel.viewedCountAds },
                    { viewModel.necessaryCountAds }
                ).show(childFragmentManager, AdDialogFragment::class.java.name)
            }
        }
    }

    /**
     * Image and tint both follow isTurnOn: turned_on in green when on, and circle in gray when
     * off.
     */
    private fun updateTurnOn() {
        binding.turnOnImageView.setImageResource(if (viewModel.isTurnOn) R.drawable.turned_on else R.drawable.circle)
        binding.turnOnImageView.setTintColor(if (viewModel.isTurnOn) R.color.green else R.color.gray)
    }

    /**
     * Fills one pack panel with its title, its icon and an active or not-active text from
     * isEnabled; the ad image and loader are always hidden, since these panels never lock.
     */
    private fun MainPackPanelViewBinding.update(title: Int, icon: Int, isEnabled: Boolean) {
        this.title.setText(title)
        this.icon.setImageResource(icon)
        description.setText(if (isEnabled) R.string.active else R.string.not_active)
        adsImage.visibility = View.GONE
        adsLoaderBar.visibility = View.GONE
    }

    companion object {
        /**
         * A getter, so every read builds a new FragmentScreen whose factory creates a new
         * MainFragment.
         */
        val instance: FragmentScreen
            get() = FragmentScreen { MainFragment() }
    }
}
