/*
 * Wraps one inflated local music row, a card holding two text views, so callers reach the row's
 * texts through fields instead of repeated lookups. Both inflate overloads load the row layout and
 * pass its root to bind, which checks each required child in turn and builds the wrapper only when
 * all are found.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solmetix.findphone.R;

public final class LocalMusicItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView durationMusicText;

  @NonNull
  public final TextView musicNameText;

  private LocalMusicItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView durationMusicText, @NonNull TextView musicNameText) {
    this.rootView = rootView;
    this.durationMusicText = durationMusicText;
    this.musicNameText = musicNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters. Attaching is
    // left to the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.local_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalMusicItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first child that was not
    // found, and that ID's resource name goes into the exception message.
    missingId: {
      id = R.id.durationMusicText;
      TextView durationMusicText = ViewBindings.findChildViewById(rootView, id);
      if (durationMusicText == null) {
        break missingId;
      }

      id = R.id.musicNameText;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      return new LocalMusicItemBinding((MaterialCardView) rootView, durationMusicText,
          musicNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
