/*
 * Maps the permissions screen layout to typed fields: a back button, a card panel and a
 * RecyclerView under a LinearLayout root. bind receives views either fresh from inflate or from a
 * caller that already has them. It checks the three children in declaration order and reaches the
 * private constructor only when all are present.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class PermissionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Held as a CardView, so the layout element with this id must be a CardView or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView giveAllPermissionsPanel;

  @NonNull
  public final RecyclerView rvPermissions;

  private PermissionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull CardView giveAllPermissionsPanel, @NonNull RecyclerView rvPermissions) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.giveAllPermissionsPanel = giveAllPermissionsPanel;
    this.rvPermissions = rvPermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permissions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.giveAllPermissionsPanel;
      CardView giveAllPermissionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (giveAllPermissionsPanel == null) {
        break missingId;
      }

      id = R.id.rvPermissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      return new PermissionsFragmentBinding((LinearLayout) rootView, backButton, giveAllPermissionsPanel, rvPermissions);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, for example
    // R.id.giveAllPermissionsPanel if the card is absent, and that id's resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
