/*
 * Runs the reward callback at once, without showing any video.
 */
package com.solmetix.findphone.ad

import android.app.Activity

class MockAdManager : AdManager() {
    override fun showRewardedVideo(activity: Activity, callback: () -> Unit) {
        callback.invoke()
    }
}
