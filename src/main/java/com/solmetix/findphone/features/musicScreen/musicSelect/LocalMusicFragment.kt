/*
 * Lets the user pick an audio file, copies it into the app cache, and passes its path and display
 * name to the view model, whose current-selection flow then drives player setup, seek bar limits
 * and the track name on screen. A pick starts from the mic panel click or a granted permission,
 * runs through ACTION_GET_CONTENT and the result launcher, then getFileFromUri and
 * copyFileToCache. Listeners are bound in onStart, the selection flow is collected while resumed,
 * and playback is paused in onStop. Seek bar callbacks write the trimmed start and end seconds
 * back to the view model.
 */
package com.solmetix.findphone.features.musicScreen.musicSelect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.AudioManager
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.coreFeatures.views.SeekBarRangedView
import com.solmetix.findphone.databinding.SelectMusicFragmentBinding
import com.solmetix.findphone.entity.musicEntities.SavedMyMusicEntityImpl
import com.solmetix.findphone.features.musicScreen.updateTurnOnSwitchPanel
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.utils.secondToTime
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocalMusicFragment : BaseFragment<SelectMusicFragmentBinding>(SelectMusicFragmentBinding::inflate) {

    companion object {
        fun getInstance() = FragmentScreen { LocalMusicFragment() }
    }

    internal val viewModel: MusicSelectViewModel by viewModel()

    internal val audioManager: AudioManager by inject<AudioManager>()

    /**
     * A denied permission does nothing; only a grant opens the picker.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                selectMusic()
            }
        }

    /**
     * Returns null when the query yields no cursor or an empty one, closing it in the empty case;
     * otherwise pairs the display name with the cached copy, and throws if the DISPLAY_NAME column
     * is absent.
     */
    private fun getFileFromUri(context: Context, uri: Uri): Pair<String, File>? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        return if (cursor != null && cursor.moveToFirst()) {
            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            // The cursor is closed before copying because only the name is read from it.
            cursor.close()
            displayName to copyFileToCache(uri, displayName)
        } else null.also { cursor?.close() }
    }

    /**
     * A cancelled picker returns no data, so nothing happens; a selection is sent only when a
     * cached path exists, while the track name may still be null.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.data?.let { uri ->
            getFileFromUri(requireContext(), uri).let { file ->
                val path = file?.second?.absolutePath
                val fileName = file?.first
                if (path != null) {
                    viewModel.setupMusicSelected(
                        musicEntityImpl = SavedMyMusicEntityImpl(pathUri = path, trackName = fileName)
                    )
                }
            }
        }
    }

    /**
     * Flipped on each preview panel click; what a change does is left to
     * PlayerIsPlayingObservable, which starts at false and is given this fragment.
     */
    internal var playerIsPlaying: Boolean by PlayerIsPlayingObservable(false, this)

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MusicFragment.getInstance())
        // The seek bar and preview panel start disabled and are enabled only once a selection
        // carries a track uri.
        binding.seekBarRangedTrack.isEnabled = false
        binding.previewPanelView.root.isEnabled = false
        binding.micPanelView.setOnClickListener {
            selectMusic()
        }
        binding.previewPanelView.root.setOnClickListener {
            playerIsPlaying = !playerIsPlaying
        }
        binding.turnOnSwitchPanelView.switchView.updateTurnOnSwitchPanel(
            startedScope, viewModel::turnOn, viewModel.turnOnFlow
        )
        binding.btnSave.setOnClickListener { viewModel.saveAll() }
    }

    override fun onResume() {
        super.onResume()
        // collectLatest drops handling of an older selection when a newer one arrives; a null
        // selection disables the switch but leaves the rest of the screen as it was.
        resumedScope.launch {
            viewModel.currentMusicSelected.collectLatest { savedMyMusic ->
                binding.turnOnSwitchPanelView.switchView.isEnabled = savedMyMusic != null
                if (savedMyMusic != null) {
                    setupSavedMyMusic(savedMyMusic)
                }
            }
        }
    }

    private fun setupSavedMyMusic(savedMyMusic: SavedMyMusicEntityImpl) {
        savedMyMusic.trackUri?.let { path ->
            binding.seekBarRangedTrack.isEnabled = true
            binding.previewPanelView.root.isEnabled = true
            setupPlayer(path, savedMyMusic.trackStart, savedMyMusic.trackEnd)
            // Applies the stored range at once, before the player reports its duration; a trackEnd
            // of 0 or less leaves the upper handle alone, e.g. start 5 and end 0 set only the
            // lower handle to 5.
            setupSavedTimestamp(savedMyMusic.trackEnd, savedMyMusic.trackStart)
        }
        savedMyMusic.trackName?.let { setupTrackName(it) }
    }

    private fun setupSavedTimestamp(trackEnd: Int, trackStart: Int) {
        binding.seekBarRangedTrack.selectedMinValue = trackStart
        if (trackEnd > 0)
            binding.seekBarRangedTrack.selectedMaxValue = trackEnd
    }

    private fun setupPlayer(filePath: String, saveMin: Int, saveMax: Int) {
        binding.seekBarRangedTrack.isEnabled = true
        binding.previewPanelView.root.isEnabled = true
        // The callback stores the path in the view model, then sizes the seek bar to the reported
        // duration in seconds.
        audioManager.setupPlayer(filePath) { duration, path ->
            viewModel.setupUri(path)
            setupSeekBar(max = duration, saveMin = saveMin, saveMax = saveMax)
        }
    }

    private fun setupSeekBar(min: Float = 0F, max: Float, saveMin: Int, saveMax: Int) {
        binding.seekBarRangedTrack.selectedMinValue = saveMin
        if (saveMax > 0)
            binding.seekBarRangedTrack.selectedMaxValue = saveMax
        binding.seekBarRangedTrack.minValue = min
        binding.seekBarRangedTrack.maxValue = max
        // Shows the saved end when positive, else the full length, e.g. saveMax 0 with duration
        // 185F labels the end from 185 seconds.
        binding.endTimeText.text = if (saveMax > 0) secondToTime(saveMax) else max.secondToTime()
        binding.startTimeText.text = secondToTime(saveMin)
        binding.seekBarRangedTrack.actionCallback =
            object : SeekBarRangedView.SeekBarRangedChangeCallback {
                override fun onChanging(minValue: Float, maxValue: Float) = Unit
                override fun onChanged(minValue: Float, maxValue: Float) = Unit
                override fun onChangedMinValue(minValue: Float) {
                    // The stored start is truncated to whole seconds, while the seek keeps the
                    // fraction: 12.7F stores 12 but seeks to 12700 ms.
                    viewModel.setStartTrack(minValue.toInt())
                    viewModel.setupDurationPlayer(startPlayer = minValue.toInt())
                    binding.startTimeText.text = minValue.secondToTime()
                    audioManager.seekTo((minValue * 1000).toInt())
                }

                override fun onChangedMaxValue(maxValue: Float) {
                    viewModel.setStopTrack(maxValue.toInt())
                    // Moving the end handle updates stored values and the label but does not seek
                    // the player.
                    viewModel.setupDurationPlayer(endPlayer = maxValue.toInt())
                    binding.endTimeText.text = maxValue.secondToTime()
                }

            }
    }

    private fun setupTrackName(trackName: String) {
        binding.musicNameText.text = trackName
    }

    private fun selectMusic() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "audio/*"
        }
        launcher.launch(intent)
    }

    private fun copyFileToCache(uri: Uri, fileName: String): File {
        // Keep only the last path segment so the copy stays inside the cache directory; the copy is named after its
        // source too, so another file with the same name is copied anew
        val file = File(requireContext().cacheDir, "${uri.toString().hashCode()}_" + File(fileName).name)
        // An existing copy is reused without recopying; if openInputStream returns null, an empty
        // file is created and returned, and later picks with the same name and uri reuse it.
        if (!file.exists()) {
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            FileOutputStream(file).use { outputStream -> inputStream?.use { it.copyTo(outputStream) } }
        }
        return file
    }

    override fun onStop() {
        // The player is paused before the base class stops so audio does not continue off screen.
        audioManager.pause()
        super.onStop()
    }

}
