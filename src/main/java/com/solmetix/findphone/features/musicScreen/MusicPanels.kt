package com.solmetix.findphone.features.musicScreen

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import com.solmetix.findphone.R
import com.solmetix.findphone.utils.setTintColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// The turn-on switch shows turnOnFlow; only the user's own changes call turnOn.
fun CompoundButton.updateTurnOnSwitchPanel(
    scope: CoroutineScope,
    turnOn: (Boolean) -> Any?,
    turnOnFlow: Flow<Boolean>
) = scope.launch {
    // The listener is detached while isChecked is set from the flow, so a value that came from the
    // flow never calls turnOn back.
    turnOnFlow.collect { isTurnOn ->
        setOnCheckedChangeListener(null)
        isChecked = isTurnOn
        setOnCheckedChangeListener { _, isChecked -> turnOn(isChecked) }
    }
}

// The play-random panel switches random play; its image is green while random play is on.
fun updatePlayRandomPanel(
    scope: CoroutineScope,
    playRandomPanel: View,
    randomImage: ImageView,
    onClick: () -> Unit,
    isPlayedRandomFlow: Flow<Boolean>
) = scope.launch {
    playRandomPanel.setOnClickListener { onClick() }
    // collect suspends until the flow ends, so the click listener has to be set before it.
    isPlayedRandomFlow.collect { randomImage.setTintColor(if (it) R.color.green else R.color.gray) }
}
