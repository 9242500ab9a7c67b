/*
 * Connects Appodeal's rewarded-video events to the base class state. On creation it registers the
 * event handlers and refreshes the loaded flag. After that, load, finish and close events push the
 * current loaded state into the flow, and either run or drop the pending reward callback.
 */
package com.solmetix.findphone.ad

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks

class AppodealAdManager : AdManager() {

    init {
        Appodeal.setRewardedVideoCallbacks(createRewardedVideoCallbacks())
        updateState()
    }

    private fun createRewardedVideoCallbacks(): RewardedVideoCallbacks {
        return object : RewardedVideoCallbacks {
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                setIsRewardedVideoLoaded(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
            }

            override fun onRewardedVideoClicked() {

            }

            override fun onRewardedVideoFailedToLoad() {

            }

            override fun onRewardedVideoShowFailed() {
                clearCallback()
            }

            override fun onRewardedVideoShown() {
            }

            override fun onRewardedVideoFinished(
                amount: Double,
                currency: String
            ) {
                setIsRewardedVideoLoaded(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
                // The reward callback runs only from this event; a close with finished false drops
                // it instead.
                invokeCallback()
            }

            override fun onRewardedVideoClosed(finished: Boolean) {
                setIsRewardedVideoLoaded(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))
                if (!finished) clearCallback()
            }

            override fun onRewardedVideoExpired() {

            }

        }
    }

    override fun showRewardedVideo(
        activity: Activity,
        callback: () -> Unit
    ) {
        // When nothing is loaded, the call returns without storing or running the callback.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            showRewardedVideo(callback, {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
            })
        }
    }

    companion object {
        private var instance: AdManager? = null

        /**
         * Later calls return the first instance, so the handlers are registered once.
         */
        fun createInstance(): AdManager {
            return instance ?: AppodealAdManager().also {
                instance = it
            }
        }
    }
}
