/*
 * Binds the permission_panel_view layout, which holds a CardView, a name text, a description text
 * and an indicator icon. inflate creates the tree and passes its root to bind. bind finds the four
 * children in alphabetical order and throws on the first missing one; otherwise it returns a
 * binding whose fields all refer to found views.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class PermissionPanelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CardView panelView;

  /**
   * Private and reached only from bind, so every argument has already passed a null check.
   */
  private PermissionPanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView indicatorIcon,
      @NonNull TextView nameText, @NonNull CardView panelView) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.indicatorIcon = indicatorIcon;
    this.nameText = nameText;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the root itself, with parent only lending layout parameters; a
    // null parent with attachToParent true fails on addView below.
    View root = inflater.inflate(R.layout.permission_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPanelViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.indicatorIcon;
      ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // panelView is searched for beneath the root rather than being the root, so it must be a
      // descendant with this ID and of class CardView or a subclass.
      id = R.id.panelView;
      CardView panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views are found.
      return new PermissionPanelViewBinding((ConstraintLayout) rootView, descriptionText,
          indicatorIcon, nameText, panelView);
    }
    // id still holds the failed lookup's ID, for example R.id.nameText when descriptionText and
    // indicatorIcon were found but nameText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
