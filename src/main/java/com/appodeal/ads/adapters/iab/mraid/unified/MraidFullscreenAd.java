/*
 * Loads and shows a fullscreen MRAID ad from ad unit parameters. load inspects the params:
 * non-blank markup goes to loadAd, which builds an MraidInterstitial with a factory-made listener
 * and starts loading the markup; failing that, non-blank content is handed to the factory's
 * loadWithScript; anything else is reported as IncorrectAdunit. show later displays the stored
 * interstitial through MraidActivity with the factory's MRAID type, so it relies on loadAd having
 * stored one. onDestroy releases the interstitial when one was built.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.iab.utils.BlankStringChecker;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidInterstitial;

public final class MraidFullscreenAd<
        UnifiedAdParamsType extends UnifiedFullscreenAdParams,
        UnifiedAdCallbackType extends UnifiedFullscreenAdCallback,
        NetworkRequestParams extends AdUnitParams>
        extends UnifiedFullscreenAd
        implements MraidLoader<UnifiedAdParamsType, UnifiedAdCallbackType> {

    /**
     * Supplies the listener, the MRAID type used when showing, and the content-based load path;
     * fixed at construction.
     */
    public final MraidFullscreenLoader<UnifiedAdParamsType, UnifiedAdCallbackType> factory;

    /**
     * Assigned only by loadAd; stays null when the content path runs or a check fails, and
     * onDestroy skips it while null.
     */
    public MraidInterstitial interstitial;

    public MraidFullscreenAd(MraidFullscreenLoader<UnifiedAdParamsType, UnifiedAdCallbackType> factory) {
        this.factory = factory;
    }

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams unifiedAdParams,
            AdUnitParams adUnitParams,
            UnifiedAdCallback callback) {
        Context context = contextProvider.getApplicationContext();
        // Casting null succeeds in Java, so missing params reach the null check below rather than
        // throwing here.
        MraidAdParams params = (MraidAdParams) adUnitParams;
        if (params != null) {
            // Markup wins over content: when both are set, only the markup is loaded.
            if (BlankStringChecker.isNotBlank(params.markup)) {
                loadAd(
                        context,
                        (UnifiedAdParamsType) unifiedAdParams,
                        params,
                        (UnifiedAdCallbackType) callback);
            } else if (!TextUtils.isEmpty(params.content) && TextUtils.getTrimmedLength(params.content) > 0) {
                // Without markup, the loader resolves the ad from the content string
                loadAdWithScript(context,
                        (UnifiedAdParamsType) unifiedAdParams,
                        params,
                        (UnifiedAdCallbackType) callback,
                        params.content);
            } else {
                // Reached when markup is blank and content is null, empty or whitespace only; for
                // example content "   " has trimmed length 0.
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            }
        } else {
            // Missing params are reported the same way as unusable ones.
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

    @Override
    public final void show(
            Activity activity,
            UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        // Displays whatever interstitial loadAd stored, in the activity kind chosen by the
        // factory.
        MraidActivity.show(activity, interstitial, factory.getMraidType());
    }

    @Override
    public final void loadAd(
            Context context,
            UnifiedAdParamsType adParams,
            MraidAdParams mraidParams,
            UnifiedAdCallbackType callback) {
        // Checked again because loadAd is public through MraidLoader and can be called without
        // load's own check.
        if (BlankStringChecker.isNotBlank(mraidParams.markup)) {
            MraidFullscreenListener<UnifiedAdCallbackType> listener =
                    factory.createFullscreenListener(context, adParams, mraidParams, callback);
            // fullLoad true selects CacheControl.FullLoad, false selects Stream; close time and
            // page-finished script come straight from the params, and load results reach the
            // caller through the factory's listener.
            interstitial = MraidInterstitial.newBuilder()
                    .setBaseUrl(mraidParams.baseUrl)
                    .setCacheControl(mraidParams.fullLoad ? CacheControl.FullLoad : CacheControl.Stream)
                    .setIsTag(mraidParams.isTag)
                    .setListener(listener)
                    .setCloseTime(mraidParams.closeTime)
                    .setPageFinishedScript(mraidParams.pageFinishedScript)
                    .build(context);
            // The field is assigned before loading starts, so onDestroy can reach this
            // interstitial from this point on.
            interstitial.load(mraidParams.markup);
        } else {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

    @Override
    public final void loadAdWithScript(
            Context context,
            UnifiedAdParamsType adParams,
            MraidAdParams mraidParams,
            UnifiedAdCallbackType callback,
            String content) {
        // The factory builds and reports the ad on this path, so the interstitial field is not set
        // here.
        factory.loadWithScript(context, adParams, mraidParams, callback, content);
    }

    @Override
    public final void onDestroy() {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }
}
