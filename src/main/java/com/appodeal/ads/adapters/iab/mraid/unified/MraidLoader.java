/*
 * Contract for the two load paths of the unified MRAID ads: loadAd for non-blank markup and
 * loadAdWithScript for a content string when markup is absent; load chooses between them.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidLoader<
        UnifiedAdParamsType extends UnifiedAdParams,
        UnifiedAdCallbackType extends UnifiedAdCallback> {

    void loadAd(
            Context context,
            UnifiedAdParamsType adParams,
            MraidAdParams mraidParams,
            UnifiedAdCallbackType callback);

    /**
     * Content is a separate argument; the callers in these ads pass mraidParams.content.
     */
    void loadAdWithScript(
            Context context,
            UnifiedAdParamsType adParams,
            MraidAdParams mraidParams,
            UnifiedAdCallbackType callback,
            String content);
}
