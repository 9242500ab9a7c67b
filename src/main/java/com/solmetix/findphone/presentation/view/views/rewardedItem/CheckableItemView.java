/*
 * A LinearLayout that inflates an item layout into itself, shows a title and keeps a checked flag.
 * A checked item shows a regular sans-serif title and an unchecked one a light title. changeState
 * applies a value under the same gate as the image views, then tells the state, binding and group
 * listeners the resulting value. Clicks toggle through changeState once a state listener is set.
 * setChecked changes the value directly and notifies no one.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solmetix.findphone.StyleableAttrs;
import com.solmetix.findphone.presentation.view.views.Checkable;
import com.solmetix.findphone.presentation.view.views.CheckableStateListener;
import com.solmetix.findphoneclap.R;

public class CheckableItemView extends LinearLayout implements Checkable {
    private TextView titleTV;
    private String title;
    private long id;
    private boolean initialized;
    private boolean skipTypeface;
    private CheckableStateListener stateListener;
    private CheckableStateListener bindingListener;
    private CheckableStateListener groupListener;
    private boolean checked;

    public CheckableItemView(Context context, AttributeSet attrsSet) {
        super(context, attrsSet);

        initialized = true;

        // Attributes are read before inflating, and the title is applied last because applyTitle
        // needs titleTV; the typeface is not styled here and first changes on a state change or
        // setChecked.
        this.readAttributes(attrsSet);
        this.inflateViews();
        this.applyTitle();
    }

    private final void applyTitle() {
        titleTV.setText(title);
    }

    private final void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_item, this);
        View title = findViewById(R.id.title);
        titleTV = (TextView) title;
    }

    private final void updateTitleStyle() {
        if (!skipTypeface) {
            Typeface typeface;
            if (checked) {
                typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                titleTV.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
            } else {
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                titleTV.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
            }
            titleTV.setTypeface(typeface);
        }
    }

    // Listeners always receive the current state, even when the change was not applied.
    private final void changeState(boolean checked, boolean own) {
        // Example: with the flag false and checked true, a click calls changeState(false, false);
        // the gate fails, checked stays true, and all three listeners still receive true.
        if (own || initialized || checked) {
            this.checked = checked;
            updateTitleStyle();
        }
        if (stateListener != null) {
            stateListener.onStateChanged(this, this.checked);
        }

        if (bindingListener != null) {
            bindingListener.onStateChanged(this, this.checked);
        }

        if (groupListener != null) {
            groupListener.onStateChanged(this, this.checked);
        }

    }

    private final void readAttributes(AttributeSet attributesSet) {
        // Index 2 is the title (null when absent), 0 the id, 3 the flag read into initialized and
        // 1 whether to skip typeface styling.
        TypedArray attr = getContext().getTheme().obtainStyledAttributes(attributesSet, StyleableAttrs.CHECKABLE_ITEM_VIEW, 0, 0);
        title = attr.getString(2);
        id = attr.getInt(0, 0);
        initialized = attr.getBoolean(3, true);
        skipTypeface = attr.getBoolean(1, false);
        attr.recycle();
    }

    @Override
    public boolean getChecked() {
        return checked;
    }

    public boolean isCheckedAs(boolean check) {
        return getChecked() == check;
    }

    public void setChecked(boolean isChecked) {
        // Bypasses the gate and all three listeners, so no group or binding listener learns of
        // this change.
        this.checked = isChecked;
        updateTitleStyle();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public long getItemId() {
        return id;
    }

    @Override
    public void applyChecked(boolean b) {
        changeState(b, true);
    }

    public void setOnStateChangeListener(CheckableStateListener listener) {
        stateListener=listener;
        // The click handler does not call the listener itself; changeState reports the toggled
        // value to it along with the other listeners.
        setOnClickListener(listener == null ? (OnClickListener) null : new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeState(!checked, false);
            }
        });
    }

    @Override
    public void setGroupListener(CheckableStateListener listener) {
        groupListener = listener;
    }

    public final void setBindingListener(CheckableStateListener listener) {
        bindingListener = listener;
    }

    public final long getId$app_release() {
        return this.id;
    }

    public final void setId$app_release(long value) {
        this.id = value;
    }


    /**
     * Needs titleTV, which the constructor sets by inflating, so this works only on a constructed
     * view.
     */
    public final void setTitle$app_release(String title) {
        this.title = title;
        this.titleTV.setText(title);
    }
}
