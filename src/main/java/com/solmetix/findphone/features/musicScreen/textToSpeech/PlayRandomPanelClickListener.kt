/*
 * Panel click callback that flips the random-play setting through the view model.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

internal class PlayRandomPanelClickListener(private val viewModel: TextToSpeechViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.changeIsPlayedRandom()
    }
}
