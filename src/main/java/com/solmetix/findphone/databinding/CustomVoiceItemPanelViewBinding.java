/*
 * Binds one custom_voice_item_panel_view row, a CardView root holding a check image, a delete
 * button and a name text. The inflate overloads create the row and pass its root to bind. bind
 * resolves the three ids in order and either returns a binding with every view set or throws for
 * the first id it cannot find.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class CustomVoiceItemPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final TextView nameText;

  private CustomVoiceItemPanelViewBinding(@NonNull CardView rootView, @NonNull ImageView checkImageView, @NonNull ImageButton deleteImageButton, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.deleteImageButton = deleteImageButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVoiceItemPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVoiceItemPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root that parent's layout params
    // without adding it; true adds it here and then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_voice_item_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVoiceItemPanelViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: a null lookup breaks out with id still holding
    // that view's id, skipping construction entirely.
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast to CardView is unchecked and throws ClassCastException for any other root type.
      return new CustomVoiceItemPanelViewBinding((CardView) rootView, checkImageView, deleteImageButton, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
