/*
 * Wraps the inflated local music selection list, whose root is a constraint layout holding one
 * recycler view. Callers inflate or bind a root and then use localMusicRecyclerView directly, and
 * bind fails fast if the recycler view is absent.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class LocalMusicSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView localMusicRecyclerView;

  private LocalMusicSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView localMusicRecyclerView) {
    this.rootView = rootView;
    this.localMusicRecyclerView = localMusicRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMusicSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not resolved against any
    // container, so use the three-argument overload when the list will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalMusicSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_music_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalMusicSelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.localMusicRecyclerView;
      RecyclerView localMusicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (localMusicRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after the child check has already passed.
      return new LocalMusicSelectListBinding((ConstraintLayout) rootView, localMusicRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
