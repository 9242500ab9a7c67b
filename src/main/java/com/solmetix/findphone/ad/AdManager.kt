package com.solmetix.findphone.ad

import android.app.Activity
import com.appodeal.ads.Appodeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class AdManager {
    // Callbacks run on the main thread: they update the screens.
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Read once at construction; updateState() re-reads it later so the flow does not keep a stale
     * value.
     */
    private val _isRewardedVideoLoadedFlow = MutableStateFlow(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
    val isRewardedVideoLoadedFlow: Flow<Boolean> = _isRewardedVideoLoadedFlow

    fun updateState(): Job = scope.launch {
        _isRewardedVideoLoadedFlow.emit(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
    }

    fun setIsRewardedVideoLoaded(isLoaded: Boolean) {
        scope.launch {
            _isRewardedVideoLoadedFlow.emit(isLoaded)
        }
    }

    /**
     * Asks the SDK directly, so it can differ from the flow's value until a queued emit has run.
     */
    fun getIsRewardedVideoLoaded(): Boolean = Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)

    abstract fun showRewardedVideo(activity: Activity, callback: () -> Unit)

    private var callbackFinished: (() -> Unit)? = null

    fun invokeCallback() {
        // callbackFinished is only read or written inside coroutines on the main thread, so these
        // steps never interleave. A new request from inside the callback is queued behind this
        // coroutine, so the clearing below cannot wipe it.
        scope.launch {
            callbackFinished?.invoke()
            callbackFinished = null
        }
    }

    // The video ended without its reward (closed early, or it failed to show): nothing is pending any more.
    fun clearCallback() {
        scope.launch {
            callbackFinished = null
        }
    }

    // Only one video is shown at a time; the call is ignored while a callback is pending.
    fun showRewardedVideo(callback: () -> Unit, showVideo: () -> Unit) {
        scope.launch {
            if (callbackFinished == null) {
                callbackFinished = callback
                showVideo()
            }
        }
    }
}
