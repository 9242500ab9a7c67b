/*
 * Binds a music_item_panel_view card that shows a like image, an on/off switch and a track title.
 * Both inflate paths end in bind, which looks the three ids up in order and builds the binding
 * only when each is found.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class MusicItemPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView likeImage;

  /**
   * Typed as the platform android.widget.Switch, so the layout's view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView titleMusic;

  private MusicItemPanelViewBinding(@NonNull CardView rootView, @NonNull ImageView likeImage, @NonNull Switch switchView, @NonNull TextView titleMusic) {
    this.rootView = rootView;
    this.likeImage = likeImage;
    this.switchView = switchView;
    this.titleMusic = titleMusic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: a non-null parent only supplies layout params, and attachToParent true
    // adds the root to it, so the parent then must not be null.
    View root = inflater.inflate(R.layout.music_item_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemPanelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleMusic;
      TextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      return new MusicItemPanelViewBinding((CardView) rootView, likeImage, switchView, titleMusic);
    }
    // Reached only by a break, so id holds the first missing view, for example switchView when the
    // like image exists but the switch does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
