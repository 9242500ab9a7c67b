// Stand-in for the Appodeal ad SDK (an ad service, not rebuilt). No video ever loads on its own: only a test's
// own call to setRewardedVideoLoaded loads one. show() on a loaded video runs the callbacks a watched video would.
package com.appodeal.ads

import android.app.Activity
import android.content.Context

object Appodeal {
    const val REWARDED_VIDEO = 128

    private var callbacks: RewardedVideoCallbacks? = null
    private var rewardedVideoLoaded = false

    fun initialize(context: Context, appKey: String, adTypes: Int) = Unit

    fun setTesting(testing: Boolean) = Unit

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks?) {
        this.callbacks = callbacks
    }

    fun isLoaded(adType: Int): Boolean = adType == REWARDED_VIDEO && rewardedVideoLoaded

    fun show(activity: Activity, adType: Int): Boolean {
        if (!isLoaded(adType)) return false
        callbacks?.apply {
            onRewardedVideoShown()
            onRewardedVideoFinished(1.0, "reward")
            onRewardedVideoClosed(true)
        }
        return true
    }

    /** For tests only: loads (or unloads) the rewarded video. */
    fun setRewardedVideoLoaded(loaded: Boolean) {
        rewardedVideoLoaded = loaded
        if (loaded) callbacks?.onRewardedVideoLoaded(false)
    }
}
