/*
 * Connects the ads_multi_item layout, whose root is a CardView, to a typed holder of its count,
 * name and description texts, icon, loader bar, panel and inner layout. inflate turns the layout
 * resource into a view tree and passes the root to bind, which looks up the seven children in a
 * fixed order. The first null result stops the search and is reported by resource name in a
 * NullPointerException; otherwise all references are stored in the holder's final fields.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class AdsMultiItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adsCountText;

  @NonNull
  public final ImageView adsIcon;

  @NonNull
  public final ProgressBar adsLoaderBar;

  @NonNull
  public final LinearLayout adsPanel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView nameText;

  private AdsMultiItemBinding(@NonNull CardView rootView, @NonNull TextView adsCountText,
      @NonNull ImageView adsIcon, @NonNull ProgressBar adsLoaderBar,
      @NonNull LinearLayout adsPanel, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.adsCountText = adsCountText;
    this.adsIcon = adsIcon;
    this.adsLoaderBar = adsLoaderBar;
    this.adsPanel = adsPanel;
    this.descriptionText = descriptionText;
    this.mainLayout = mainLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done by hand next so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.ads_multi_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsMultiItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the view searched for.
    missingId: {
      id = R.id.adsCountText;
      TextView adsCountText = ViewBindings.findChildViewById(rootView, id);
      if (adsCountText == null) {
        break missingId;
      }

      id = R.id.adsIcon;
      ImageView adsIcon = ViewBindings.findChildViewById(rootView, id);
      if (adsIcon == null) {
        break missingId;
      }

      id = R.id.adsLoaderBar;
      ProgressBar adsLoaderBar = ViewBindings.findChildViewById(rootView, id);
      if (adsLoaderBar == null) {
        break missingId;
      }

      id = R.id.adsPanel;
      LinearLayout adsPanel = ViewBindings.findChildViewById(rootView, id);
      if (adsPanel == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView; another root type gives
      // ClassCastException.
      return new AdsMultiItemBinding((CardView) rootView, adsCountText, adsIcon, adsLoaderBar,
          adsPanel, descriptionText, mainLayout, nameText);
    }
    // Converts the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
