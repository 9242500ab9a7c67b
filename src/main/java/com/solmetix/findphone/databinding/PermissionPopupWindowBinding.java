/*
 * Binds the permission_popup_window layout: inflate creates the tree, and bind takes the root
 * itself as the background and then finds a button, a card and two texts beneath it. A missing
 * child stops bind with an exception naming it; otherwise all views go to the private constructor.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solmetix.findphone.R;

public final class PermissionPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field are seen through
   * the other.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Typed as the Material Components MaterialButton, so the layout must declare that class or a
   * subclass under this ID.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  private PermissionPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull MaterialButton btnNext,
      @NonNull CardView card, @NonNull TextView descriptionText, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.background = background;
    this.btnNext = btnNext;
    this.card = card;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the popup's root; parent only lends layout parameters, and a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.permission_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopupWindowBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the background view.
    ConstraintLayout background = (ConstraintLayout) rootView;

    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The root cast above runs before this block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing view can be reported.
    missingId: {
      // btnNext is looked up first, so when it and other views are absent, only btnNext is named.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside background, so both fields of the result hold
      // the same object.
      return new PermissionPopupWindowBinding((ConstraintLayout) rootView, background, btnNext, card,
          descriptionText, headerText);
    }
    // Reached only through a break; id names the first child missing in the order btnNext, card,
    // descriptionText, headerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
