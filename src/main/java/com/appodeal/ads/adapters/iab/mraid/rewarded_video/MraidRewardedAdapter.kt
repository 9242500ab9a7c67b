/*
 * Starts loading an MRAID rewarded ad. loadAd casts to the rewarded params and callback types and
 * wraps them with this adapter in a RewardedLoadCallback. It then submits an AdapterLoadContract
 * through IabCoroutineScopes.launchAdapter, so loading runs after loadAd returns.
 */
package com.appodeal.ads.adapters.iab.mraid.rewarded_video

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidRewardedBase
import com.appodeal.ads.adapters.iab.unified.AdapterLoadContract
import com.appodeal.ads.adapters.iab.unified.AdapterParamsHolder
import com.appodeal.ads.adapters.iab.utils.IabCoroutineScopes
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams

class MraidRewardedAdapter : MraidRewardedBase() {

    override fun loadAd(
        context: Context,
        params: UnifiedAdParams,
        adParams: MraidAdParams,
        callback: UnifiedAdCallback,
        bannerContext: String
    ) {
        // These unchecked casts throw ClassCastException when a caller passes another format's
        // objects, which stops the call before any load is launched.
        val rewardedParams = params as UnifiedRewardedParams
        val rewardedCallback = callback as UnifiedRewardedCallback
        val listener = RewardedLoadCallback(
            this,
            rewardedParams,
            rewardedCallback
        )
        // The contract carries the bannerContext string as its token, the raw adData, the default
        // open-measurement type and the full adParams inside an AdapterParamsHolder.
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
