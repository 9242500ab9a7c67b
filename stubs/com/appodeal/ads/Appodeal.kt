// Stand-in for the Appodeal ad SDK (an ad service, not rebuilt). No video ever loads on its own: only a test's
// own call to setRewardedVideoLoaded loads one. show() on a loaded video runs the callbacks a watched video would,
// or, after a test's own call to setNextVideoEnd, those of a video closed early or failing to show.
package com.appodeal.ads

import android.app.Activity
import android.content.Context

object Appodeal {
    const val REWARDED_VIDEO = 128

    private var callbacks: RewardedVideoCallbacks? = null
    private var rewardedVideoLoaded = false
    private var nextVideoEnd = VideoEnd.WATCHED

    enum class VideoEnd { WATCHED, CLOSED_EARLY, SHOW_FAILED }

    /**
     * Does nothing here, unlike the SDK, which starts up and begins loading the given ad types.
     */
    fun initialize(context: Context, appKey: String, adTypes: Int) = Unit

    fun setTesting(testing: Boolean) = Unit

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks?) {
        this.callbacks = callbacks
    }

    fun isLoaded(adType: Int): Boolean = adType == REWARDED_VIDEO && rewardedVideoLoaded

    fun show(activity: Activity, adType: Int): Boolean {
        if (!isLoaded(adType)) return false
        when (nextVideoEnd.also { nextVideoEnd = VideoEnd.WATCHED }) {
            VideoEnd.WATCHED -> callbacks?.apply {
                onRewardedVideoShown()
                onRewardedVideoFinished(1.0, "reward")
                onRewardedVideoClosed(true)
            }
            VideoEnd.CLOSED_EARLY -> callbacks?.apply {
                onRewardedVideoShown()
                onRewardedVideoClosed(false)
            }
            VideoEnd.SHOW_FAILED -> callbacks?.onRewardedVideoShowFailed()
        }
        return true
    }

    /** For tests only: how the next video shown ends. */
    fun setNextVideoEnd(end: VideoEnd) {
        nextVideoEnd = end
    }

    /** For tests only: loads (or unloads) the rewarded video. */
    fun setRewardedVideoLoaded(loaded: Boolean) {
        rewardedVideoLoaded = loaded
        if (loaded) callbacks?.onRewardedVideoLoaded(false)
    }
}
