/*
 * Selection callback that hands each chosen SpeechText, unchanged, to the fragment's selectSpeech.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

import com.solmetix.findphone.entity.SpeechText

internal class SpeechSelectListener(
    private val fragment: TextToSpeechFragment
) : (SpeechText) -> Unit {
    override fun invoke(newSpeech: SpeechText) =
        fragment.selectSpeech(newSpeech)
}
