/*
 * A compound LinearLayout that shows one tappable image swapped between volume-on and volume-off
 * bitmaps. Its starting state comes from a styled XML attribute; each tap, or a setState call that
 * changes the state, flips the flag, redraws the image and then notifies the optional listener.
 */
package com.solmetix.findphone.presentation.view.views.volumeSwitchView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmetix.findphone.StyleableAttrs;
import com.solmetix.findphoneclap.R;

public final class VolumeSwitchView extends LinearLayout {

    public interface OnStateChangeListener {
        void onStateChanged(final boolean isOn);
    }

    private boolean isOn;
    private ImageView switchView;
    private Bitmap offBitmap, onBitmap;
    private OnStateChangeListener stateChangeListener;

    public VolumeSwitchView(final Context context, AttributeSet attrsSet) {
        super(context, attrsSet);
        String TAG = VolumeSwitchView.class.getSimpleName();
        // Both bitmaps are decoded once here, and the state and views must exist before refresh,
        // which needs isOn and switchView.
        offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.volume_off);
        onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.volume_on);
        readStyledAttributes(attrsSet);
        initViews();
        refresh();
    }

    private void updateImage() {
        if (isOn) {
            switchView.setImageBitmap(onBitmap);
        } else if (!isOn) {
            switchView.setImageBitmap(offBitmap);
        }
    }

    private void toggle() {
        // User taps and setState both come through here, so the listener hears every real change.
        isOn = !isOn;
        updateImage();
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(isOn);
        }
    }

    private void refresh() {
        updateImage();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_volume_switch, this);
        switchView = findViewById(R.id.switch_imageview);
        switchView.setOnClickListener(view -> toggle());
    }

    private void readStyledAttributes(AttributeSet attrs) {
        // Initial on/off state comes from the first styleable attribute
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.volumeSwitchView, 0, 0);
        // The switch starts off when the attribute is absent from the XML.
        isOn = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /**
     * Passing the current state does nothing and does not notify the listener; when isOn is true,
     * only setState(false) flips it and reports false.
     */
    public void setState(boolean state) {
        if (state != isOn) {
            toggle();
        }
    }
}
