/*
 * Adds a locked mode to the checkable image view. While locked, it shows a locked drawable, and a
 * click passes the rewarded-ad callback to the click callback instead of toggling. When the ad
 * reports an earned reward, unlock swaps in the unlocked drawable and installs the stored state
 * listener so clicks toggle as in the base view. It then reports the item id to the rewarder and
 * binding callbacks. Each reward click and each earned reward is logged as an analytics event.
 */
package com.solmetix.findphone.presentation.view.views.checkableImageView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.StyleableAttrs;
import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.presentation.view.views.CheckableStateListener;
import com.solmetix.findphone.presentation.view.views.RewardClickCallback;
import com.solmetix.findphone.presentation.view.views.RewardCloseCallback;
import com.solmetix.findphone.presentation.view.views.RewarderCallback;

import java.util.Objects;

public final class RewardedCheckableImageView extends CheckableImageView {
    private boolean unlocked;
    private Drawable lockedImage;
    private Drawable unlockedImage;
    private RewarderCallback rewarderCallback;
    private RewarderCallback bindingCallback;
    private RewardClickCallback clickCallback;
    private RewardCloseCallback rewardCloseCallback;

    /**
     * Built at the end of the constructor and handed to the click callback, so the shown ad
     * reports closing and reward back to this view.
     */
    private final RewardedAdCallback adCallback;
    private CheckableStateListener stateListener2;

    public final RewardCloseCallback getRewardCloseCallback() {
        return this.rewardCloseCallback;
    }

    public final void setRewardCloseCallback(RewardCloseCallback callback) {
        this.rewardCloseCallback = callback;
    }

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    /**
     * Each call with true runs unlock again, so the rewarder and binding callbacks fire again even
     * if the view was already unlocked.
     */
    public final void setUnlocked(boolean value) {
        this.unlocked = value;
        if (this.unlocked) {
            this.unlock();
        } else {
            // Relocking restores the locked drawable and replaces any toggle click listener with
            // the reward one; the checked tint is left as it was.
            this.refreshState();
            this.installClickListener();
        }
    }

    public final void setRewarderCallback(RewarderCallback callback) {
        rewarderCallback = callback;
    }

    public final void setBindingListener(RewarderCallback callback) {
        bindingCallback = callback;
    }

    public final RewardClickCallback getClickCallback() {
        return this.clickCallback;
    }

    public final void setClickCallback(RewardClickCallback it) {
        this.clickCallback = it;
    }

    // While locked, clicks go to the reward flow instead of toggling the state.
    @Override
    public void setOnStateChangedListener(CheckableStateListener listener) {
        this.stateListener2 = listener;
        // When locked with a listener, it is only stored, and unlock installs it later; a null
        // listener, or any listener once unlocked, goes to the base class, which clears or
        // replaces the click listener.
        if (this.stateListener2 != null && !this.unlocked) {
        } else {
            super.setOnStateChangedListener(listener);
        }
    }

    /**
     * Hides the base class's private refreshState, which the base constructor still runs for the
     * tint; this one only swaps the drawable.
     */
    private final void refreshState() {
        Drawable image = this.unlocked ? this.unlockedImage : this.lockedImage;
        this.setImageDrawable(image);
    }

    private final void readAttributes(AttributeSet attributesSet) {
        Context context = this.getContext();
        Resources.Theme theme = context.getTheme();
        TypedArray attr = theme.obtainStyledAttributes(attributesSet, StyleableAttrs.REWARDED_CHECKABLE_IMAGE_VIEW, 0, 0);
        boolean defaultValue = false;
        // Index 3 is the unlocked flag, 1 the locked image and 4 the unlocked image;
        // requireNonNull stops construction with a NullPointerException if either drawable
        // resolves to null.
        this.unlocked = attr.getBoolean(3, defaultValue);
        Drawable lockedDrawable = ContextCompat.getDrawable(this.getContext(), attr.getResourceId(1, 0));
        Objects.requireNonNull(lockedDrawable);
        this.lockedImage = lockedDrawable;
        Drawable unlockedDrawable = ContextCompat.getDrawable(this.getContext(), attr.getResourceId(4, 0));
        Objects.requireNonNull(unlockedDrawable);
        this.unlockedImage = unlockedDrawable;
        attr.recycle();
    }

    private final void unlock() {
        this.unlocked = true;
        // The reward click listener is dropped first; the next call then sees unlocked true and
        // hands stateListener2 to the base class, which installs toggling or, if it is null,
        // leaves no click listener.
        this.setOnClickListener(null);
        this.refreshState();
        this.setOnStateChangedListener(this.stateListener2);
        if (rewarderCallback != null) {
            rewarderCallback.onUnlocked(getLongId());
        }
        if (bindingCallback != null) {
            this.bindingCallback.onUnlocked(this.getLongId());
        }
    }


    public final boolean isUnlockedAs(boolean check) {
        return this.unlocked == check;
    }

    private final void installClickListener() {
        if (!this.unlocked) {
            this.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    RewardedCheckableImageView.this.handleClick();
                }
            });
        }
    }

    /**
     * Passes adCallback so the caller can show an ad that reports back here; the click event is
     * logged even when no click callback is set.
     */
    private final void handleClick() {
        if (clickCallback != null) {
            RewardClickCallback callback = clickCallback;
            if (callback != null) {
                callback.onRewardClick(adCallback);
            }
        }

        this.logClickEvent();
    }

    private final void logClickEvent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("reward_click", true);
        WhistleApplication.Companion.getInstance().getAnalytics().logEvent("rewarded_click", bundle);
    }

    private final void logEarnEvent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("reward_earn", true);
        WhistleApplication.Companion.getInstance().getAnalytics().logEvent("rewarded_earn", bundle);
    }

    public RewardedCheckableImageView(Context context, AttributeSet attrsSet) {
        // The base constructor has already read the item id and applied the initial tint; the
        // reward attributes are read next, so installClickListener and refreshState see the styled
        // unlocked flag.
        super(context, attrsSet);
        this.readAttributes(attrsSet);
        this.installClickListener();
        this.refreshState();
        this.adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                super.onRewardedAdClosed();
                // Read through the getter when the ad closes, so a callback set after the ad was
                // shown is still used.
                RewardCloseCallback rewardCloseCallback = getRewardCloseCallback();
                if (rewardCloseCallback != null) {
                    rewardCloseCallback.onRewardClosed();
                }
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Unlocks before logging the earn event.
                dispatchUnlock(RewardedCheckableImageView.this);
                notifyRewardEarned(RewardedCheckableImageView.this);
            }


        };
    }


    /**
     * Static forwarders that take the view explicitly and call its private methods; the ad
     * callback uses dispatchUnlock and notifyRewardEarned.
     */
    public static final void notifyRewardEarned(RewardedCheckableImageView $this) {
        $this.logEarnEvent();
    }

    public static final void dispatchClick(RewardedCheckableImageView $this) {
        $this.handleClick();
    }

    public static final void dispatchUnlock(RewardedCheckableImageView $this) {
        $this.unlock();
    }
}
