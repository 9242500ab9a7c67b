/*
 * Factory contract for view MRAID ads: besides the content load path, it creates the listener
 * attached to each MraidView built from markup.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public interface MraidViewLoader<
        UnifiedAdParamsType extends UnifiedViewAdParams,
        UnifiedAdCallbackType extends UnifiedViewAdCallback>
        extends MraidAdLoader<UnifiedAdParamsType, UnifiedAdCallbackType> {

    /**
     * Takes the base unified types rather than the generic ones, so MraidViewAd passes its typed
     * values unchanged.
     */
    MraidViewListenerBase createViewListener(
            UnifiedViewAdParams adParams,
            MraidAdParams mraidParams,
            UnifiedViewAdCallback callback);
}
