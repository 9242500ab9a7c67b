/*
 * An ImageView that keeps a checked flag and shows it by tinting its image with an active or a
 * disabled color in MULTIPLY mode. Every state change goes through changeState, which applies a
 * value only when forced, when the styled flag held in initialized is true, or when the value is
 * checked, and then tells the group listener. Clicks toggle the state only once a state listener
 * is set.
 */
package com.solmetix.findphone.presentation.view.views.checkableImageView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.solmetix.findphone.StyleableAttrs;
import com.solmetix.findphone.presentation.view.views.Checkable;
import com.solmetix.findphone.presentation.view.views.CheckableStateListener;
import com.solmetix.findphoneclap.R;

public class CheckableImageView extends ImageView implements Checkable {
    private boolean checked;
    private CheckableStateListener stateListener;
    private CheckableStateListener groupListener;
    private long itemId;
    private boolean initialized;

    public CheckableImageView(Context context, AttributeSet attrsSet) {
        super(context, attrsSet);
        // Set first, then replaced by readAttributes with the styled value, which defaults to
        // true.
        this.initialized = true;
        this.readAttributes(attrsSet);
        // With checked still false, this passes the gate only when initialized is true; otherwise
        // no tint is set until the view is first checked.
        this.refreshState();
    }

    private final void refreshState() {
        changeState(checked, false);
    }

    @Override
    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean b) {
        // Skips an unchanged value, so the group listener is not told twice about the same state.
        if (checked == b) return;
        changeState(b, false);
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    protected final long getLongId() {
        return itemId;
    }

    protected final void setId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void applyChecked(boolean b) {
        changeState(b, true);
    }

    public void setOnStateChangedListener(CheckableStateListener listener) {
        stateListener = listener;
        if (listener == null) {
            this.setOnClickListener(null);
        } else {
            this.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    if (stateListener != null) {
                        // The group is told inside changeState, then this listener gets the
                        // resulting value; if the gate refused an uncheck, both receive the
                        // unchanged true.
                        changeState(!checked, false);
                        if (listener != null) {
                            listener.onStateChanged(CheckableImageView.this, checked);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setGroupListener(CheckableStateListener listener) {
        groupListener = listener;
    }

    // The state is applied when forced, when unchecking is allowed, or when it becomes checked.
    private void changeState(boolean checked, boolean own) {
        if (own ||initialized||checked) {
            this.checked = checked;

            if (groupListener != null) {
                groupListener.onStateChanged(this, checked);
            }

            int color = ContextCompat.getColor(getContext(), this.checked ? R.color.color_active : R.color.color_disable);
            setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    private final void readAttributes(AttributeSet attrsSet) {
        Context c = getContext();
        Resources.Theme theme = c.getTheme();
        TypedArray attr = theme.obtainStyledAttributes(attrsSet, StyleableAttrs.CHECKABLE_IMAGE_VIEW, 0, 0);
        // Index 0 is the item id and index 3 the flag read into initialized; recycle must come
        // after both reads.
        this.itemId = (long) attr.getInt(0, 0);
        this.initialized = attr.getBoolean(3, true);
        attr.recycle();
    }


}
