/*
 * Holds typed references into the switch lock panel layout, a CardView with an image, a
 * ProgressBar and a name text. bind checks the three children in order and returns an instance
 * only if all are present. Otherwise it throws with the resource name of the first missing id.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class SwitchLockPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adsImage;

  /**
   * A plain ProgressBar reference; this binding only exposes it and sets no state on it.
   */
  @NonNull
  public final ProgressBar adsLoaderBar;

  /**
   * The same R.id.nameText constant is used by MusicPackPanelViewBinding. Lookups search only
   * under this binding's root, so the shared id does not mix views across layouts.
   */
  @NonNull
  public final TextView nameText;

  private SwitchLockPanelViewBinding(@NonNull CardView rootView, @NonNull ImageView adsImage, @NonNull ProgressBar adsLoaderBar, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.adsLoaderBar = adsLoaderBar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchLockPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchLockPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_lock_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchLockPanelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adsImage;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.adsLoaderBar;
      ProgressBar adsLoaderBar = ViewBindings.findChildViewById(rootView, id);
      if (adsLoaderBar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a CardView; the cast happens only after all three children are found.
      return new SwitchLockPanelViewBinding((CardView) rootView, adsImage, adsLoaderBar, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
