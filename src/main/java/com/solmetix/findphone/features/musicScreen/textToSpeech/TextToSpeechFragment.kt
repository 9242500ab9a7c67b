/*
 * Lets the user type text, hear it through the TextToSpeech engine, save it as an audio file in a
 * speech folder, and pick, play or delete saved files. onResume does the wiring. It sets the
 * engine language, collects the selected-speech flow (SelectedSpeechCollector receives this
 * fragment), and attaches the click listeners. updateVoices rebuilds the file list from disk and
 * marks the selected entry. Playback of saved files goes through the previewIsPlaying property:
 * its observer starts a MediaPlayer when the value is true and releases it when false, and onStop
 * forces false.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.CustomVoiceFragmentBinding
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.SpeechText
import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.musicScreen.updatePlayRandomPanel
import com.solmetix.findphone.features.musicScreen.updateTurnOnSwitchPanel
import com.solmetix.findphone.utils.deleteFile
import com.solmetix.findphone.utils.path
import com.solmetix.findphone.utils.saveFile
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class TextToSpeechFragment : BaseFragment<CustomVoiceFragmentBinding>(CustomVoiceFragmentBinding::inflate) {
    private val viewModel: TextToSpeechViewModel by viewModel()
    /**
     * Replaced on every preview start and set to null after release, so later null-safe calls skip
     * it.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    private val path by lazy { requireContext().path(SPEECH_PATH) }
    /**
     * Created on first access, which is the language assignment in onResume; the init callback
     * makes the preview panel clickable only on SUCCESS.
     */
    private val tts: TextToSpeech by lazy {
        TextToSpeech(requireContext()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                binding.previewPanelView.root.isClickable = true
            }
        }
    }
    private var selectedSpeechText: SpeechText? = null
    /**
     * Setting true restarts playback of the selected file and shows the stop icon; setting false
     * shows the play icon and stops and releases the player.
     */
    private var previewIsPlaying by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            startOrStop()
            binding.previewPanelView.icon.setImageResource(R.drawable.stop_icon)
        } else {
            binding.previewPanelView.icon.setImageResource(R.drawable.play_icon)
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
                mediaPlayer = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the view model's current locale is used.
        tts.language = viewModel.locale
        updateSelectedSpeech()
        updatePreviewPanel()
        binding.turnOnSwitchPanelView.switchView.updateTurnOnSwitchPanel(
            resumedScope,
            viewModel::turnOn,
            viewModel.turnOnFlow
        )
        updateButtons()
    }

    private fun updateSelectedSpeech() {
        resumedScope.launch {
            viewModel.selectedSpeech.collect(SelectedSpeechCollector(this@TextToSpeechFragment))
        }
    }

    private fun updatePreviewPanel() {
        binding.previewPanelView.root.apply {
            isClickable = false
            setOnClickListener {
                // Typed text wins: non-empty input is spoken by the engine. Only with an empty
                // field does a tap toggle playback of the selected saved file, which needs a
                // non-empty path and a non-blank name.
                if (binding.customVoiceInputText.editText?.text?.isNotEmpty() == true) {
                    startSpeech()
                } else if (selectedSpeechText != null && selectedSpeechText!!.path.isNotEmpty() && !selectedSpeechText!!.name.isBlank()) {
                    previewIsPlaying = !previewIsPlaying
                }
            }
        }
    }

    private fun updateButtons() {
        binding.btnSave.setOnClickListener { saveRecord() }
        binding.backButton.setBackToFragment(MusicFragment.getInstance())
        updatePlayRandomPanel()
    }

    private fun updatePlayRandomPanel() {
        updatePlayRandomPanel(
            resumedScope,
            binding.playRandomPanel,
            binding.randomImage,
            PlayRandomPanelClickListener(viewModel),
            viewModel.isPlayedRandomFlow
        )
    }

    /**
     * The list comes from the files currently in the speech folder; the record only decides which
     * entry is marked selected, matched by name. For example, a record named "hello" marks the
     * file "hello". If listFiles returns null, the adapter gets an empty list.
     */
    internal fun updateVoices(selectedRecord: SavedMusicSpeechOrRecordImpl) {
        selectedSpeechText =
            SpeechText(
                selectedRecord.name,
                selectedRecord.path,
                selectedRecord.mode,
                selectedRecord.isSelected
            )

        val voices = mutableListOf<SpeechText>()
        val file = File(path)
        file.listFiles()?.forEach { f ->
            voices.add(SpeechText(f.name, path + File.separator + f.name, MusicMenuMode.CUSTOM_VOICE))
            Log.i("check_pathes", f.toString())
        }
        voices.forEach { speechText ->
            if (speechText.name == selectedRecord.name) {
                speechText.isSelected = true
            }
        }

        binding.customVoicesPanelView.adapter = RecordsRecyclerAdapter(
            voices,
            SpeechSelectListener(this),
            RecordDeleteListener(this),
        )
    }

    internal fun selectSpeech(speech: SpeechText) {
        viewModel.setSelectedSpeech(speech)
    }

    /**
     * Plays the file found by the selection's name inside the speech folder, not its stored path.
     * Any previous player is stopped and released first, so only one plays at a time; prepare
     * blocks until the file is ready.
     */
    private fun startOrStop() {
        selectedSpeechText?.let { speech ->
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(path + File.separator + speech.name)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            // On completion this flips true to false, which releases the player and restores the
            // play icon.
            mediaPlayer?.setOnCompletionListener {
                previewIsPlaying = !previewIsPlaying
            }
        }
    }

    /**
     * The selection is cleared only when its name equals the deleted file name; the adapter is
     * notified right after deleteFile returns.
     */
    internal fun deleteRecord(fileName: String, position: Int) {
        deleteFile(fileName, path) {
            selectedSpeechText?.let {
                if (it.name == fileName) {
                    selectedSpeechText = null
                }
            }
            viewModel.updateSpeech()
        }
        binding.customVoicesPanelView.adapter?.notifyDataSetChanged()
    }

    /**
     * The engine synthesizes the created file's name as text into that file. The selection changes
     * only when synthesizeToFile returns SUCCESS, while the input field is cleared either way.
     */
    private fun saveRecord() {
        saveFile(binding.customVoiceInputText.editText?.text.toString(), path) {
            val result = tts.synthesizeToFile(it.name, Bundle(), it, UTTERANCE_ID)
            val speechText =
                SpeechText(binding.customVoiceInputText.editText?.text.toString(), it.absolutePath, MusicMenuMode.CUSTOM_VOICE)
            if (result == TextToSpeech.SUCCESS) {
                viewModel.setSelectedSpeech(speechText)
            }
            binding.customVoiceInputText.editText?.setText("")
        }
    }

    private fun startSpeech() {
        val text = binding.customVoiceInputText.editText?.text
        tts.language = viewModel.locale
        // The tap toggles: if the engine is speaking it stops and restores the play icon;
        // otherwise it speaks on the music stream, with QUEUE_FLUSH dropping anything queued.
        if (tts.isSpeaking) {
            tts.stop()
            binding.previewPanelView.icon.setImageResource(R.drawable.play_icon)
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundleOf(TextToSpeech.Engine.KEY_PARAM_STREAM to AudioManager.STREAM_MUSIC), UTTERANCE_ID)
            // Callbacks are filtered by UTTERANCE_ID so only this screen's utterances change the
            // icon.
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    utteranceId?.let {
                        if (utteranceId == UTTERANCE_ID) {
                            binding.previewPanelView.icon.setImageResource(R.drawable.stop_icon)
                        }
                    }
                }

                override fun onDone(utteranceId: String?) {
                    utteranceId?.let {
                        if (utteranceId == UTTERANCE_ID) {
                            binding.previewPanelView.icon.setImageResource(R.drawable.play_icon)
                        }
                    }
                }

                @Deprecated("Deprecated in Java", ReplaceWith("// do nothing"))
                override fun onError(utteranceId: String?) {
                    // do nothing
                }
            })
        }
    }

    /**
     * Forcing false stops and releases any file preview when the fragment leaves the screen.
     */
    override fun onStop() {
        previewIsPlaying = false
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the engine before the fragment is destroyed.
        tts.shutdown()
        super.onDestroy()
    }

    companion object {
        private const val SPEECH_PATH = "speech_path"
        /**
         * Tag that ties speak and synthesize requests to the progress callbacks.
         */
        private const val UTTERANCE_ID = "utterance_id_speech_solmetix"
        /**
         * Navigation screen that builds a new fragment instance each time it is created.
         */
        fun getInstance() = FragmentScreen { TextToSpeechFragment() }
    }
}
