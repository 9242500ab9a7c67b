/*
 * Forwards the outcome of an adapter load to the VAST interstitial flow. On success the loaded
 * object is cast to VastAdData and handed, together with the stored params and callback, to the
 * owner's loader; on failure the error goes straight to the callback.
 */
package com.appodeal.ads.adapters.iab.vast.interstitial;

import android.content.Context;

import com.appodeal.ads.adapters.iab.unified.AdapterLoadContract.AdapterLoadListener;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdData;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

public final class VastInterstitialCallback implements AdapterLoadListener {

    public final VastInterstitialNetwork owner;
    public final UnifiedInterstitialParams params;
    public final UnifiedInterstitialCallback callback;

    public VastInterstitialCallback(
            VastInterstitialNetwork owner,
            UnifiedInterstitialParams params,
            UnifiedInterstitialCallback callback) {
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
