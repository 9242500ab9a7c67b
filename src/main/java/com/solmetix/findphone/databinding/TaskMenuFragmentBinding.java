/*
 * Holds typed references to the task menu layout's views: a LinearLayout root, a back button and a
 * RecyclerView of tasks. Both inflate overloads inflate task_menu_fragment without attaching it,
 * add it to the parent only when asked, and then pass the root to bind. bind looks up each child
 * by ID and builds the binding. Callers that already hold an inflated view can call bind directly
 * and get the same checks.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class TaskMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView rvTasks;

  private TaskMenuFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull RecyclerView rvTasks) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rvTasks = rvTasks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, and
    // addView does the attaching afterwards. With attachToParent true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.task_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves this labelled block on its first missing view, and id still holds the ID
    // that failed, so the error names it. For example, a layout without rvTasks reports that
    // resource name.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a layout whose root is another view type
      // throws ClassCastException.
      return new TaskMenuFragmentBinding((LinearLayout) rootView, backButton, rvTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
