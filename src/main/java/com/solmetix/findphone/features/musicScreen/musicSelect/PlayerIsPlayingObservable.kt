package com.solmetix.findphone.features.musicScreen.musicSelect

import androidx.lifecycle.lifecycleScope
import com.solmetix.findphone.R
import kotlinx.coroutines.launch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Starts or pauses the preview player and swaps the preview icon when the playing state changes.
 *
 * @param[initialValue] initial playing state
 */
class PlayerIsPlayingObservable(initialValue: Boolean, private val fragment: LocalMusicFragment):
    ObservableProperty<Boolean>(initialValue) {
    /**
     * Runs after every assignment, even an unchanged one, so setting true twice calls start again.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue){
            fragment.audioManager.start(PlayerIsPlayingCallback(fragment)) {
                // setProgressPlayed is suspend, so each progress value is relayed through the
                // fragment's lifecycleScope.
                fragment.lifecycleScope.launch { fragment.setProgressPlayed(it) }
            }
            fragment.binding.previewPanelView.icon.setImageResource(R.drawable.stop_icon)
        }
        else {
            fragment.audioManager.pause()
            fragment.binding.previewPanelView.icon.setImageResource(R.drawable.play_icon)
        }
    }
}
