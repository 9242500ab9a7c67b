/*
 * Starts loading an MRAID banner. loadAd narrows the generic params and callback to their banner
 * types and bundles them with this adapter into a BannerLoadCallback. It then hands an
 * AdapterLoadContract to IabCoroutineScopes.launchAdapter, so the work carries on after loadAd
 * returns.
 */
package com.appodeal.ads.adapters.iab.mraid.banner

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidBannerBase
import com.appodeal.ads.adapters.iab.unified.AdapterLoadContract
import com.appodeal.ads.adapters.iab.unified.AdapterParamsHolder
import com.appodeal.ads.adapters.iab.utils.IabCoroutineScopes
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams

class MraidBannerAdapter : MraidBannerBase() {

    override fun loadAd(
        context: Context,
        params: UnifiedAdParams,
        adParams: MraidAdParams,
        callback: UnifiedAdCallback,
        bannerContext: String
    ) {
        // These casts are unchecked. A params or callback object of another type throws
        // ClassCastException here, before any load starts.
        val bannerParams = params as UnifiedBannerParams
        val bannerCallback = callback as UnifiedBannerCallback
        val listener = BannerLoadCallback(
            this,
            bannerParams,
            bannerCallback
        )
        // The bannerContext string travels as the contract's token. adParams is wrapped in an
        // AdapterParamsHolder, next to its raw adData.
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
