/*
 * Binds the task menu panel layout: a CardView holding a name text, a description text and an
 * included task icon. inflate inflates task_menu_panel_view detached, adds it to the parent when
 * asked, and hands the root to bind. bind looks up each child by ID in turn and wraps the included
 * icon in its own TaskIconViewBinding. If any view is missing, binding stops with a
 * NullPointerException that carries the resource name of the missing ID.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class TaskMenuPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  /**
   * This field is the binding of the included icon layout, built from the child view found under
   * taskIconView, rather than a plain view reference.
   */
  @NonNull
  public final TaskIconViewBinding taskIconView;

  private TaskMenuPanelViewBinding(@NonNull CardView rootView, @NonNull TextView descriptionText, @NonNull TextView nameText, @NonNull TaskIconViewBinding taskIconView) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.taskIconView = taskIconView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskMenuPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskMenuPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_menu_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskMenuPanelViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order descriptionText, nameText, taskIconView. Only the first missing one
    // is reported, because id holds the last ID tried when the block is left.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.taskIconView;
      View taskIconView = ViewBindings.findChildViewById(rootView, id);
      if (taskIconView == null) {
        break missingId;
      }
      // The included view is bound in its turn by TaskIconViewBinding.bind, so the icon layout's
      // own required views are checked here too.
      TaskIconViewBinding binding_taskIconView = TaskIconViewBinding.bind(taskIconView);

      // The cast to CardView throws if the panel layout's root is any other view type.
      return new TaskMenuPanelViewBinding((CardView) rootView, descriptionText, nameText, binding_taskIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
