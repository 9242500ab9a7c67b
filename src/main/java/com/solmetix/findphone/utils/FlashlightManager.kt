/*
 * Plays the selected flashlight mode's pattern on the camera torch as timed on/off steps, inside a
 * coroutine on the IO dispatcher. startFlashlight walks the pattern's durations and switches the
 * torch through flashLightOn and flashLightOff. Each of those uses the first camera that accepts
 * the torch request. The isFlash flag is set by on-steps and lets stopFlash switch the torch off
 * after the last step. When the steps finish, onComplete runs and the torch is switched off again.
 */
package com.solmetix.findphone.utils

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

import com.solmetix.findphone.preferences.refactorPreferences.Preferences

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FlashlightManager(
    private val context: Context,
    private val preferences: Preferences
) {
    /**
     * Set on each on-step and cleared only by stopFlash.
     */
    private var isFlash = false

    suspend fun startFlashlight(onComplete: () -> Unit) {
        withContext(Dispatchers.IO) {
            // A null mode gives an empty pattern. No step then runs, but onComplete is still
            // called and the torch switched off. For example, [200, 100, 200] means on 200 ms, off
            // 100 ms, on 200 ms, then off.
            val pattern = preferences.selectedFlashLightMode?.pattern ?: longArrayOf()
            // Even steps switch the torch on, odd steps switch it off
            pattern.forEachIndexed { index, i ->
                if (index % 2 == 0) {
                    flashLightOn()
                    isFlash = true
                } else {
                    flashLightOff()
                }

                try {
                    // Each duration is held for the step just set. delay is cancellable, so
                    // cancelling the coroutine ends the pattern here.
                    delay(i)
                } catch (exception: InterruptedException) {
                    // Acts like continue: it skips only this step's last-index check.
                    return@forEachIndexed
                } catch (exception: CancellationException) {
                    // Stop: the torch goes off and stays off, and onComplete is not called.
                    flashLightOff()
                    throw exception
                }

                // Runs after the final duration has elapsed.
                if (index == pattern.size-1) {
                    stopFlash()
                }
            }

            // onComplete runs on the IO dispatcher, before the closing flashLightOff.
            onComplete.invoke()
            flashLightOff()
        }
    }

    /**
     * Switches the torch off only if an on-step ran since the last stop.
     */
    private fun stopFlash() {
        if (isFlash) {
            isFlash = false
            flashLightOff()
        }
    }

    /**
     * Tries camera ids in order and stops at the first one whose setTorchMode succeeds. Access and
     * argument errors are printed and the next id is tried.
     */
    private fun flashLightOn() {
        val camManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (id in camManager.cameraIdList.indices) {
            val cameraId = camManager.cameraIdList[id]
            try {
                camManager.setTorchMode(cameraId, true)
                return
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Switches off the torch of the first camera that accepts the request. This is normally the
     * same id flashLightOn used.
     */
    private fun flashLightOff() {
        val camManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (id in camManager.cameraIdList.indices) {
            val cameraId = camManager.cameraIdList[id]
            try {
                camManager.setTorchMode(cameraId, false)
                return
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
