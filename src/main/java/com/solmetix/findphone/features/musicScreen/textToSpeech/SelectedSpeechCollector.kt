/*
 * Collects the selected saved speech into the fragment's views. A non-null value puts its name in
 * the input field with the cursor at the end, then asks the fragment to update voices.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

import com.solmetix.findphone.entity.musicEntities.SavedMusicSpeechOrRecordImpl
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedSpeechCollector(private val fragment: TextToSpeechFragment) :
    FlowCollector<SavedMusicSpeechOrRecordImpl?> {
    override suspend fun emit(newSpeech: SavedMusicSpeechOrRecordImpl?) {
        if (newSpeech != null) {
            fragment.binding.customVoiceInputText.editText
                ?.setText(newSpeech.name)
            fragment.binding.customVoiceInputText.editText
                ?.setSelection(newSpeech.name.length)
        }
        // A null value leaves the text as it is but disables the switch.
        fragment.binding.turnOnSwitchPanelView.switchView.isEnabled =
            newSpeech != null
        newSpeech?.let { fragment.updateVoices(it) }
    }
}
