/*
 * Loads a view-based MRAID ad and shows it when the host prepares it for display. load sends
 * non-blank markup to loadAd, which builds an MraidView with a factory listener and loads the
 * markup; otherwise non-blank content goes to the factory's loadWithScript, and anything else
 * fails with IncorrectAdunit. onPrepareToShow shows the stored view after the base class has run,
 * and onDestroy destroys and clears it. loadAd and loadAdWithScript are not final, so subclasses
 * may replace either load path.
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
import com.appodeal.ads.unified.UnifiedViewAd;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.mraid.MraidView;

public class MraidViewAd<
        UnifiedAdParamsType extends UnifiedViewAdParams,
        UnifiedAdCallbackType extends UnifiedViewAdCallback,
        NetworkRequestParams extends AdUnitParams>
        extends UnifiedViewAd
        implements MraidLoader<UnifiedAdParamsType, UnifiedAdCallbackType> {

    public final MraidViewLoader<UnifiedAdParamsType, UnifiedAdCallbackType> factory;

    /**
     * Set by loadAd; null before a markup load and after onDestroy, and both onPrepareToShow and
     * onDestroy check for that.
     */
    public MraidView view;

    public MraidViewAd(MraidViewLoader<UnifiedAdParamsType, UnifiedAdCallbackType> factory) {
        this.factory = factory;
    }

    @Override
    public final void onPrepareToShow(
            Activity activity,
            UnifiedAdParams unifiedAdParams) {
        // The base class runs first; when no view was built, for example after the content path,
        // nothing more happens.
        super.onPrepareToShow(activity, unifiedAdParams);
        if (view != null) {
            view.show(null);
        }
    }

    @Override
    public final void load(
            ContextProvider contextProvider,
            UnifiedAdParams unifiedAdParams,
            AdUnitParams adUnitParams,
            UnifiedAdCallback callback) {
        Context context = contextProvider.getApplicationContext();
        // A null params object passes the cast and is handled by the null check that follows.
        MraidAdParams params = (MraidAdParams) adUnitParams;
        if (params != null) {
            // Markup takes priority; content is only considered when markup is null or blank.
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
                // Content that is null, empty or whitespace only, such as "\t", leaves nothing to
                // load.
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            }
        } else {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

    @Override
    public void loadAd(
            Context context,
            UnifiedAdParamsType adParams,
            MraidAdParams mraidParams,
            UnifiedAdCallbackType callback) {
        // Repeated because loadAd is public and overridable, so it can be reached without load's
        // check.
        if (BlankStringChecker.isNotBlank(mraidParams.markup)) {
            // Unlike the fullscreen factory, the view factory is given no context.
            MraidViewListenerBase listener = factory.createViewListener(adParams, mraidParams, callback);
            // fullLoad true gives CacheControl.FullLoad, false gives Stream; no close time is set
            // on views.
            view = new MraidView.Builder()
                    .setBaseUrl(mraidParams.baseUrl)
                    .setCacheControl(mraidParams.fullLoad ? CacheControl.FullLoad : CacheControl.Stream)
                    .setIsTag(mraidParams.isTag)
                    .setListener(listener)
                    .setPageFinishedScript(mraidParams.pageFinishedScript)
                    .build(context);
            // The view is stored before loading begins, so onDestroy can release it from here on.
            view.load(mraidParams.markup);
        } else {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

    @Override
    public void loadAdWithScript(
            Context context,
            UnifiedAdParamsType adParams,
            MraidAdParams mraidParams,
            UnifiedAdCallbackType callback,
            String content) {
        // The factory builds and reports the ad on this path, so the view field is not set here.
        factory.loadWithScript(context, adParams, mraidParams, callback, content);
    }

    @Override
    public final void onDestroy() {
        if (view != null) {
            view.destroy();
            // Clearing the field turns a later onPrepareToShow or onDestroy into a no-op.
            view = null;
        }
    }
}
