/*
 * Starts loading an MRAID interstitial the same way as the other format adapters. loadAd casts the
 * generic params and callback to interstitial types and wraps them with this adapter in an
 * InterstitialLoadCallback. It then submits an AdapterLoadContract to
 * IabCoroutineScopes.launchAdapter, which runs the load after loadAd returns.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidInterstitialBase
import com.appodeal.ads.adapters.iab.unified.AdapterLoadContract
import com.appodeal.ads.adapters.iab.unified.AdapterParamsHolder
import com.appodeal.ads.adapters.iab.utils.IabCoroutineScopes
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams

class MraidInterstitialAdapter : MraidInterstitialBase() {

    override fun loadAd(
        context: Context,
        params: UnifiedAdParams,
        adParams: MraidAdParams,
        callback: UnifiedAdCallback,
        bannerContext: String
    ) {
        // Both casts throw ClassCastException if the caller passes objects of another ad format,
        // so nothing is launched in that case.
        val interstitialParams = params as UnifiedInterstitialParams
        val interstitialCallback = callback as UnifiedInterstitialCallback
        val listener = InterstitialLoadCallback(
            this,
            interstitialParams,
            interstitialCallback
        )
        // Despite its name, bannerContext is the token for this interstitial load, and the
        // contract uses the default open-measurement type.
        IabCoroutineScopes.launchAdapter(
            AdapterLoadContract(
                context = context,
                token = bannerContext,
                adData = adParams.adData,
                openMeasurementFactoryType = AdapterLoadContract.DEFAULT_TYPE,
                adAdapterParams = AdapterParamsHolder(adParams),
                listener = listener
            )
        )
    }
}
