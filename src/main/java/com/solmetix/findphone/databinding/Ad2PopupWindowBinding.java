/*
 * Connects the ad_2_popup_window layout to a typed holder of its image, loader bar, text views and
 * card buttons. inflate builds the view tree from the layout resource and passes its root to bind,
 * which looks up each required child in a fixed order and builds the holder only when all are
 * found. The first lookup that returns null ends the search, and its id is turned into a resource
 * name for the NullPointerException message, so only one missing view is reported per call.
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

public final class Ad2PopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ProgressBar adsLoaderBar;

  @NonNull
  public final TextView adsTitleText;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView description1Text;

  @NonNull
  public final TextView description2Text;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final CardView watchButton;

  private Ad2PopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adsImage,
      @NonNull ProgressBar adsLoaderBar, @NonNull TextView adsTitleText,
      @NonNull ConstraintLayout background, @NonNull CardView btnContinue, @NonNull CardView card,
      @NonNull TextView description1Text, @NonNull TextView description2Text,
      @NonNull TextView headerText, @NonNull TextView timeText, @NonNull CardView watchButton) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.adsLoaderBar = adsLoaderBar;
    this.adsTitleText = adsTitleText;
    this.background = background;
    this.btnContinue = btnContinue;
    this.card = card;
    this.description1Text = description1Text;
    this.description2Text = description2Text;
    this.headerText = headerText;
    this.timeText = timeText;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ad2PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: passing a null parent means layout attributes on the root element are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ad2PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; adding to it is done
    // by hand next.
    View root = inflater.inflate(R.layout.ad_2_popup_window, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ad2PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing child breaks out with id left at that child's resource, which
    // the code after the block reports.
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

      id = R.id.adsTitleText;
      TextView adsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adsTitleText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // gives ClassCastException rather than the missing-view error.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.btnContinue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description1Text;
      TextView description1Text = ViewBindings.findChildViewById(rootView, id);
      if (description1Text == null) {
        break missingId;
      }

      id = R.id.description2Text;
      TextView description2Text = ViewBindings.findChildViewById(rootView, id);
      if (description2Text == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.watchButton;
      CardView watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      return new Ad2PopupWindowBinding((ConstraintLayout) rootView, adsImage, adsLoaderBar,
          adsTitleText, background, btnContinue, card, description1Text, description2Text,
          headerText, timeText, watchButton);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
