/*
 * Forwards events from an MraidInterstitial to a fullscreen ad callback. Load, show, expiry and
 * close events become the matching onAd calls, and each IAB error is logged through printError
 * before it is reported. Browser opens go to browserLauncher with the settings and options from
 * adParams. Every handler except onClose is final, so a subclass can change only what closing
 * does.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import android.content.Context
import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.explorestack.iab.IabError
import com.explorestack.iab.mraid.MraidInterstitial
import com.explorestack.iab.mraid.MraidInterstitialListener
import com.explorestack.iab.utils.IabClickCallback

open class MraidFullscreenListener<UnifiedCallbackType : UnifiedFullscreenAdCallback>(
    val context: Context,
    callback: UnifiedCallbackType,
    adParams: MraidAdParams
) :
    MraidBaseAdListener<UnifiedCallbackType>(callback, adParams),
    MraidInterstitialListener {

    final override fun onLoaded(interstitial: MraidInterstitial) {
        callback.onAdLoaded()
    }

    /**
     * The codes map as listed, so code 5 gives TimeoutError. Code 4, or any unlisted code
     * including negative ones, falls through to NoFill.
     */
    final override fun onLoadFailed(interstitial: MraidInterstitial, iabError: IabError) {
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

    /**
     * Expiry and show failure both log the error first and then notify the callback. For a show
     * failure, the IAB message and code are kept in the ShowError.
     */
    final override fun onExpired(mraidInterstitial: MraidInterstitial, iabError: IabError) {
        callback.printError(iabError.message, iabError.code)
        callback.onAdExpired()
    }

    final override fun onShowFailed(mraidInterstitial: MraidInterstitial, iabError: IabError) {
        callback.printError(iabError.message, iabError.code)
        callback.onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(
                iabError.message,
                iabError.code
            )
        )
    }

    final override fun onShown(interstitial: MraidInterstitial) {
        callback.onAdShown()
    }

    /**
     * Video playback requests are ignored.
     */
    final override fun onPlayVideo(interstitial: MraidInterstitial, s: String) {
    }

    final override fun onOpenBrowser(
        interstitial: MraidInterstitial,
        url: String,
        iabClickCallback: IabClickCallback
    ) {
        // The click is finished through an MraidBrowserCallback that pairs this listener with the
        // IAB click callback. The Context used is the one given to the constructor.
        browserLauncher.open(
            context,
            url,
            adParams.settings,
            adParams.options,
            MraidBrowserCallback(this, iabClickCallback)
        )
    }

    override fun onClose(interstitial: MraidInterstitial) {
        callback.onAdClosed()
    }
}
