/*
 * Binds a panel layout whose root is a card holding a constraint layout with a title, description,
 * icon, and an ad image with a progress bar. It is used standalone through inflate, and nested
 * when another binding finds a panel inside its own layout and hands that view to bind. bind
 * checks each required child in order and fails with the first missing ID.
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

public final class MainPackPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ProgressBar adsLoaderBar;

  /**
   * Refers to the same CardView as the private root; it is filled from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView title;

  private MainPackPanelViewBinding(@NonNull CardView rootView, @NonNull ImageView adsImage,
      @NonNull ProgressBar adsLoaderBar, @NonNull CardView card, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull ConstraintLayout mainLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.adsLoaderBar = adsLoaderBar;
    this.card = card;
    this.description = description;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPackPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPackPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_pack_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPackPanelViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search within rootView, so when two panels in one screen use this layout, each bind
    // finds only its own panel's children.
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

      // The root view itself serves as the card.
      CardView card = (CardView) rootView;

      // The cast to CardView happens before the remaining lookups, so a root that is not a
      // CardView fails with ClassCastException before description, icon, mainLayout and title are
      // checked.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and card are passed as the same object, so getRoot() and card return one view.
      return new MainPackPanelViewBinding((CardView) rootView, adsImage, adsLoaderBar, card,
          description, icon, mainLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
