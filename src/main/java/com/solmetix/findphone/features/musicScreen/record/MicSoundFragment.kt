/*
 * Drives microphone recording and the list of saved records in the folder given by
 * path(RECORD_PATH). The mic button switches between startRecording and stopRecording, using
 * whether recorder is null as the state. A local broadcast marks the start and the end of each
 * recording. The selected record name comes from savedRecordName at start and then from the
 * selectedRecord flow, and each change rebuilds the list through updateRecords. onStop stops any
 * recording and releases the preview player.
 */
package com.solmetix.findphone.features.musicScreen.record

import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.MicSoundFragmentBinding
import com.solmetix.findphone.entity.MusicMenuMode
import com.solmetix.findphone.entity.SpeechText
import com.solmetix.findphone.features.musicScreen.music.MusicFragment
import com.solmetix.findphone.features.musicScreen.textToSpeech.RecordsRecyclerAdapter
import com.solmetix.findphone.features.musicScreen.updateTurnOnSwitchPanel
import com.solmetix.findphone.utils.createFile
import com.solmetix.findphone.utils.deleteFile
import com.solmetix.findphone.utils.getFilesFromPath
import com.solmetix.findphone.utils.path
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

// Mic sound: records from the microphone into a file (the listening service pauses meanwhile),
// lists the records, previews, selects and deletes them.
class MicSoundFragment : BaseFragment<MicSoundFragmentBinding>(MicSoundFragmentBinding::inflate) {

    private val viewModel: RecordViewModel by viewModel()
    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    private val path by lazy { requireContext().path(RECORD_PATH) }
    /**
     * Non-null exactly while a recording runs; this is the state the mic button checks.
     */
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var mediaPlayer: MediaPlayer? = null
    private var selectedRecord: String? = null

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MusicFragment.getInstance())
        binding.turnOnSwitchPanelView.switchView.updateTurnOnSwitchPanel(
            startedScope, viewModel::turnOn, viewModel.turnOnFlow
        )
        binding.micImageButton.setOnClickListener { if (recorder == null) startRecording() else stopRecording() }
        binding.previewPanelView.root.setOnClickListener { preview() }
        startedScope.launch {
            viewModel.selectedRecord.collect {
                selectedRecord = it?.name
                updateRecords()
            }
        }
        // Set from the saved name right away, so the first list can show the check mark before the
        // flow emits.
        selectedRecord = viewModel.savedRecordName
        updateRecords()
    }

    override fun onStop() {
        // stopRecording returns at once when nothing is recording, so calling it here always
        // works.
        stopRecording()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onStop()
    }

    private fun updateRecords() {
        // Each file name in the folder becomes a SpeechText with its full path, and only the name
        // equal to selectedRecord is marked. A new adapter is created on every call rather than
        // updating the old one.
        val records = getFilesFromPath(path) { SpeechText(it, path + File.separator + it, MusicMenuMode.MIC_SOUND, it == selectedRecord) }
        binding.recyclerViewRecords.adapter = RecordsRecyclerAdapter(
            records,
            { viewModel.setSelectedRecord(it) },
            { name, _ -> deleteFile(name, path) { if (name == selectedRecord) viewModel.setSelectedRecord(null) else updateRecords() } }
        )
    }

    private fun startRecording() {
        // The millisecond timestamp gives each recording its own file name; the file is kept in
        // recordFile so stopRecording can delete it when stop fails.
        val file = createFile("record_${System.currentTimeMillis()}.m4a", path).also { recordFile = it }
        // The start broadcast goes out before the recorder is created and the microphone is
        // opened.
        sendRecordingState(ACTION_START_RECORDING)
        // The no-argument MediaRecorder constructor is deprecated from API 31, and the suppression
        // keeps it.
        @Suppress("DEPRECATION")
        recorder = MediaRecorder().apply {
            // MediaRecorder needs this order: source, output format, encoder and output file, then
            // prepare and start; prepare and start can throw.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
        binding.micImageButton.setImageResource(R.drawable.mic_recording_icon)
    }

    private fun stopRecording() {
        val recorder = recorder ?: return
        // Cleared before stop, so a second call, such as from onStop after the button, returns at
        // the guard above.
        this.recorder = null
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // Stopped before any sound was recorded: there is no record.
            recordFile?.delete()
        }
        // release and the end broadcast run whether stop succeeded or the file was discarded.
        recorder.release()
        sendRecordingState(ACTION_END_RECORDING)
        binding.micImageButton.setImageResource(R.drawable.mic_button_icon)
        updateRecords()
    }

    private fun sendRecordingState(action: String) =
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(action))

    private fun preview() {
        // Without a selection the preview does nothing; otherwise any earlier player is released
        // first, so only one preview plays at a time.
        val name = selectedRecord ?: return
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            // The file is found by joining the folder and the selected name; prepare runs
            // synchronously before start.
            setDataSource(path + File.separator + name)
            prepare()
            start()
        }
    }

    companion object {
        private const val RECORD_PATH = "record_path"
        private const val ACTION_START_RECORDING = "com.merseyside.whistlelibrary.action.ACTION_START_RECORDING"
        private const val ACTION_END_RECORDING = "com.merseyside.whistlelibrary.action.ACTION_END_RECORDING"

        val instance: FragmentScreen
            get() = FragmentScreen { MicSoundFragment() }
    }
}
