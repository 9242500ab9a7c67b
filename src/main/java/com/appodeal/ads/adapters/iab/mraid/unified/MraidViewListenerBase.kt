/*
 * Passes MraidView events on to a view-ad callback for inline formats. Load failures are logged
 * and mapped to LoadingError values, and expiry and show failures are logged and passed on.
 * Browser opens go to browserLauncher, while expand, shown, close and video events are ignored.
 * Every handler here is final, so subclasses of this abstract class cannot change them.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedViewAdCallback
import com.explorestack.iab.IabError
import com.explorestack.iab.mraid.MraidView
import com.explorestack.iab.mraid.MraidViewListener
import com.explorestack.iab.utils.IabClickCallback

abstract class MraidViewListenerBase<UnifiedCallbackType : UnifiedViewAdCallback>(
    callback: UnifiedCallbackType,
    adParams: MraidAdParams
) :
    MraidBaseAdListener<UnifiedCallbackType>(callback, adParams),
    MraidViewListener {

    /**
     * The code mapping matches the fullscreen listener: 0 and 6 both give InternalError, and code
     * 4 or any unlisted value gives NoFill.
     */
    final override fun onLoadFailed(mraidView: MraidView, iabError: IabError) {
        callback.printError(iabError.getMessage(), iabError.getCode())
        // Maps IAB error codes to loading errors
        callback.onAdLoadFailed(
            when (iabError.getCode()) {
                1 -> LoadingError.ConnectionError
                2 -> LoadingError.IncorrectAdunit
                3 -> LoadingError.IncorrectCreative
                5 -> LoadingError.TimeoutError
                0, 6 -> LoadingError.InternalError
                else -> LoadingError.NoFill
            }
        )
    }

    final override fun onExpired(mraidView: MraidView, iabError: IabError) {
        callback.printError(iabError.message, iabError.code)
        callback.onAdExpired()
    }

    final override fun onExpand(mraidView: MraidView) {
        // unused
    }

    /**
     * The IAB message and code are both logged and carried into the ShowError passed to the
     * callback.
     */
    final override fun onShowFailed(mraidView: MraidView, iabError: IabError) {
        callback.printError(iabError.message, iabError.code)
        callback.onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(
                iabError.message,
                iabError.code
            )
        )
    }

    final override fun onShown(mraidView: MraidView) {
        // unused
    }

    final override fun onClose(mraidView: MraidView) {
        // unused
    }

    final override fun onPlayVideo(mraidView: MraidView, s: String) {
        // unused
    }

    /**
     * The Context comes from the MraidView itself, because this listener stores none. The
     * MraidBrowserCallback wraps this listener together with the IAB click callback.
     */
    final override fun onOpenBrowser(
        mraidView: MraidView,
        url: String,
        iabClickCallback: IabClickCallback
    ) {
        browserLauncher.open(
            mraidView.context,
            url,
            adParams.settings,
            adParams.options,
            MraidBrowserCallback(this, iabClickCallback)
        )
    }
}
