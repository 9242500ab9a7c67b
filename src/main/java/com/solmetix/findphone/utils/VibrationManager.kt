package com.solmetix.findphone.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import kotlinx.coroutines.delay

// Vibrates in the selected VibrationMode pattern, as FlashlightManager runs the torch.
class VibrationManager(
    private val context: Context,
    private val preferences: Preferences
) {
    private val vibrator: Vibrator
        get() = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // Returns when the pattern has run.
    suspend fun startVibration() {
        val pattern = preferences.selectedVibrationMode?.pattern ?: return
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        try {
            delay(pattern.sum())
        } finally {
            // Stop (the alert's end) cancels the pattern.
            vibrator.cancel()
        }
    }
}
