/*
 * Forwards the outcome of an adapter load to the VAST rewarded flow. On success the loaded object
 * is cast to VastAdData and passed with the stored params and callback to the owner's loader; on
 * failure the error goes directly to the callback.
 */
package com.appodeal.ads.adapters.iab.vast.rewarded_video;

import android.content.Context;

import com.appodeal.ads.adapters.iab.unified.AdapterLoadContract.AdapterLoadListener;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdData;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;

public final class VastRewardedCallback implements AdapterLoadListener {

    public final VastRewardedNetwork owner;
    public final UnifiedRewardedParams params;
    public final UnifiedRewardedCallback callback;

    public VastRewardedCallback(
            VastRewardedNetwork owner,
            UnifiedRewardedParams params,
            UnifiedRewardedCallback callback) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }
    
    @Override
    public final void onLoaded(Context context, Object adObject) {
        // Throws ClassCastException if the adapter delivers anything other than VastAdData.
        owner.loader.loadAd(context, params, (VastAdData) adObject, callback);
    }
    
    @Override
    public final void onLoadFailed(LoadingError loadingError) {
        // The load error is passed on unchanged, with no retry or fallback.
        callback.onAdLoadFailed(loadingError);
    }
}
