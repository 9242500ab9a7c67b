/*
 * Extends the content-loading contract with what a fullscreen MRAID ad needs from its factory: the
 * type passed to MraidActivity when showing, and a listener for each interstitial.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.mraid.MraidType;

public interface MraidFullscreenLoader<
        UnifiedAdParamsType extends UnifiedFullscreenAdParams,
        UnifiedAdCallbackType extends UnifiedFullscreenAdCallback> extends MraidAdLoader<UnifiedAdParamsType, UnifiedAdCallbackType> {
    MraidType getMraidType();

    /**
     * Called by loadAd once per markup load; the returned listener is attached to the newly built
     * interstitial.
     */
    MraidFullscreenListener<UnifiedAdCallbackType> createFullscreenListener(
            Context context,
            UnifiedAdParamsType params,
            MraidAdParams adParams,
            UnifiedAdCallbackType callback);
}
