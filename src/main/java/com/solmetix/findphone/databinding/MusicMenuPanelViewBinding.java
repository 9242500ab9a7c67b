/*
 * Binds one music_menu_panel_view card: an icon, name and description texts, a check image, and an
 * ads area made of a panel, an image, a count text and a loading bar. The inflate overloads
 * produce the card and pass it to bind. bind checks the eight ids in alphabetical field order and
 * builds the binding only if all are present. The menu screen binds several such cards, and each
 * card's lookups stay inside that card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class MusicMenuPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adsCountText;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ProgressBar adsLoaderBar;

  /**
   * adsPanel is found by id like its siblings; adsCountText, adsImage and adsLoaderBar are looked
   * up from the card root too, not from inside adsPanel.
   */
  @NonNull
  public final LinearLayout adsPanel;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  private MusicMenuPanelViewBinding(@NonNull CardView rootView, @NonNull TextView adsCountText, @NonNull ImageView adsImage, @NonNull ProgressBar adsLoaderBar, @NonNull LinearLayout adsPanel, @NonNull ImageView checkImageView, @NonNull TextView descriptionText, @NonNull ImageView icon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.adsCountText = adsCountText;
    this.adsImage = adsImage;
    this.adsLoaderBar = adsLoaderBar;
    this.adsPanel = adsPanel;
    this.checkImageView = checkImageView;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicMenuPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicMenuPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; a parent passed here only lends layout params unless attachToParent is
    // true, in which case addView is called on it and it must be non-null.
    View root = inflater.inflate(R.layout.music_menu_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicMenuPanelViewBinding bind(@NonNull View rootView) {
    int id;
    // Because every lookup starts from the card root, the same ids in other cards bound from
    // sibling includes are never matched here.
    missingId: {
      id = R.id.adsCountText;
      TextView adsCountText = ViewBindings.findChildViewById(rootView, id);
      if (adsCountText == null) {
        break missingId;
      }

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

      id = R.id.adsPanel;
      LinearLayout adsPanel = ViewBindings.findChildViewById(rootView, id);
      if (adsPanel == null) {
        break missingId;
      }

      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Only here, with all eight views found, is the root cast to CardView; a different root type
      // throws ClassCastException instead of the missing-view error.
      return new MusicMenuPanelViewBinding((CardView) rootView, adsCountText, adsImage, adsLoaderBar, adsPanel, checkImageView, descriptionText, icon, nameText);
    }
    // For a card lacking only its description, the lookups pass the four ads views and
    // checkImageView, then break at descriptionText, so the message names id/descriptionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
