/*
 * Connects the ads_multi_music_pack_item layout to a typed holder of its image, loader bar, inner
 * layout and title. inflate builds the view tree and hands the root to bind, which looks up the
 * children in a fixed order and throws NullPointerException naming the first one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class AdsMultiMusicPackItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ProgressBar adsLoaderBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Holds the root CardView itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView switchPanelView;

  @NonNull
  public final TextView titleMusic;

  private AdsMultiMusicPackItemBinding(@NonNull CardView rootView, @NonNull ImageView adsImage,
      @NonNull ProgressBar adsLoaderBar, @NonNull ConstraintLayout mainLayout,
      @NonNull CardView switchPanelView, @NonNull TextView titleMusic) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.adsLoaderBar = adsLoaderBar;
    this.mainLayout = mainLayout;
    this.switchPanelView = switchPanelView;
    this.titleMusic = titleMusic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsMultiMusicPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsMultiMusicPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the inflated root rather than the parent;
    // attaching follows by hand.
    View root = inflater.inflate(R.layout.ads_multi_music_pack_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsMultiMusicPackItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id set to the view that was not found.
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

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // No lookup and no null check: switchPanelView is the root, cast to CardView.
      CardView switchPanelView = (CardView) rootView;

      id = R.id.titleMusic;
      TextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      // Both root arguments are the same CardView object.
      return new AdsMultiMusicPackItemBinding((CardView) rootView, adsImage, adsLoaderBar,
          mainLayout, switchPanelView, titleMusic);
    }
    // The message uses the resource name of the id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
