/*
 * Starts loading an MRAID medium rectangle. loadAd casts to the MREC params and callback types and
 * builds an MrecLoadCallback with this adapter. It then passes an AdapterLoadContract to
 * IabCoroutineScopes.launchAdapter, which loads after loadAd returns.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecBase
import com.appodeal.ads.adapters.iab.unified.AdapterLoadContract
import com.appodeal.ads.adapters.iab.unified.AdapterParamsHolder
import com.appodeal.ads.adapters.iab.utils.IabCoroutineScopes
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams

class MraidMrecAdapter : MraidMrecBase() {

    override fun loadAd(
        context: Context,
        params: UnifiedAdParams,
        adParams: MraidAdParams,
        callback: UnifiedAdCallback,
        bannerContext: String
    ) {
        // A params or callback object of the wrong type fails here with ClassCastException, before
        // launchAdapter is reached.
        val mrecParams = params as UnifiedMrecParams
        val mrecCallback = callback as UnifiedMrecCallback
        val listener = MrecLoadCallback(
            this,
            mrecParams,
            mrecCallback
        )
        // bannerContext becomes the token and adParams.adData the ad payload. The MrecLoadCallback
        // built above is the contract's listener, and the full adParams goes in an
        // AdapterParamsHolder.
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
